package com.garsadex.pocket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The letter of the section at the top of an indexed list, standing over the list.
 */
public class LetterSectionView extends TextView {

	public LetterSectionView(Context context) {
		super(context);
	}

	public LetterSectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
