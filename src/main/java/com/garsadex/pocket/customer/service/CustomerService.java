package com.garsadex.pocket.customer.service;

import android.os.Handler;
import android.os.Looper;

import com.garsadex.pocket.async.TaskExecutors;
import com.garsadex.pocket.common.callback.CallStatCallback;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.callback.CallbackUtils;
import com.garsadex.pocket.common.callback.LoadCallback;
import com.garsadex.pocket.common.callback.ServiceResult;
import com.garsadex.pocket.common.interfaces.RequestSingleCallbackImpl;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.common.net.RequestExecutor;
import com.garsadex.pocket.common.pojo.ConfigureModule;
import com.garsadex.pocket.common.pojo.PersonalConfigure;
import com.garsadex.pocket.common.service.PersonalConfigureService;
import com.garsadex.pocket.customer.dao.CustomerSortField;
import com.garsadex.pocket.customer.net.CustomerCmd;
import com.garsadex.pocket.customer.net.CustomerHistoryResponse;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.customer.net.SimilarCustomerResponse;
import com.garsadex.pocket.customer.pojo.Customer;
import com.garsadex.pocket.customer.pojo.CustomerAttr;
import com.garsadex.pocket.customer.pojo.CustomerAttrFilter;
import com.garsadex.pocket.customer.pojo.CustomerInfoFilter;
import com.garsadex.pocket.customer.pojo.CustomerLabelDoc.CustomerLabelRecord;
import com.garsadex.pocket.customer.pojo.CustomerProperty;
import com.garsadex.pocket.customer.vo.CustomerAttrVo;
import com.garsadex.pocket.customer.vo.CustomerLineVo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The customer form's setup (personal configuration modules CUSTOMER_ATTR, CUSTOMER_PROPERTY and
 * CUSTOMER_LABEL) and the customer look-ups on the server. CUSTOMER_ATTR holds
 * {"fixedAttrs":[...],"contactAttrs":[...]}, CUSTOMER_PROPERTY the custom fields of both scopes,
 * CUSTOMER_LABEL the label groups.
 */
public class CustomerService {

	private static final Gson GSON = new Gson();
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/** The setup last loaded, for queryCustomerAttrWithCache. */
	private static CustomerAttrVo cachedAttrs;
	private static final Object ATTRS_LOCK = new Object();
	/** Raised each time the stored setup is saved, so older loads leave the cache alone. */
	private static int attrsVersion;

	private static class AttrConfig {
		List<CustomerAttr> fixedAttrs;
		List<CustomerAttr> contactAttrs;
	}

	/** Loads the form's setup now (not on the main thread). */
	public static ServiceResult<CustomerAttrVo> fetchAttrs() {
		ServiceResult<CustomerAttrVo> result = new ServiceResult<CustomerAttrVo>();
		int version;
		synchronized (ATTRS_LOCK) {
			version = attrsVersion;
		}
		List<PersonalConfigure> configures = PersonalConfigureService.getConfigures(Arrays.asList(
				ConfigureModule.CUSTOMER_ATTR, ConfigureModule.CUSTOMER_PROPERTY, ConfigureModule.CUSTOMER_LABEL));
		if (configures.isEmpty()) {
			result.fail(RequestExecutor.ERROR_NETWORK, null);
			return result;
		}
		CustomerAttrVo vo = new CustomerAttrVo();
		for (PersonalConfigure configure : configures) {
			if (configure.configureModule == ConfigureModule.CUSTOMER_ATTR) {
				AttrConfig config = GSON.fromJson(configure.content, AttrConfig.class);
				addAll(vo.fixedAttrs, config.fixedAttrs);
				addAll(vo.contactAttrs, config.contactAttrs);
			} else if (configure.configureModule == ConfigureModule.CUSTOMER_PROPERTY) {
				List<CustomerProperty> properties = GSON.fromJson(configure.content, new TypeToken<List<CustomerProperty>>() {
				}.getType());
				for (CustomerProperty property : properties) {
					(property.scope == 0 ? vo.customerProperties : vo.contactProperties).add(property);
				}
			} else if (configure.configureModule == ConfigureModule.CUSTOMER_LABEL) {
				List<CustomerLabelRecord> labels = GSON.fromJson(configure.content, new TypeToken<List<CustomerLabelRecord>>() {
				}.getType());
				addAll(vo.labelRecords, labels);
			}
		}
		vo.infoAttrs.addAll(vo.fixedAttrs);
		vo.infoAttrs.addAll(vo.contactAttrs);
		synchronized (ATTRS_LOCK) {
			if (version == attrsVersion) {
				cachedAttrs = vo;
			}
		}
		result.succeed(vo);
		return result;
	}

	private static <T> void addAll(List<T> to, List<T> from) {
		if (from != null) {
			to.addAll(from);
		}
	}

	/** Loads the form's setup on a background thread; the callback is called there. */
	public static void getCustomerAttrs(final LoadCallback callback) {
		TaskExecutors.defaultExecutor().execute(new Runnable() {
			@Override
			public void run() {
				callback.start();
				callback.complete(fetchAttrs());
			}
		});
	}

	/** As getCustomerAttrs; the callers read the label groups of the setup. */
	public static void loadLabels(LoadCallback callback) {
		getCustomerAttrs(callback);
	}

	/** The setup loaded before, else loaded now; answers on the main thread. */
	public static void queryCustomerAttrWithCache(final CallStatCallback callback) {
		if (cachedAttrs != null) {
			CallbackUtils.successCallback(callback, cachedAttrs);
			return;
		}
		callback.showLoading();
		TaskExecutors.defaultExecutor().execute(new Runnable() {
			@Override
			public void run() {
				final ServiceResult<CustomerAttrVo> result = fetchAttrs();
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						if (result.isError) {
							CallbackUtils.errorCallback(callback, result.errorCode, result.errorMsg);
						} else {
							CallbackUtils.successCallback(callback, result.data);
						}
					}
				});
			}
		});
	}

	/**
	 * Saves the fields and custom fields on a background thread; the callback is called there.
	 * Fields of a type the stored setup keeps fixed stay fixed; the others are saved in the given
	 * order.
	 */
	public static void saveCustomerAttrs(final List<CustomerAttr> attrs, final List<CustomerProperty> properties,
			final CallbackResults callback) {
		TaskExecutors.defaultExecutor().execute(new Runnable() {
			@Override
			public void run() {
				CallbackResults.CallbackResult<Object> result = new CallbackResults.CallbackResult<Object>();
				ServiceResult<CustomerAttrVo> current = fetchAttrs();
				if (current.isError) {
					result.fail(current.errorCode, current.errorMsg);
					callback.onResult(result);
					return;
				}
				Set<Integer> fixedTypes = new HashSet<Integer>();
				for (CustomerAttr attr : current.data.fixedAttrs) {
					fixedTypes.add(attr.attrType);
				}
				AttrConfig config = new AttrConfig();
				config.fixedAttrs = new ArrayList<CustomerAttr>();
				config.contactAttrs = new ArrayList<CustomerAttr>();
				for (CustomerAttr attr : attrs) {
					(fixedTypes.contains(attr.attrType) ? config.fixedAttrs : config.contactAttrs).add(attr);
				}
				PersonalConfigure attrConfigure = new PersonalConfigure();
				attrConfigure.configureModule = ConfigureModule.CUSTOMER_ATTR;
				attrConfigure.content = GSON.toJson(config);
				PersonalConfigure propertyConfigure = new PersonalConfigure();
				propertyConfigure.configureModule = ConfigureModule.CUSTOMER_PROPERTY;
				propertyConfigure.content = GSON.toJson(properties);
				try {
					PersonalConfigureService.saveConfigures(Arrays.asList(attrConfigure, propertyConfigure));
					synchronized (ATTRS_LOCK) {
						attrsVersion++;
						cachedAttrs = null;
					}
					result.succeed(null);
				} catch (RequestExecutor.ServerException e) {
					result.fail(e.code, e.getMessage());
				} catch (IOException e) {
					result.fail(RequestExecutor.ERROR_NETWORK, e.getMessage());
				}
				callback.onResult(result);
			}
		});
	}

	/** A page of the customer's change records after cursor (0 for the newest); answers on the main thread. */
	public static void getEditHistory(long customerId, long cursor, int count, RequestSingleCallbackImpl callback) {
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("cid", customerId);
		request.put("cursor", cursor);
		request.put("count", count);
		callSingle(CustomerCmd.EDIT_HISTORY, request, CustomerHistoryResponse.class, callback);
	}

	/** The customer's row as the full list shows it; answers on the main thread. */
	public static void loadCustomerLineVo(long customerId, CustomerSortField sortField, RequestSingleCallbackImpl callback) {
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("cid", customerId);
		request.put("listType", 2);
		request.put("sortType", sortField.name());
		callSingle(CustomerCmd.CUSTOMER_GET, request, CustomerLineVo.class, callback);
	}

	private static void callSingle(final int command, final Object request, final Type type, final RequestSingleCallbackImpl callback) {
		TaskExecutors.defaultExecutor().execute(new Runnable() {
			@Override
			public void run() {
				final CallbackResults.CallbackResult<Object> result = JsonCall.callForResult(CustomerCmd.MODULE_CUSTOMER,
						command, request, type);
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						callback.onResult(result);
					}
				});
			}
		});
	}

	/**
	 * The customers like the one entered (data: SimilarCustomerResponse); answers on the main
	 * thread.
	 */
	public static void findSimilarCustomers(Customer customer, CustomerInfoFilter infoFilter, CustomerAttrFilter attrFilter,
			ResultCallback callback) {
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("customer", customer);
		request.put("infoFilter", infoFilter);
		request.put("attrFilter", attrFilter);
		JsonCall.callAsync(CustomerCmd.MODULE_CUSTOMER, CustomerCmd.SIMILAR_SEARCH, request, SimilarCustomerResponse.class,
				callback);
	}

	/**
	 * Whose call statistics the member may look at: type 0 none, 1 some members, 2 all; contact is
	 * the member.
	 */
	public static class MyLookResult {
		public int type;
		public com.garsadex.pocket.roster.pojo.Contact contact;
	}

	/** The member's look permission; state 1 when more may be asked for. */
	public static class LookPermission {
		public int state;
	}

	/** The customers of these ids kept on the device (those not kept are left out). */
	public static List<Customer> findLocalCustomers(Set<Long> ids) {
		List<Customer> customers = new ArrayList<Customer>();
		com.garsadex.pocket.customer.dao.CustomerDao dao = new com.garsadex.pocket.customer.dao.CustomerDao();
		for (Long id : ids) {
			try {
				Customer customer = dao.findById(id);
				if (customer != null) {
					customers.add(customer);
				}
			} catch (java.sql.SQLException e) {
				// not readable: left out
			}
		}
		return customers;
	}

	/**
	 * Asks the server for the customers of these ids the member may see (data: List<Customer>),
	 * kept on the device when saveLocal. Blocks; the callback is called on this thread.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void fetchCustomers(Set<Long> ids, CallbackResults callback, boolean saveLocal) {
		List<Customer> customers = new ArrayList<Customer>();
		CallbackResults.CallbackResult result = new CallbackResults.CallbackResult();
		for (Long id : ids) {
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("cid", id);
			request.put("listType", 2);
			CallbackResults.CallbackResult<CustomerLineVo> line = JsonCall.callForResult(CustomerCmd.MODULE_CUSTOMER,
					CustomerCmd.CUSTOMER_GET, request, CustomerLineVo.class);
			if (line.isError && line.errorCode == RequestExecutor.ERROR_NETWORK) {
				result.fail(line.errorCode, line.errorMsg);
				callback.onResult(result);
				return;
			}
			if (!line.isError) {
				Customer customer = new Customer();
				customer.id = line.data.customer;
				customer.name = line.data.customerName;
				customers.add(customer);
				if (saveLocal) {
					try {
						new com.garsadex.pocket.customer.dao.CustomerDao().save(customer);
					} catch (java.sql.SQLException e) {
						// kept on the server only
					}
				}
			}
		}
		result.succeed(customers);
		callback.onResult(result);
	}
}
