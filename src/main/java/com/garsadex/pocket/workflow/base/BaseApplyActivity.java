package com.garsadex.pocket.workflow.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.widget.Toast;

import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.interfaces.RequestSingleCallbackImpl;
import com.garsadex.pocket.picture.TransTypeJsonParser;
import com.garsadex.pocket.roster.activity.chooser.RosterChooser;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.vo.ContactChange;
import com.garsadex.pocket.utils.filenet.model.FileNetItem;
import com.garsadex.pocket.widget.TitleBar;
import com.garsadex.pocket.workflow.widget.TextFieldView;
import com.garsadex.pocket.workreport.wedgit.ImageGridView;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The base of the screens that apply for a workflow process (named by the intent's extras). It
 * loads the process's form with loader 0, started from {@link #startLoad()}; the loader's calls
 * come to onCreateLoader, onLoadFinished and onLoaderReset here. hideLoading, toast, toastRes
 * and the loader manager's destroyLoader may be called off the UI thread: they post to it.
 */
public abstract class BaseApplyActivity extends BaseFragmentActivity {

	public static final String EXTRA_PROCESS_DEFINE_ID = "processDefineId";
	public static final String EXTRA_PROCESS_ID = "processId";
	public static final String EXTRA_NEED_EXT_INFO = "isNeedExtInfo";

	/** The process applied for. processId is null for a new application. */
	public static class ProcessInfo {
		public String processDefineId;
		public String processId;
		public boolean isNeedExtInfo;
	}

	protected TitleBar titleBar;
	protected TextFieldView copyToField;
	protected ArrayList<Contact> copyToContacts = new ArrayList<Contact>();
	/** Contacts taken off the copy list. */
	protected ArrayList<Contact> needDelContacts = new ArrayList<Contact>();
	protected Handler uiHandler = new Handler(Looper.getMainLooper());
	protected ProcessInfo processInfo = new ProcessInfo();
	/** The server's answer for the form. */
	protected Map<String, Object> processData;
	/** Whether an approver may be skipped, as the form gives it. */
	protected Integer allowSkip;

	private LoaderManager loaderManager;

	private final LoaderManager.LoaderCallbacks<String> loaderCallbacks = new LoaderManager.LoaderCallbacks<String>() {
		@Override
		public Loader<String> onCreateLoader(int id, Bundle args) {
			return BaseApplyActivity.this.onCreateLoader(id, args);
		}

		@Override
		public void onLoadFinished(Loader<String> loader, String data) {
			BaseApplyActivity.this.onLoadFinished(loader, data);
		}

		@Override
		public void onLoaderReset(Loader<String> loader) {
			BaseApplyActivity.this.onLoaderReset(loader);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		processInfo.processDefineId = getIntent().getStringExtra(EXTRA_PROCESS_DEFINE_ID);
		processInfo.processId = getIntent().getStringExtra(EXTRA_PROCESS_ID);
		processInfo.isNeedExtInfo = getIntent().getBooleanExtra(EXTRA_NEED_EXT_INFO, false);
	}

	public abstract Loader<String> onCreateLoader(int id, Bundle args);

	@SuppressWarnings("rawtypes")
	public abstract void onLoadFinished(Loader loader, Object data);

	public abstract void onLoaderReset(Loader<String> loader);

	/** The form's answer; empty or null when it could not be loaded. */
	public abstract void onLoadResult(Loader<String> loader, String response);

	/** Shows the copy-to field and its contacts. */
	protected abstract void initCopyToView();

	/** Loads the form with loader 0, showing the loading dialog. */
	protected void startLoad() {
		showLoadingDialog("");
		getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
	}

	/** Loads the form again. */
	protected void retryLoad() {
		showLoadingDialog("");
		getSupportLoaderManager().restartLoader(0, null, loaderCallbacks);
	}

	/**
	 * The loader manager; its destroyLoader may be called from any thread.
	 */
	@Override
	public LoaderManager getSupportLoaderManager() {
		if (loaderManager == null) {
			loaderManager = new PostingLoaderManager(super.getSupportLoaderManager());
		}
		return loaderManager;
	}

	/** Lets a screen read more of the form's answer; runs off the UI thread. */
	protected void parseProcessData(Map<String, Object> data) {
	}

	@Override
	public void hideLoading() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				BaseApplyActivity.super.hideLoading();
			}
		});
	}

	public void toast(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(BaseApplyActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void toastRes(int resId) {
		toast(getString(resId));
	}

	/** A contact also taken off the copy list goes to the server flagged. */
	protected boolean isFlaggedContact(Contact contact) {
		return needDelContacts != null && needDelContacts.contains(contact);
	}

	/** Adds the grid's pictures and the extra ones to pictures. */
	protected void collectPictures(ImageGridView grid, HashSet<FileNetItem> extra,
			ArrayList<TransTypeJsonParser.TransTypePicture> pictures) {
		List<FileNetItem> items = new ArrayList<FileNetItem>();
		if (grid != null) {
			items.addAll(grid.getItems());
		}
		if (extra != null) {
			items.addAll(extra);
		}
		for (FileNetItem item : items) {
			pictures.add(new TransTypeJsonParser.TransTypePicture(item.fileId, item.fileName));
		}
	}

	public static boolean getBooleanValue(Map<String, Object> map, String key) {
		Object value = map.get(key);
		return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
	}

	public static String getStringValue(Map<String, Object> map, String key) {
		Object value = map.get(key);
		return value == null ? "" : String.valueOf(value);
	}

	/** The maps in the list under key; empty when there is none. */
	@SuppressWarnings("unchecked")
	public static List<Map<String, Object>> getMapList(Map<String, Object> map, String key) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Object value = map.get(key);
		if (value instanceof List) {
			for (Object item : (List<Object>) value) {
				if (item instanceof Map) {
					list.add((Map<String, Object>) item);
				}
			}
		}
		return list;
	}

	/**
	 * Lets the member pick the copy-to contacts among the company's top-level members. The picked
	 * ones replace selected; those unpicked go to needDel. A BaseApplyActivity then shows the
	 * copy-to field again.
	 */
	public static void openContactSelector(final Activity activity, final ArrayList<Contact> selected,
			final ArrayList<Contact> needDel) {
		new RosterChooser().queryGroup(0, new RequestSingleCallbackImpl() {
			@Override
			public void onResult(CallbackResults.CallbackResult<?> result) {
				if (result.isError || activity.isFinishing()) {
					return;
				}
				final List<Contact> contacts = new ArrayList<Contact>();
				for (ContactChange change : ((RosterChooser.ChooserResult) result.data).contactChanges) {
					contacts.add(change.item);
				}
				String[] names = new String[contacts.size()];
				final boolean[] checked = new boolean[contacts.size()];
				for (int i = 0; i < contacts.size(); i++) {
					names[i] = contacts.get(i).name;
					checked[i] = selected.contains(contacts.get(i));
				}
				new AlertDialog.Builder(activity).setMultiChoiceItems(names, checked,
						new DialogInterface.OnMultiChoiceClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which, boolean isChecked) {
								checked[which] = isChecked;
							}
						}).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								for (int i = 0; i < contacts.size(); i++) {
									Contact contact = contacts.get(i);
									if (checked[i] && !selected.contains(contact)) {
										selected.add(contact);
										needDel.remove(contact);
									} else if (!checked[i] && selected.remove(contact)) {
										needDel.add(contact);
									}
								}
								if (activity instanceof BaseApplyActivity) {
									((BaseApplyActivity) activity).initCopyToView();
								}
							}
						}).show();
			}
		});
	}

	/** Passes every call on; destroyLoader is posted to the UI thread when called off it. */
	private class PostingLoaderManager extends LoaderManager {
		private final LoaderManager manager;

		PostingLoaderManager(LoaderManager manager) {
			this.manager = manager;
		}

		@Override
		public <D> Loader<D> initLoader(int id, Bundle args, LoaderCallbacks<D> callback) {
			return manager.initLoader(id, args, callback);
		}

		@Override
		public <D> Loader<D> restartLoader(int id, Bundle args, LoaderCallbacks<D> callback) {
			return manager.restartLoader(id, args, callback);
		}

		@Override
		public void destroyLoader(final int id) {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				manager.destroyLoader(id);
			} else {
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						manager.destroyLoader(id);
					}
				});
			}
		}

		@Override
		public <D> Loader<D> getLoader(int id) {
			return manager.getLoader(id);
		}

		@Override
		public void markForRedelivery() {
			manager.markForRedelivery();
		}

		@Override
		public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
			manager.dump(prefix, fd, writer, args);
		}
	}
}
