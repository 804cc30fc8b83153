package com.garsadex.pockettest.filebrowser;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutResources;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.storage.AppPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Browses the app's folder (AppPaths.baseDir): the title is the folder shown, folders (ending in
 * "/") open on a tap, a tapped file shows its size, and Back goes up until the app's folder.
 */
public class FileManagerActivity extends FragmentActivity {

	private final File base = new File(AppPaths.baseDir);

	private final List<File> files = new ArrayList<File>();

	private final List<String> names = new ArrayList<String>();

	private File current;

	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.activity_file_manager);
		ListView list = (ListView) findViewById(IdResources.debug_file_list);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				File file = files.get(position);
				if (file.isDirectory()) {
					show(file);
				} else {
					Toast.makeText(FileManagerActivity.this,
							getString(StringResources.debug_file_size, file.getName(), file.length()), Toast.LENGTH_SHORT).show();
				}
			}
		});
		show(base);
	}

	private void show(File folder) {
		current = folder;
		((TextView) findViewById(IdResources.debug_title)).setText(folder.getPath());
		files.clear();
		names.clear();
		File[] children = folder.listFiles();
		if (children != null) {
			Arrays.sort(children);
			for (File child : children) {
				files.add(child);
				names.add(child.isDirectory() ? child.getName() + "/" : child.getName());
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		if (current != null && !current.equals(base) && current.getParentFile() != null) {
			show(current.getParentFile());
		} else {
			super.onBackPressed();
		}
	}
}
