package com.garsadex.pocket.base;

import android.os.Bundle;

import com.garsadex.pocket.bitmapfun.ListImageLoader;

/**
 * A fragment with an image loader for its list's pictures; loads wait while it is paused.
 */
public class BaseImageCacheFragment extends BaseFragment {

	protected ListImageLoader imageLoader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = new ListImageLoader(getActivity(), getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		imageLoader.setPauseWork(false);
	}

	@Override
	public void onPause() {
		imageLoader.setPauseWork(true);
		super.onPause();
	}
}
