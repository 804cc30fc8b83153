package com.garsadex.pocket.roster.activity.chooser.event;

import com.garsadex.pocket.base.BaseFragmentActivity;

/**
 * Posted on the EventBus when members were chosen: the chooser screen, which request (param) and
 * the callback that closes the chooser. What was chosen is in MoaApplication.
 */
public class ChooserEvent<T> {

	/** Closes the chooser once the choice was taken. */
	public interface ChooserCallback {
		void onChosen();
	}

	public final BaseFragmentActivity activity;

	public final T param;

	public final ChooserCallback callback;

	public ChooserEvent(BaseFragmentActivity activity, T param, ChooserCallback callback) {
		this.activity = activity;
		this.param = param;
		this.callback = callback;
	}
}
