package com.garsadex.pocket.uin.newway.param;

import android.app.Activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a screen is started with: the screen itself and the screens to go on to after it, in order.
 */
public abstract class BaseActivityParam implements Serializable {
	private static final long serialVersionUID = 1L;

	private final List<BaseActivityParam> nextActivityParams = new ArrayList<BaseActivityParam>();

	public abstract Class<? extends Activity> getActivityClass();

	public void addNextActivityParams(BaseActivityParam next) {
		nextActivityParams.add(next);
	}
}
