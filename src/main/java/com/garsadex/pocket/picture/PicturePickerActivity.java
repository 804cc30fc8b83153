package com.garsadex.pocket.picture;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;

import com.garsadex.pocket.utils.Pic;
import com.garsadex.pocket.utils.UriPic;

import java.util.ArrayList;

/**
 * Picks pictures through the system's picture chooser and answers them as Pics (UriPic) under
 * EXTRA_SELECTED; nothing picked answers RESULT_CANCELED.
 */
public class PicturePickerActivity extends Activity {

	public static final String EXTRA_MULTIPLE = "extra_multiple";

	public static final String EXTRA_SELECTED = "extra_output_photo_path_selected";

	private static final int REQUEST_PICK = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
			pick.setType("image/*");
			pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTIPLE, false));
			startActivityForResult(pick, REQUEST_PICK);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		ArrayList<Pic> pics = new ArrayList<Pic>();
		if (resultCode == RESULT_OK && data != null) {
			ClipData clip = data.getClipData();
			if (clip != null) {
				for (int i = 0; i < clip.getItemCount(); i++) {
					pics.add(new UriPic(clip.getItemAt(i).getUri()));
				}
			} else if (data.getData() != null) {
				pics.add(new UriPic(data.getData()));
			}
		}
		if (pics.isEmpty()) {
			setResult(RESULT_CANCELED);
		} else {
			setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_SELECTED, pics));
		}
		finish();
	}
}
