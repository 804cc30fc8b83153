package com.garsadex.pocket.uin.common;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garsadex.pocket.DrawableRes;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of filter faces, each known by the type of its filter; tapping one opens its drop-down list
 * of options under the bar (tapping it again closes it). What a face lists and what a pick does is
 * the host's: the host fills the menu when a face opens (or takes the tap itself), binds the
 * options' icons and gets the pick.
 */
public class FilterBar extends LinearLayout {

    /**
     * The screen side of the bar.
     */
    public interface Host {
        /** Fills the menu of the face of this type; false when the tap was taken without a menu. */
        boolean onOpenMenu(int type, FilterMenuBuilder builder);

        /** Binds an option's icon; false leaves the default (a check on the selected one). */
        boolean onBindIcon(ImageView icon, int row, int selected, int parentId, int type);

        void onOptionPicked(int type, int row);

        /** The face of this type should show its filter anew. */
        void onRefreshFace(int type);
    }

    /** Told the type of the open drop-down, null when none is open. */
    public interface DropDownStateWatcher {
        void onStateChanged(Integer type);
    }

    /** Told when the open drop-down moves from one face to another (null for none). */
    public interface OnDropDownSwitchListener {
        void onSwitch(Integer oldType, Integer newType);
    }

    private static final int COLOR_NORMAL = 0xFF333333;
    private static final int COLOR_HIGHLIGHT = 0xFFFF6633;

    private final LinearLayout faceRow;
    private final ListView dropDown;
    private final List<TextView> faces = new ArrayList<>();
    private final List<Integer> types = new ArrayList<>();
    private final FilterMenuBuilder menu = new FilterMenuBuilder();
    private Host host;
    private Integer openType;
    private DropDownStateWatcher stateWatcher;
    private OnDropDownSwitchListener switchListener;

    public FilterBar(Context context) {
        this(context, null);
    }

    public FilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        faceRow = new LinearLayout(context);
        faceRow.setBackgroundColor(Color.WHITE);
        addView(faceRow, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        dropDown = new ListView(context);
        dropDown.setBackgroundColor(Color.WHITE);
        dropDown.setVisibility(GONE);
        dropDown.setAdapter(new MenuAdapter());
        dropDown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Integer type = openType;
                close();
                if (type != null && host != null) {
                    host.onOptionPicked(type, position);
                }
            }
        });
        addView(dropDown, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHost(Host host) {
        this.host = host;
    }

    /** Puts one face per filter: its text and the type it stands for. */
    public void setFaces(List<String> texts, List<Integer> faceTypes) {
        faceRow.removeAllViews();
        faces.clear();
        types.clear();
        for (int i = 0; i < texts.size(); i++) {
            final int type = faceTypes.get(i);
            TextView face = new TextView(getContext());
            face.setGravity(Gravity.CENTER);
            face.setSingleLine(false);
            face.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            face.setTextColor(COLOR_NORMAL);
            face.setText(texts.get(i));
            face.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.callstat_filter_arrow, 0);
            face.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFaceClick(type);
                }
            });
            faceRow.addView(face, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            faces.add(face);
            types.add(type);
        }
    }

    /** The face of the filter of this type, or null. */
    public TextView getFace(int type) {
        int index = types.indexOf(type);
        return index < 0 ? null : faces.get(index);
    }

    /** The face of the filter of this type shows its filter anew. */
    public void selectTab(int type) {
        if (types.contains(type) && host != null) {
            host.onRefreshFace(type);
        }
    }

    /** The type of the open drop-down, null when none is open. */
    public Integer getOpenType() {
        return openType;
    }

    public ListView getDropDown() {
        return dropDown;
    }

    private void onFaceClick(int type) {
        if (openType != null && openType == type) {
            close();
            return;
        }
        close();
        if (host == null || !host.onOpenMenu(type, menu)) {
            return;
        }
        openType = type;
        ((BaseAdapter) dropDown.getAdapter()).notifyDataSetChanged();
        dropDown.setVisibility(VISIBLE);
        if (switchListener != null) {
            switchListener.onSwitch(null, openType);
        }
        if (stateWatcher != null) {
            stateWatcher.onStateChanged(openType);
        }
    }

    /** Closes the open drop-down, if any. */
    public void close() {
        if (openType == null) {
            return;
        }
        Integer old = openType;
        openType = null;
        dropDown.setVisibility(GONE);
        if (switchListener != null) {
            switchListener.onSwitch(old, null);
        }
        if (stateWatcher != null) {
            stateWatcher.onStateChanged(null);
        }
    }

    public void setDropDownStateWatcher(DropDownStateWatcher watcher) {
        stateWatcher = watcher;
    }

    public void setOnDropDownSwitchListener(OnDropDownSwitchListener listener) {
        switchListener = listener;
    }

    public void setFaceHighlighted(int type, boolean highlighted) {
        TextView face = getFace(type);
        if (face != null) {
            face.setTextColor(highlighted ? COLOR_HIGHLIGHT : COLOR_NORMAL);
        }
    }

    public void setFaceSpannable(SpannableString text, int type) {
        TextView face = getFace(type);
        if (face != null) {
            face.setText(text);
        }
    }

    public void setFaceText(String text, int type) {
        TextView face = getFace(type);
        if (face != null) {
            face.setText(text);
        }
    }

    /** The space between a face's text and its arrow. */
    public void setFaceInnerMargin(int px) {
        for (TextView face : faces) {
            face.setCompoundDrawablePadding(px);
        }
    }

    public void setFaceSidePadding(int px) {
        for (TextView face : faces) {
            face.setPadding(px, 0, px, 0);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * The options of the open face: a text and an icon each.
     */
    private class MenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return openType == null ? 0 : menu.items.size();
        }

        @Override
        public Object getItem(int position) {
            return menu.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(15), 0, dp(15), 0);
            row.setMinimumHeight(dp(44));
            TextView text = new TextView(getContext());
            text.setText(menu.items.get(position));
            text.setTextColor(position == menu.selected ? COLOR_HIGHLIGHT : COLOR_NORMAL);
            row.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            ImageView icon = new ImageView(getContext());
            icon.setVisibility(GONE);
            if (host == null || !host.onBindIcon(icon, position, menu.selected, menu.parentId, openType)) {
                if (position == menu.selected) {
                    icon.setImageResource(DrawableRes.gouxuan_chengse);
                    icon.setVisibility(VISIBLE);
                }
            }
            row.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            return row;
        }
    }
}
