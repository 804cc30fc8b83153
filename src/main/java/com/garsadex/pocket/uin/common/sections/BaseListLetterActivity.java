/*
 * Base activity for a letter-indexed list screen: onCreate sets the shared list layout and stores
 * the pull list, its inner list view, the side bar, an inflater and the bottom frame in fields for
 * subclasses to use.
 */
package com.garsadex.pocket.uin.common.sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garsadex.pocket.base.BaseUmengStatisActivity;
import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.common.adapters.BaseListAdapter;
import com.garsadex.pocket.uin.common.FloatingFreeListView;
import com.garsadex.pocket.uin.common.FloatingFreePullListView;
import com.garsadex.pocket.LayoutResources;
import com.garsadex.pocket.widget.LetterSectionView;
import com.garsadex.pocket.widget.SideBar;

/**
 * 基础列表界面，有字母可以索引
 */
public class BaseListLetterActivity extends BaseUmengStatisActivity implements View.OnClickListener {
	/** 列表的父布局 */
	protected FloatingFreePullListView listView;
	/** 列表里面的listview */
	protected FloatingFreeListView innerListView;
	/** 字母条 */
	protected SideBar sideBar;
	/** 站在上面的字母 */
	protected LetterSectionView letterSection;
	/** layout填充器 */
	protected LayoutInflater inflater;

	/** 底部按钮的父布局 */
	private FrameLayout bottomLayout;
	/** 列表的适配器 */
	protected BaseListAdapter<?> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before the lookups below, or findViewById finds nothing.
		setContentView(LayoutResources.new_activity_list);

		// 获取相应的view
		listView = (FloatingFreePullListView) findViewById(IdResources.pull);
		// The inner list comes from the pull view, so the lookup above must succeed first.
		innerListView = listView.getRefreshableView();
		sideBar = (SideBar) findViewById(IdResources.sideBar);
		inflater = LayoutInflater.from(this);
		bottomLayout = (FrameLayout) findViewById(IdResources.fl_bottom);
	}

	@Override
	public String getPageName() {
		// No page name is given here; subclasses can override this.
		return null;
	}

	@Override
	public void onClick(View v) {

	}
}
