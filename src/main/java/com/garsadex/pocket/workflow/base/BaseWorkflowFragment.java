package com.garsadex.pocket.workflow.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.garsadex.pocket.base.BaseFragment;

/**
 * The base of the workflow screens' fragments; layoutInflater is set in onCreate.
 */
public class BaseWorkflowFragment extends BaseFragment {

	protected LayoutInflater layoutInflater;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutInflater = LayoutInflater.from(getActivity());
	}
}
