package com.garsadex.pocket.uin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text button attached below a form section (e.g. "+ add a field").
 */
public class AttachedFormButton extends TextView {

	public AttachedFormButton(Context context) {
		super(context);
	}

	public AttachedFormButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
