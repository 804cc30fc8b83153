package com.garsadex.pocket.IM.activity.componfragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.base.BaseImageCacheFragment;
import com.garsadex.pocket.common.AppPackage;
import com.garsadex.pocket.utils.ExpressionUtils;

import java.util.List;

/**
 * All the chat expressions, eight to a row. The host activity must be an ExpressionHost; a tap
 * hands it the expression.
 */
public class AllExpressionFragment extends BaseImageCacheFragment {

	/** Takes the expressions the member taps. */
	public interface ExpressionHost {
		void onExpressionClick(String name);

		/** The delete key: the character before the cursor is removed. */
		void onExpressionDelete();
	}

	/**
	 * The tap on an expression cell (its tag the expression's name, or "del" for the delete key):
	 * the expression becomes the last used one and goes to the host.
	 */
	public static class ExpressionClickListener implements View.OnClickListener {
		private final ExpressionHost host;

		public ExpressionClickListener(ExpressionHost host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			Object tag = v.getTag();
			if ("del".equals(tag)) {
				host.onExpressionDelete();
			} else if (tag instanceof String) {
				ExpressionUtils.addRecentExpression(v.getContext(), (String) tag);
				host.onExpressionClick((String) tag);
			}
		}
	}

	private ExpressionClickListener clickListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		clickListener = new ExpressionClickListener((ExpressionHost) activity);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final List<String> names = ExpressionUtils.getAllNames();
		GridView grid = new GridView(getActivity());
		grid.setNumColumns(8);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return names.size();
			}

			@Override
			public Object getItem(int position) {
				return names.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View cell = convertView != null ? convertView : inflater.inflate(R.layout.view_img_frame, parent, false);
				ImageView iv = (ImageView) cell.findViewById(R.id.img_express);
				iv.setImageResource(getResources().getIdentifier("emoji_" + names.get(position), "drawable",
						AppPackage.packageName));
				iv.setTag(names.get(position));
				iv.setOnClickListener(clickListener);
				return cell;
			}
		});
		return grid;
	}
}
