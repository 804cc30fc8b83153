/*
 * Base screen for workflow application forms: it loads the form definition and submits the filled
 * form, both through MyHttpAsyncLoader. The form response reaches onLoadResult, which parses the
 * JSON on a background task and stores it in processData. Then, on the UI thread, it calls
 * onFormLoaded, onActExtsLoaded, onViewLoaded and onLoadComplete in that order for subclasses to
 * fill. On a failed load showLoadError sets needRetry, and the next touch-up calls retryLoad.
 * submitApply packs form fields, pictures and copy-to contacts into an ApplyRequest, and
 * onSubmitResult decides whether the screen closes.
 */
package com.garsadex.pocket.workflow.activity.apply;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.picture.TransTypeJsonParser;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.utils.BackgroundTask;
import com.garsadex.pocket.utils.JsonUtils;
import com.garsadex.pocket.utils.filenet.model.FileNetItem;
import com.garsadex.pocket.widget.dialog.MoaAlertDialog;
import com.garsadex.pocket.workflow.base.BaseApplyActivity;
import com.garsadex.pocket.workflow.common.WorkflowCommon;
import com.garsadex.pocket.workflow.entity.CopyToContact;
import com.garsadex.pocket.workflow.entity.request.ApplyRequest;
import com.garsadex.pocket.workflow.http.MyHttpAsyncLoader;
import com.garsadex.pocket.workflow.widget.TextFieldView;
import com.garsadex.pocket.workreport.wedgit.ImageGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public abstract class BaseApplyLoaderActivity extends BaseApplyActivity {
	/** The loader that sends the application; loader 0 loads the form. */
	protected static final int LOADER_SUBMIT = 1;
	/**
	 * Dismissed in onDestroy if it is still showing.
	 */
	protected MoaAlertDialog alertDialog;
	protected TextView loadingView;
	/**
	 * Set by showLoadError and cleared after a successful load or a retry; onTouchEvent reads it.
	 */
	protected boolean needRetry = false;
	protected long startTime = System.currentTimeMillis();
	/**
	 * Gets focus 500 ms after each form response is handled, whatever its outcome.
	 */
	protected TextFieldView focusField;
	protected ImageGridView imageGridView;
	/**
	 * Sent as they are in each request; fillRequest adds "copyTo" to extraParams, replacing any
	 * earlier list.
	 */
	protected Map<String, Object> formParams = new HashMap<String, Object>();
	protected Map<String, Object> extraParams = new HashMap<String, Object>();

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// The loader data must be a String, or the cast throws.
		onLoadResult(loader, (String) data);
	}

	@Override
	protected void initCopyToView() {
		copyToField = (TextFieldView) findViewById(R.id.tfv_select_ccto);
		if (copyToField != null) {
			// The label is the contact count followed by the person string, e.g. 3 contacts give
			// "3" plus that string.
			copyToField.setTextItemValue(copyToContacts.size() + getString(R.string.person));
			copyToField.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					selectContacts(copyToContacts, needDelContacts);
				}
			});
		}
	}

	public void selectContacts(ArrayList<Contact> selected, ArrayList<Contact> needDel) {
		BaseApplyActivity.openContactSelector(this, selected, needDel);
	}

	protected void fillRequest(ApplyRequest request, HashSet<FileNetItem> extraImgs,
			int permission) {
		// Only returns early when both arguments are null.
		if (request == null && extraImgs == null) {
			return;
		}
		ArrayList<TransTypeJsonParser.TransTypePicture> pictures = new ArrayList<TransTypeJsonParser.TransTypePicture>();
		collectPictures(imageGridView, extraImgs, pictures);
		if (copyToContacts != null) {
			List<CopyToContact> copyTo = new ArrayList<CopyToContact>();
			for (Contact c : copyToContacts) {
				if (isFlaggedContact(c)) {
					// Flagged contacts get an extra third argument of 1; serverId is turned into
					// text by the string concatenation.
					copyTo.add(new CopyToContact(c.serverId + "", c.name, 1));
				} else {
					copyTo.add(new CopyToContact(c.serverId + "", c.name));
				}
			}
			extraParams.put("copyTo", copyTo);
		}
		// The activity's own maps are assigned by reference, so the request shares them rather
		// than holding copies.
		request.formParams = formParams;
		request.extraParams = extraParams;
		request.permission = permission;
		request.pictures = pictures;
	}

	/**
	 * Sends the application: the request is filled through fillRequest and posted, with the
	 * process's ids, to the workflow server through the workflow proxy. The answer goes to
	 * onSubmitResult.
	 */
	protected void submitApply(HashSet<FileNetItem> extraImgs, int permission) {
		final ApplyRequest request = new ApplyRequest();
		fillRequest(request, extraImgs, permission);
		showLoadingDialog("");
		// restartLoader replaces any submit loader already running, so each call sends the request
		// it just filled.
		getSupportLoaderManager().restartLoader(LOADER_SUBMIT, null, new LoaderManager.LoaderCallbacks<String>() {
			@Override
			public Loader<String> onCreateLoader(int id, Bundle args) {
				MyHttpAsyncLoader.Builder builder = new MyHttpAsyncLoader.Builder(BaseApplyLoaderActivity.this);
				builder.setUrl(WorkflowCommon.getApplyModule());
				builder.setMethod(MyHttpAsyncLoader.HttpMethod.POST);
				builder.putBodyParam("processDefineId", processInfo.processDefineId);
				// processId is sent only when non-null, while the form request puts it even when
				// null.
				if (processInfo.processId != null) {
					builder.putBodyParam("processId", processInfo.processId);
				}
				builder.putBodyParam("formParams", request.formParams);
				builder.putBodyParam("extraParams", request.extraParams);
				builder.putBodyParam("permission", request.permission);
				builder.putBodyParam("pictures", request.pictures);
				return builder.build();
			}

			@Override
			public void onLoadFinished(Loader<String> loader, String data) {
				// Dropped once handled, so a later start of the screen does not send it again.
				getSupportLoaderManager().destroyLoader(LOADER_SUBMIT);
				hideLoading();
				onSubmitResult(data);
			}

			@Override
			public void onLoaderReset(Loader<String> loader) {
			}
		});
	}

	/**
	 * The workflow server's answer to the application: when it took it the screen says so and
	 * closes; otherwise its "msg" (or a plain failure) is shown and the form stays.
	 */
	protected void onSubmitResult(String response) {
		// A null, empty or unparsable response all end in the generic failure toast; for example
		// {"success":false,"msg":"x"} toasts "x" and keeps the form open.
		Map<String, Object> result = null;
		try {
			result = TextUtils.isEmpty(response) ? null
					: JsonUtils.parseObject(response, new TypeReference<Map<String, Object>>() {
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null && getBooleanValue(result, "success")) {
			toastRes(R.string.workflow_apply_submitted);
			setResult(RESULT_OK);
			finish();
		} else if (result != null && !TextUtils.isEmpty(getStringValue(result, "msg"))) {
			toast(getStringValue(result, "msg"));
		} else {
			toastRes(R.string.workflow_apply_submit_failed);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a touch-up while a load error is shown triggers the retry, 100 ms later; returning
		// true consumes every touch event.
		if (event.getAction() == MotionEvent.ACTION_UP && needRetry) {
			uiHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					retryLoad();
					needRetry = false;
				}
			}, 100);
		}
		return true;
	}

	@Override
	public Loader<String> onCreateLoader(int id, Bundle args) {
		// Builds the form-load request: a GET to the workflow module with the process ids and the
		// extension-info flag as URL parameters.
		MyHttpAsyncLoader.Builder builder = new MyHttpAsyncLoader.Builder(this);
		builder.setUrl(WorkflowCommon.getModule());
		builder.putUrlParam("processDefineId", processInfo.processDefineId);
		builder.putUrlParam("processId", processInfo.processId);
		builder.putUrlParam("isNeedExtInfo", processInfo.isNeedExtInfo);
		builder.setMethod(MyHttpAsyncLoader.HttpMethod.GET);
		return builder.build();
	}

	@Override
	public void onLoadResult(final Loader<String> loader, final String response) {
		// A response that arrives after the screen is closing is dropped.
		if (isFinishing() || isActivityDestroyed()) {
			return;
		}

		if (TextUtils.isEmpty(response)) {
			showLoadError();
			return;
		}

		// Parsing runs off the UI thread; processData and parseProcessData are set there too, and
		// every view change goes through runOnUiThread or showLoadError.
		new BackgroundTask<Object, Object, Object>() {
			@Override
			protected Object doInBackground(Object... params) {
				final Map<String, Object> result;
				try {
					TypeReference<Map<String, Object>> typeRef = new TypeReference<Map<String, Object>>() {
					};
					result = JsonUtils.parseObject(response, typeRef);
					if (result != null) {
						// The load counts as good only when "success" is present and true.
						if (result.containsKey("success") && getBooleanValue(result, "success")) {
							processData = result;
							parseProcessData(result);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									titleBar.setTitleText(getStringValue(result, "processName"));
									onFormLoaded();

									try {
										// 是否可以跳过审批人
										allowSkip = (Integer) result.get("allowSkip");
									} catch (Exception e) {
										e.printStackTrace();
									}

									List<Map<String, Object>> acts = getMapList(result, "actExts");
									onActExtsLoaded(acts);
									List<Map<String, Object>> views = getMapList(processData, "view");
									onViewLoaded(views);
									onLoadComplete(loader, response);
									hideLoading();
									needRetry = false;
									loadingView.setVisibility(View.GONE);
								}
							});
						} else {
							// A "msg" that is not a String throws, so the outer catch shows the
							// load_failed toast instead.
							String errMsg = (String) result.get("msg");
							toast(errMsg);
							showLoadError();
						}
					} else {
						hideLoading();
						showLoadError();
					}
				} catch (Exception e) {
					e.printStackTrace();
					toastRes(R.string.load_failed);
					showLoadError();
				}

				// Runs after every outcome, success or error, of a non-empty response.
				uiHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (focusField != null) {
							focusField.requestFocus();
						}
					}
				}, 500);
				// Destroying loader 0 stops its cached result from being delivered again to this
				// screen.
				getSupportLoaderManager().destroyLoader(0);

				return null;
			}
		}.execute(new Object[0]);
	}

	/**
	 * Hooks left empty for subclasses; onLoadResult calls them in this order.
	 */
	protected void onFormLoaded() {
	}

	protected void onViewLoaded(List<Map<String, Object>> views) {
	}

	protected void onActExtsLoaded(List<Map<String, Object>> acts) {
	}

	public void onLoadComplete(Loader<String> loader, String response) {
	}

	@Override
	public void onLoaderReset(Loader<String> loader) {
	}

	/**
	 * Safe to call from the background task because the work is posted to the UI thread; the
	 * visible loadingView is what a tap then retries.
	 */
	protected void showLoadError() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				needRetry = true;
				loadingView.setVisibility(View.VISIBLE);
				hideLoading();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Closes a dialog still on screen so it does not outlive the activity.
		if (alertDialog != null && alertDialog.isDialogShowing()) {
			alertDialog.dismissDialog();
		}
	}
}
