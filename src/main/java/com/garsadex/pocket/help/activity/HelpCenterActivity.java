package com.garsadex.pocket.help.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.custmsea.vo.CustmPsHelpVo;
import com.garsadex.pocket.help.service.HelpDocService;
import com.garsadex.pocket.help.vo.HelpDocVo;

/**
 * A help document (extras extra_title, extra_doc_key, extra_doc_id): its title, then its sections
 * as the server has them.
 */
public class HelpCenterActivity extends BaseFragmentActivity {

	public static final String EXTRA_TITLE = "extra_title";
	public static final String EXTRA_DOC_KEY = "extra_doc_key";
	public static final String EXTRA_DOC_ID = "extra_doc_id";

	private TextView text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra(EXTRA_TITLE);
		setTitle(title);
		text = new TextView(this);
		text.setText(title);
		setContentView(text);
		CustmPsHelpVo doc = new CustmPsHelpVo();
		doc.docKey = getIntent().getStringExtra(EXTRA_DOC_KEY);
		doc.docId = getIntent().getStringExtra(EXTRA_DOC_ID);
		HelpDocService.getHelpDoc(doc, new ResultCallback() {
			@Override
			public <T> void callback(CallbackResult<T> result) {
				if (!result.isError && result.dataList != null && !isFinishing()) {
					for (Object section : result.dataList) {
						text.append("\n\n" + ((HelpDocVo) section).title + "\n" + ((HelpDocVo) section).content);
					}
				}
			}
		});
	}
}
