/*
 * Shows a text-only drop-down list in a focusable popup that closes on an outside touch, greying
 * out rows whose position is in the disabled set. Each constructor stores the labels, and the
 * four-argument form also stores style and width. These are set before init runs, because init
 * reads them to choose the background, row centering and window width. init inflates the list and
 * wires the inner adapter, which reads items and the disabled set from the outer instance on every
 * draw. Clicks go to the listener with position and label, and showBelow places the window under
 * an anchor view.
 */
package com.garsadex.pocket.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsadex.pocket.common.ResDrawable;
import com.garsadex.pocket.common.ResId;
import com.garsadex.pocket.common.ResLayout;
import com.garsadex.pocket.logging.AppLog;

import java.util.HashSet;
import java.util.Set;

public class PopupListWindow extends PopupWindow {
    public String[] items;
    public Context context;
    private LayoutInflater inflater;
    private ListView listView;
    private PopupItemAdapter adapter;
    private OnItemSelectListener listener;
    private int customWidth;
    private int style = 0;

    private Set<Integer> disabledItems;



    /**
     * "#dedede" is red, green and blue 222 each, and the disabled colour below uses the same grey.
     */
    private static final int normalTextColor = Color.parseColor("#dedede");
    /**
     * Alpha is (int) (255 * 0.3) = 76.
     */
    private static final int disabledTextColor = Color.argb((int) (255 * 0.3), 222, 222, 222);

    /**
     * Uses the PopupWindow constructor that takes no context. style and customWidth are assigned
     * before init so they shape the window.
     */
    public PopupListWindow(Context context, String[] items, int style, int customWidth) {
        super();
        this.style = style;
        this.context = context;
        this.items = items;
        this.customWidth = customWidth;
        init();
    }

    /**
     * Leaves style and width at 0, so init picks the standard background and 3/7 of the screen
     * width.
     */
    public PopupListWindow(Context context, String[] items) {
        super(context);
        this.context = context;
        this.items = items;
        init();
    }

    /**
     * Labels come from a string-array resource.
     */
    public PopupListWindow(Context context, int itemsId) {
        super(context);
        this.context = context;
        this.items = context.getResources().getStringArray(itemsId);
        init();
    }

    @Override
    public void dismiss() {
        // Errors thrown while dismissing are logged and swallowed.
        try {
            super.dismiss();
        } catch (Exception | Error e) {
            AppLog.logException("exception", e);
        }
    }

    /**
     * Aligns the popup's right edge with the anchor's right edge, then shifts it 14 px left and 10
     * px up. For example, a 462-px popup under a 100-px anchor gets an x offset of -462 + 100 - 14
     * = -376.
     */
    public void showBelow(View v) {
        try {
            this.showAsDropDown(v, -this.getWidth() +v.getWidth()-14, -10);
        } catch (Exception | Error e) {
            AppLog.logException("exception", e);
        }
    }

    @SuppressWarnings("deprecation")
    public void init() {
        // The adapter reuses this inflater for its rows.
        inflater = LayoutInflater.from(context);
        try {
            View popView = inflater.inflate(ResLayout.popup_listview, null);
            View test = inflater.inflate(ResLayout.item_common_pop_window, null);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            test.setLayoutParams(new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            test.measure(w, h);
            listView = (ListView) popView.findViewById(android.R.id.list);
            adapter = new PopupItemAdapter();
            listView.setAdapter(adapter);

            // Style 1 uses the centered background; any other value uses the default drop-down
            // one.
            int backResId = style == 1 ? ResDrawable.popup_drop_down_center : ResDrawable.popup_drop_down;
            popView.setBackgroundResource(backResId);

            this
                    .setContentView(popView);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 适应高度
            
            if (customWidth <= 0) {
                // Integer math: a 1080-pixel-wide screen gives 1080 * 3 / 7 = 462 pixels.
                this.setWidth(context.getResources().getDisplayMetrics().widthPixels * 3 / 7);
            }
            else {
                this.setWidth(customWidth);
            }
            // Being focusable and outside-touchable, with a background drawable, lets a touch
            // outside the popup close it.
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setBackgroundDrawable(new BitmapDrawable());
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The disabled set does not block clicks; a listener can check isDisabled
                    // itself.
                    if (listener != null) {
                        listener.onItemSelected(position, items[position]);
                    }
                }
            });
            listView.setSelector(android.R.color.transparent);
        } catch (Exception | Error e) {
            // Setup failures are logged, and fields set after the failing step stay null.
            AppLog.logException("exception", e);
        }
    }

    public boolean isDisabled(int position) {
        return  disabledItems != null && disabledItems.contains(position);
    }

    /**
     * Copies the caller's set, so later changes to it have no effect; null or an empty set means
     * nothing is disabled. Rows are redrawn only when init created the adapter.
     */
    public void setDisabledItems(Set<Integer> disabledItems) {
        if(disabledItems != null && !disabledItems.isEmpty()) {
            this.disabledItems = new HashSet<Integer>(disabledItems);
        } else {
            this.disabledItems = null;
        }

        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener mListener) {
        this.listener = mListener;
    }

    private class PopupItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count follows items alone.
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            // Every row has id 0; the click path uses position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Rows are inflated once and recycled through the tagged ViewHolder. The style 1
            // centering rule is added only at inflation, because recycled rows keep it.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(ResLayout.item_common_pop_window, parent, false);
                holder.text = (TextView) convertView.findViewById(ResId.txt_content);
                if(style==1){
                	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.text.getLayoutParams();
                	params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                }
                holder.line = (ImageView) convertView.findViewById(ResId.img_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.text.setText(items[position]);
            // The colour is set on every bind, so a recycled row that was disabled returns to the
            // normal grey.
            holder.text.setTextColor(isDisabled(position) ? disabledTextColor : normalTextColor);

            // The divider is hidden on the last row only; INVISIBLE keeps its layout space.
            if (position == (getCount() - 1)) {
                holder.line.setVisibility(View.INVISIBLE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        private class ViewHolder {
            TextView text;
            ImageView line;
        }

    }

    /**
     * Receives the clicked position and its label.
     */
    public interface OnItemSelectListener {
        void onItemSelected(int position, String item);
    }

}
