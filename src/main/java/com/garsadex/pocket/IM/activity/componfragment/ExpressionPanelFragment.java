package com.garsadex.pocket.IM.activity.componfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.base.BaseFragment;
import com.garsadex.pocket.common.interfaces.FragmentInjector;

/**
 * The chat screen's expression panel: the recent expressions and all of them, one page at a time
 * under its two tabs. The host activity must be an AllExpressionFragment.ExpressionHost. The
 * recent page registers itself through inject, so it is reloaded each time it is shown again (a
 * tap on the other page changes the recent list).
 */
public class ExpressionPanelFragment extends BaseFragment implements FragmentInjector {

	private static final String TAG_RECENT = "recent";
	private static final String TAG_ALL = "all";

	private RecentlyExpressionFragment recentPage;
	private View recentTab;
	private View allTab;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_expression_panel, container, false);
		recentTab = root.findViewById(R.id.tab_recent_expression);
		allTab = root.findViewById(R.id.tab_all_expression);
		recentTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPage(TAG_RECENT);
			}
		});
		allTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPage(TAG_ALL);
			}
		});
		if (getChildFragmentManager().findFragmentByTag(TAG_RECENT) == null) {
			AllExpressionFragment all = new AllExpressionFragment();
			getChildFragmentManager().beginTransaction()
					.add(R.id.expression_page, new RecentlyExpressionFragment(), TAG_RECENT)
					.add(R.id.expression_page, all, TAG_ALL)
					.hide(all)
					.commit();
		}
		Fragment allPage = getChildFragmentManager().findFragmentByTag(TAG_ALL);
		boolean allShown = allPage != null && !allPage.isHidden();
		recentTab.setSelected(!allShown);
		allTab.setSelected(allShown);
		return root;
	}

	@Override
	public void inject(Fragment fragment) {
		if (fragment instanceof RecentlyExpressionFragment) {
			recentPage = (RecentlyExpressionFragment) fragment;
		}
	}

	private void showPage(String tag) {
		FragmentManager manager = getChildFragmentManager();
		Fragment shown = manager.findFragmentByTag(tag);
		Fragment hidden = manager.findFragmentByTag(TAG_RECENT.equals(tag) ? TAG_ALL : TAG_RECENT);
		if (shown == null || hidden == null) {
			return;
		}
		if (shown == recentPage) {
			recentPage.reloadExpressions();
		}
		manager.beginTransaction().show(shown).hide(hidden).commit();
		recentTab.setSelected(shown == recentPage);
		allTab.setSelected(shown != recentPage);
	}
}
