/*
 * Persists and restores the customer list's last filter selection through the app preference
 * store, and gathers customer-related personal configurations into one holder. The filter is saved
 * as a small JSON object with the filter type and the server ids of the selected contact and
 * group. Loading parses that object back and resolves the ids through VoHelper.fill. The
 * configuration getters ask PersonalConfigureService for a list of modules and sort each returned
 * PersonalConfigure into the CustomerConfigs field that matches its module.
 */
package com.garsadex.pocket.customer.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.common.pojo.ConfigureModule;
import com.garsadex.pocket.common.pojo.PersonalConfigure;
import com.garsadex.pocket.common.pojo.PersonsGroups;
import com.garsadex.pocket.common.service.PersonalConfigureService;
import com.garsadex.pocket.common.vo.VoHelper;
import com.garsadex.pocket.customer.vo.CustomerFilterType;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;
import com.garsadex.pocket.storage.keys.CustomerKeys;
import com.garsadex.pocket.utils.JsonUtils;
import com.garsadex.pocket.utils.prefs.PreferenceFactory;
import com.garsadex.pocket.utils.prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 客户管理服务帮助类
 * 
 */
public class CustomerServiceHelper {
	/**
	 * 自定义配置类
	 * 
	 */
	public static class CustomerConfigs {
		/**
		 * Each field holds the configuration returned for one module and stays null when the
		 * service returned none for it; getAdvancedAddrConfigs and getFollowerAttrConfigs fill
		 * only their own field.
		 */
		public PersonalConfigure attrConfig;

		public PersonalConfigure propertyConfig;

		public PersonalConfigure labelConfig;

		public PersonalConfigure hidePhoneConfig;

		public PersonalConfigure advancedAddrConfig;
		
		public PersonalConfigure followerAttrConfig;

		public PersonalConfigure aiLabelConfig;
	}

	/**
	 * 加载客户管理上次筛选条件
	 * 
	 */
	public static CustomerFilterType loadFilterType() {
		// Reads the JSON written by saveFilterType under the same key; a missing or empty value
		// yields a filter of type 0 with no contact or group.
		PreferenceStore preference = PreferenceFactory.get(MoaApplication.getInstance());
		String userKey = CustomerKeys.filterTypeKey();
		String content = preference.getString(userKey, null);
		if (TextUtils.isEmpty(content)) {
			return new CustomerFilterType(0);
		}
		int filterType = 0;
		Long pid = null, gid = null;
		// Keys that are absent or of the wrong type keep their defaults, so a saved empty object
		// also loads as type 0 with nothing selected.
		Map jsonMap = JsonUtils.parseMap(content);
		if (jsonMap != null) {
			// The filter type is taken only when the parsed value is an Integer, while pid and gid
			// accept any Number and are widened with longValue.
			if (jsonMap.get("filterType") instanceof Integer) {
				Integer i = (Integer) jsonMap.get("filterType");
				if (i != null) {
					filterType = i;
				}
			}

			// 联系人Id
			if (jsonMap.get("pid") instanceof Number) {
				Number number = (Number) jsonMap.get("pid");
				if (number != null) {
					pid = number.longValue();
				}
			}

			// 组Id
			if (jsonMap.get("gid") instanceof Number) {
				Number number = (Number) jsonMap.get("gid");
				if (number != null) {
					gid = number.longValue();
				}
			}
		}

		// The stored ids are wrapped as one-element lists for VoHelper.fill, and the fill runs
		// only when at least one id was stored.
		PersonsGroups contactAndGroupList = new PersonsGroups();
		if (pid != null) {
			contactAndGroupList.personIds = new ArrayList<Long>();
			contactAndGroupList.personIds.add(pid);
		}

		if (gid != null) {
			contactAndGroupList.groupIds = new ArrayList<Long>();
			contactAndGroupList.groupIds.add(gid);
		}

		if (pid != null || gid != null) {
			VoHelper.fill(contactAndGroupList, PersonsGroups.class, 2);
		}

		// Only the first resolved contact and first resolved group are used; a saved pid with no
		// resolved contact gives the stored type with a null contact.
		Contact contact = null;
		if (contactAndGroupList.contacts != null && contactAndGroupList.contacts.size() > 0) {
			contact = contactAndGroupList.contacts.get(0);
		}

		Group group = null;
		if (contactAndGroupList.groups != null && contactAndGroupList.groups.size() > 0) {
			group = contactAndGroupList.groups.get(0);
		}

		return new CustomerFilterType(filterType, contact, group);
	}

	/**
	 * 保存客户管理筛选条件
	 * 
	 */
	public static void saveFilterType(CustomerFilterType filterType) {
		// A null filter is stored as an empty JSON object; pid and gid are written only for a
		// present contact or group, using serverId so loadFilterType can resolve them again.
		JSONObject json = new JSONObject();
		if (filterType != null) {
			json.put("filterType", filterType.getFilterType());

			if (filterType.getSelectedContact() != null) {
				json.put("pid", filterType.getSelectedContact().serverId);
			}

			if (filterType.getSelectedGroup() != null) {
				json.put("gid", filterType.getSelectedGroup().serverId);
			}
		}
		PreferenceStore preference = PreferenceFactory.get(MoaApplication.getInstance());
		String userKey = CustomerKeys.filterTypeKey();
		preference.putString(userKey, json.toJSONString());
	}

	/**
	 * 获取自定义配置
	 * 
	 */
	public static CustomerConfigs getCustomerConfigs() {
		// Seven modules are requested in one call; their order does not matter because results are
		// matched by module below.
		List<ConfigureModule> moduleIds = new ArrayList<ConfigureModule>();
		moduleIds.add(com.garsadex.pocket.common.pojo.ConfigureModule.CUSTOMER_ATTR);
		moduleIds.add(com.garsadex.pocket.common.pojo.ConfigureModule.CUSTOMER_PROPERTY);
		moduleIds.add(com.garsadex.pocket.common.pojo.ConfigureModule.CUSTOMER_LABEL);
		moduleIds.add(ConfigureModule.AI_LABEL);
		moduleIds.add(com.garsadex.pocket.common.pojo.ConfigureModule.CUSTOMER_HIDE_PHONE_NUMBER);
		moduleIds.add(com.garsadex.pocket.common.pojo.ConfigureModule.CUSTOMER_ADVANCED_ADDR_SETTING);
		moduleIds.add(ConfigureModule.CUSTOMER_FOLLOWER_ATTR);

		List<PersonalConfigure> pcs = PersonalConfigureService.getConfigures(moduleIds);

		CustomerConfigs result = new CustomerConfigs();
		// Null entries and entries without a module are skipped, and if two configs carry the same
		// module the later one wins.
		for (PersonalConfigure pc : pcs) {
			if (pc == null) {
				continue;
			}

			ConfigureModule module = pc.configureModule;
			if (module == null) {
				continue;
			}

			if (com.garsadex.pocket.common.pojo.ConfigureModule.CUSTOMER_ATTR == module) {
				result.attrConfig = pc;
			} else if (com.garsadex.pocket.common.pojo.ConfigureModule.CUSTOMER_PROPERTY == module) {
				result.propertyConfig = pc;
			} else if (com.garsadex.pocket.common.pojo.ConfigureModule.CUSTOMER_LABEL == module) {
				result.labelConfig = pc;
			} else if (com.garsadex.pocket.common.pojo.ConfigureModule.CUSTOMER_HIDE_PHONE_NUMBER == module) {
				result.hidePhoneConfig = pc;
			} else if (com.garsadex.pocket.common.pojo.ConfigureModule.CUSTOMER_ADVANCED_ADDR_SETTING == module) {
				result.advancedAddrConfig = pc;
			} else if (com.garsadex.pocket.common.pojo.ConfigureModule.CUSTOMER_FOLLOWER_ATTR == module){
					result.followerAttrConfig = pc;
				}
			else if (ConfigureModule.AI_LABEL == module) {
				result.aiLabelConfig = pc;
			}
		}
		return result;
	}

	/**
	 * 获取高级地址自定义配置
	 * 
	 */
	public static CustomerConfigs getAdvancedAddrConfigs() {
		// Same matching as getCustomerConfigs but for one module, so every other field of the
		// result stays null.
		List<ConfigureModule> moduleIds = new ArrayList<ConfigureModule>();
		moduleIds.add(ConfigureModule.CUSTOMER_ADVANCED_ADDR_SETTING);

		List<PersonalConfigure> pcs = PersonalConfigureService.getConfigures(moduleIds);

		CustomerConfigs result = new CustomerConfigs();
		for (PersonalConfigure pc : pcs) {
			if (pc == null) {
				continue;
			}

			ConfigureModule module = pc.configureModule;
			if (module == null) {
				continue;
			}

			if (ConfigureModule.CUSTOMER_ADVANCED_ADDR_SETTING == module) {
				result.advancedAddrConfig = pc;
			}
		}
		return result;
	}
	
	/**
	 * 获取跟进人自定义配置
	 * 
	 */
	public static CustomerConfigs getFollowerAttrConfigs() {
		// Same scheme as getAdvancedAddrConfigs, filling only followerAttrConfig.
		List<ConfigureModule> moduleIds = new ArrayList<ConfigureModule>();
		moduleIds.add(ConfigureModule.CUSTOMER_FOLLOWER_ATTR);

		List<PersonalConfigure> pcs = PersonalConfigureService.getConfigures(moduleIds);

		CustomerConfigs result = new CustomerConfigs();
		for (PersonalConfigure pc : pcs) {
			if (pc == null) {
				continue;
			}

			ConfigureModule module = pc.configureModule;
			if (module == null) {
				continue;
			}

			if (ConfigureModule.CUSTOMER_FOLLOWER_ATTR == module) {
				result.followerAttrConfig = pc;
			}
		}
		return result;
	}
}
