/*
 * Shows recently used emoji as a three-row table, each row columnCount (8) cells wide, filled from
 * the names ExpressionUtils returns. onCreate registers with the parent fragment and sizes cells
 * from the screen width, onAttach builds the click listener from the host activity, and
 * onCreateView inflates the table and calls reloadExpressions, which clears the rows and refills
 * them. The last cell of the third row is always a delete button, so at most 23 emoji show; cells
 * past the end of the name list stay blank but still take space.
 */
package com.garsadex.pocket.IM.activity.componfragment;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.garsadex.pocket.AppResources;
import com.garsadex.pocket.base.BaseImageCacheFragment;
import com.garsadex.pocket.common.AppPackage;
import com.garsadex.pocket.common.interfaces.FragmentInjector;
import com.garsadex.pocket.utils.ExpressionUtils;
import com.garsadex.pocket.utils.ScreenUtils;

import java.util.List;

/**
 * 最近使用的表情
 * 
 */
public class RecentlyExpressionFragment extends BaseImageCacheFragment {

	/**
	 * The host activity, cast in onAttach; the activity must implement ExpressionHost or attaching
	 * throws ClassCastException.
	 */
	AllExpressionFragment.ExpressionHost expressionListener;
	// 表情点击事件
	AllExpressionFragment.ExpressionClickListener expressionClickListener;
	private View rootView;
	private TableLayout tablePadding;
	private TableRow row1;
	private TableRow row2;
	private TableRow row3;
	private LayoutInflater inflater;
	// 列数
	private int columnCount = 8;
	// 表情文字列表
	private List<String> expressionNames;

	/**
	 * Index in expressionNames of the next emoji to place; fillRows resets it to 0 and advances it
	 * only when a cell is bound.
	 */
	private int nextIndex = 0;

	// 表情宽度
	private int itemWidth = 0;
	// 表情行高
	private int itemHeight = 0;

	private FragmentInjector parentCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflater = LayoutInflater.from(getActivity());

		// The parent fragment must implement FragmentInjector; without a parent fragment,
		// injectInto throws NullPointerException.
		parentCallback = (FragmentInjector) this.getParentFragment();
		parentCallback.injectInto(this);

		Point p = ScreenUtils.getScreenSize(getContext());

		float lrPadding = this.getResources().getDimension(AppResources.DimenRes.im_express_container_left_right_padding);

		// Padding is subtracted on both sides before integer division, e.g. a 1080 px screen with
		// 24 px padding gives (1080 - 48) / 8 = 129 px per cell.
		itemWidth = ((int) (p.x - lrPadding * 2) / columnCount);
		// A fixed 60 dp row height converted to pixels, e.g. 180 px at a density of 3.
		itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
				this.getResources().getDisplayMetrics());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(AppResources.LayoutRes.view_expression_table, container, false);
		tablePadding = (TableLayout) rootView.findViewById(AppResources.IdRes.table_padding);

		row1 = (TableRow) rootView.findViewById(AppResources.IdRes.tableRow1);
		row2 = (TableRow) rootView.findViewById(AppResources.IdRes.tableRow2);
		row3 = (TableRow) rootView.findViewById(AppResources.IdRes.tableRow3);

		rootView.findViewById(AppResources.IdRes.img_content).setVisibility(View.VISIBLE);

		reloadExpressions();

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	// reload expressions
	public void reloadExpressions() {
		// Skipped while detached; the rows exist only after onCreateView, so calling this earlier
		// would hit null rows.
		if (this.getActivity() != null) {
			expressionNames = ExpressionUtils.loadExpressionNames(getActivity());
			row1.removeAllViews();
			row2.removeAllViews();
			row3.removeAllViews();
			fillRows();
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		expressionListener = (AllExpressionFragment.ExpressionHost) activity;
		expressionClickListener = new AllExpressionFragment.ExpressionClickListener(expressionListener);
	}

	// 填充表情
	public void fillRows() {

		nextIndex = 0;
		// One LayoutParams object is shared by every cell in all three rows.
		TableRow.LayoutParams tlp = new TableRow.LayoutParams();
		tlp.height = itemHeight;
		tlp.width = itemWidth;

		for (int i = 0; i < columnCount; i++) {
			// Inflated without a parent, so the cell size comes only from the tlp set next.
			View v = inflater.inflate(AppResources.LayoutRes.view_img_frame, null);
			v.setLayoutParams(tlp);

			if (nextIndex < expressionNames.size()) {

				bindExpression(v);

				nextIndex += 1;
			}
			row1.addView(v);
		}

		for (int i = 0; i < columnCount; i++) {
			View v = inflater.inflate(AppResources.LayoutRes.view_img_frame, null);
			v.setLayoutParams(tlp);

			if (nextIndex < expressionNames.size()) {
				bindExpression(v);

				nextIndex += 1;
			}
			row2.addView(v);
		}

		for (int i = 0; i < columnCount; i++) {

			View v = inflater.inflate(AppResources.LayoutRes.view_img_frame, null);
			v.setLayoutParams(tlp);
			// 设置删除按钮最后一项
			if (i == columnCount - 1) {
				ImageView iv = (ImageView) v.findViewById(AppResources.IdRes.img_express);
				iv.setImageResource(AppResources.ImageRes.houtui);
				iv.setTag("del");
				iv.setOnClickListener(expressionClickListener);
				row3.addView(v);
				break;
			}

			if (nextIndex < expressionNames.size()) {

				bindExpression(v);
				nextIndex += 1;
			}
			row3.addView(v);
		}
	}

	private void bindExpression(View v) {
		// The bare name is prefixed with "emoji_" and looked up as a drawable in the app package;
		// an unknown name yields id 0, and getDrawable(0) throws Resources.NotFoundException.
		String expressionName = "emoji_" + expressionNames.get(nextIndex);
		int expresId = this.getResources().getIdentifier(expressionName, "drawable", AppPackage.packageName);

		Drawable drawable = this.getResources().getDrawable(expresId);
		// Bounds are square, using express_width_normal for both width and height.
		drawable.setBounds(0, 0, getResources().getDimensionPixelOffset(AppResources.DimenRes.express_width_normal),
				getResources().getDimensionPixelOffset(AppResources.DimenRes.express_width_normal));

		ImageView iv = (ImageView) v.findViewById(AppResources.IdRes.img_express);
		iv.setBackgroundDrawable(drawable);
		// The tag is the unprefixed name, which separates emoji cells from the delete cell tagged
		// "del".
		iv.setTag(expressionNames.get(nextIndex));
		iv.setOnClickListener(expressionClickListener);
	}

}
