package com.garsadex.pocket.workreport.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.garsadex.pocket.utils.filenet.model.FileNetItem;

import java.util.ArrayList;

/**
 * The pictures added to a form, shown as a grid.
 */
public class ImageGridView extends GridView {

	private final ArrayList<FileNetItem> items = new ArrayList<FileNetItem>();

	public ImageGridView(Context context) {
		super(context);
	}

	public ImageGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ArrayList<FileNetItem> getItems() {
		return items;
	}
}
