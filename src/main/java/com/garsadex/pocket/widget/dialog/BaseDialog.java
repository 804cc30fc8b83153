package com.garsadex.pocket.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.garsadex.pocket.widget.dialog.any.DialogDecorator;

/**
 * A dialog whose body sits in a frame that decorators (a close button, ...) can add to.
 */
public class BaseDialog extends MoaBaseDialog {

	private final DialogDecorator[] decorators;

	public BaseDialog(Context context, DialogDecorator... decorators) {
		super(context);
		this.decorators = decorators;
		for (DialogDecorator decorator : decorators) {
			decorator.attach(this);
		}
	}

	/**
	 * Puts the body in a frame inside an outer frame, then lets each decorator work on both and on
	 * the window.
	 */
	@Override
	public void setContentView(View view) {
		FrameLayout root = new FrameLayout(getContext());
		FrameLayout decor = new FrameLayout(getContext());
		decor.addView(view);
		root.addView(decor, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		for (DialogDecorator decorator : decorators) {
			decorator.adjustWindow(params, getContext().getResources().getDisplayMetrics());
			decorator.decorate(root, decor);
		}
		window.setAttributes(params);
		super.setContentView(root);
	}
}
