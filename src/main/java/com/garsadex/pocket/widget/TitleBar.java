package com.garsadex.pocket.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.common.ViewFinder;
import com.garsadex.pocket.common.WindowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The title bar of title_container: items on the left, the title in the middle, items on the
 * right. Items come as pairs of a view class and its resource (an image for image views, a
 * string otherwise); {@link #SEPARATOR} ends the left items. A click on either side goes to the
 * listener with the id view_title_left or view_title_right.
 */
public class TitleBar {

    /** Ends the left items; the items after it go on the right. */
    public static final Object SEPARATOR = new Object() {
        @Override
        public String toString() {
            return "TitleBar.SEPARATOR";
        }
    };
    public static final Object defaultStyle = SEPARATOR;
    public static final Object EMPTY_SLOT = SEPARATOR;
    public static final Object STYLE_BACK = SEPARATOR;
    public static final Object EMPTY_ITEM = SEPARATOR;
    public static final Object DIVIDER = SEPARATOR;
    public static final Object CENTER = SEPARATOR;
    public static final Object BACK_BUTTON = SEPARATOR;

    private final Context context;
    private final ViewFinder finder;
    private final WindowProvider windowProvider;
    private final View container;
    private final ViewGroup leftContainer;
    private final ViewGroup rightContainer;
    private final TextView centerView;
    private final List<View> leftViews = new ArrayList<View>();
    private final List<View> rightViews = new ArrayList<View>();
    private int barColor = Color.WHITE;
    private int style;

    public TitleBar(Context context, ViewFinder finder, WindowProvider windowProvider, CharSequence title,
            View.OnClickListener centerListener, View.OnClickListener listener, Object... items) {
        this.context = context;
        this.finder = finder;
        this.windowProvider = windowProvider;
        container = finder.findViewById(R.id.title_container);
        leftContainer = finder.findViewById(R.id.view_title_left);
        rightContainer = finder.findViewById(R.id.view_title_right);
        centerView = finder.findViewById(R.id.view_title_center);
        setTitleText(title == null ? "" : title.toString());
        if (centerListener != null) {
            centerView.setOnClickListener(centerListener);
        }
        leftContainer.removeAllViews();
        rightContainer.removeAllViews();
        boolean right = false;
        for (int i = 0; items != null && i < items.length; i++) {
            Object item = items[i];
            if (item == SEPARATOR) {
                right = true;
            } else if (item instanceof Class && i + 1 < items.length && items[i + 1] instanceof Integer) {
                View view = createItem((Class<?>) item, (Integer) items[++i]);
                (right ? rightViews : leftViews).add(view);
                (right ? rightContainer : leftContainer).addView(view);
            }
        }
        leftContainer.setOnClickListener(listener);
        rightContainer.setOnClickListener(listener);
        leftContainer.setClickable(!leftViews.isEmpty());
        rightContainer.setClickable(!rightViews.isEmpty());
    }

    /**
     * Builds the title bar of the screen; titleRes 0 leaves the title empty.
     */
    public static TitleBar initTitleBar(Activity activity, ViewFinder finder, View.OnClickListener centerListener,
            WindowProvider windowProvider, int titleRes, View.OnClickListener listener, Object... items) {
        return new TitleBar(activity, finder, windowProvider, titleRes == 0 ? "" : activity.getString(titleRes),
                centerListener, listener, items);
    }

    public static TitleBar create(Activity activity, ViewFinder finder, View.OnClickListener centerListener,
            WindowProvider windowProvider, int titleRes, View.OnClickListener listener, Object... items) {
        return initTitleBar(activity, finder, centerListener, windowProvider, titleRes, listener, items);
    }

    /**
     * The item views don't take the touch themselves, so a tap reaches their side's container.
     */
    private View createItem(Class<?> type, int resId) {
        View view;
        try {
            view = (View) type.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalArgumentException("title bar item " + type, e);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
            view.setBackgroundColor(Color.TRANSPARENT);
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setText(resId);
            text.setTextSize(16);
            text.setTextColor(0xFF333333);
            text.setGravity(Gravity.CENTER);
        }
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setClickable(false);
        view.setFocusable(false);
        view.setDuplicateParentStateEnabled(true);
        return view;
    }

    public View getCenterView() {
        return centerView;
    }

    public TextView getTitleTextView() {
        return centerView;
    }

    public void setTitleText(String title) {
        centerView.setText(title);
    }

    public void setTitle(int titleRes) {
        centerView.setText(titleRes);
    }

    public void setTitleTextColor(int color) {
        centerView.setTextColor(color);
    }

    public ViewGroup getLeftContainer() {
        return leftContainer;
    }

    public ViewGroup getRightContainer() {
        return rightContainer;
    }

    public View getLeftView(int index) {
        return index < leftViews.size() ? leftViews.get(index) : null;
    }

    public View getRightView(int index) {
        return index < rightViews.size() ? rightViews.get(index) : null;
    }

    public void showRightView(int index) {
        setVisible(getRightView(index), true);
    }

    public void hideRightView(int index) {
        setVisible(getRightView(index), false);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void show() {
        container.setVisibility(View.VISIBLE);
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }

    public boolean isShown() {
        return container.getVisibility() == View.VISIBLE;
    }

    public void setBarColor(int color) {
        barColor = color;
    }

    /**
     * Style 0 is the light bar with dark text; any other style draws light text on the bar color.
     */
    public void setStyle(int style) {
        this.style = style;
        refreshStyle();
    }

    /**
     * Paints the bar and the window's status bar in the bar color, and the title in the style's
     * text color.
     */
    public void refreshStyle() {
        container.setBackgroundColor(barColor);
        centerView.setTextColor(style == 0 ? 0xFF333333 : Color.WHITE);
        Window window = windowProvider == null ? null : windowProvider.getTheWindow();
        if (window != null) {
            window.setStatusBarColor(barColor);
        }
    }

    /**
     * Puts view in place of the bar's view with this id, keeping its place, size and id, and lets
     * binder set it up.
     */
    public void replaceView(int id, View view, FormBinder.ViewBinder binder) {
        View old = container.findViewById(id);
        if (old != null && old != view) {
            ViewGroup parent = (ViewGroup) old.getParent();
            int index = parent.indexOfChild(old);
            parent.removeView(old);
            view.setId(id);
            parent.addView(view, index, old.getLayoutParams());
        }
        if (binder != null) {
            binder.bind(view);
        }
    }

    /** The first item on the right, or null. */
    public View getRightButton() {
        return getRightView(0);
    }

    public void showRightButton(int index) {
        showRightView(index);
    }

    public void hideRightButton(int index) {
        hideRightView(index);
    }

    /** Makes a side (0 left, 1 right) take taps only while it has items. */
    public void updateButton(int side) {
        ViewGroup items = side == 0 ? leftContainer : rightContainer;
        items.setClickable(items.getChildCount() > 0);
    }
}
