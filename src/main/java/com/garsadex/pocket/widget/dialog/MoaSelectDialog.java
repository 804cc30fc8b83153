/*
 * Shows a titled single-choice list in a platform AlertDialog. Every constructor turns its input
 * into a CharSequence array and hands it to initDialog; the input may be a String list, a
 * CharSequence array, string resource ids or a string-array resource. initDialog picks how the
 * rows are drawn and builds the dialog once. Taps come back to onClick, which maps the tapped
 * position to items and passes both the index and the text to OnItemSelectListener.
 */
package com.garsadex.pocket.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.garsadex.pocket.base.BaseArrayAdapter;
import com.garsadex.pocket.log.AppLog;

import java.util.ArrayList;
import java.util.List;

public class MoaSelectDialog implements DialogInterface.OnClickListener {

    /**
     * Only the first ItemStyle passed is read. A set adapter wins; otherwise layoutResId and
     * textViewId drive ItemAdapter.
     */
    public static class ItemStyle {
        public Integer textViewId;

        public Integer layoutResId;

        public BaseArrayAdapter adapter;
    }

    /**
     * Draws each row by inflating layoutResId and putting the item text into the TextView whose id
     * is textViewId.
     */
    private class ItemAdapter extends BaseArrayAdapter<CharSequence> {
        private LayoutInflater inflater;

        private Integer textViewId;

        private Integer layoutResId;

        public ItemAdapter(Context context, List<CharSequence> list) {
            super(context, list);
            inflater = LayoutInflater.from(context);
        }

        private class ViewHolder {
            TextView textView;
        }

        /**
         * Both ids are unboxed when used, so each must be set, or a NullPointerException is
         * thrown. A recycled row reuses the TextView cached in its tag instead of looking it up
         * again.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(layoutResId, null);
                holder.textView = (TextView) convertView.findViewById(textViewId);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CharSequence cs = getItem(position);
            holder.textView.setText(cs);
            return convertView;
        }

        public ItemAdapter setTextViewId(Integer textViewId) {
            this.textViewId = textViewId;
            return this;
        }

        public ItemAdapter setLayoutResId(Integer layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }
    }

    public interface OnItemSelectListener {
        public void onItemSelected(int index, String text);
    }

    private OnItemSelectListener listener;

    private Context context;

    private CharSequence[] items;

    private AlertDialog.Builder builder;

    private AlertDialog dialog;

    public MoaSelectDialog(Context context, int title, List<String> list, OnItemSelectListener listener, ItemStyle... style) {
        this(context, context.getString(title), list, listener, style);
    }

    /**
     * Copies the list into a String array; the list itself is not kept.
     */
    public MoaSelectDialog(Context context, String title, List<String> list, OnItemSelectListener listener, ItemStyle... style) {
        int size = list.size();
        String[] items = new String[size];
        for (int i = 0; i < size; i++) {
            items[i] = list.get(i);
        }
        initDialog(context, title, items, listener, style);
    }

    public MoaSelectDialog(Context context, int title, CharSequence[] items, OnItemSelectListener listener, ItemStyle... style) {
        this(context, context.getString(title), items, listener, style);
    }

    public MoaSelectDialog(Context context, String title, CharSequence[] items, OnItemSelectListener listener, ItemStyle... style) {
        initDialog(context, title, items, listener, style);
    }

    /**
     * Each entry of items is a string resource id, resolved in order, so {idA, idB} becomes those
     * two strings.
     */
    public MoaSelectDialog(Context context, int title, int[] items, OnItemSelectListener listener, ItemStyle... style) {
        CharSequence[] cs = new String[items.length];
        for (int i = 0, len = items.length; i < len; i++) {
            cs[i] = context.getString(items[i]);
        }
        initDialog(context, context.getString(title), cs, listener, style);
    }

    /**
     * array is a string-array resource id, and the whole array is loaded.
     */
    public MoaSelectDialog(Context context, String title, int array, OnItemSelectListener listener, ItemStyle... style) {
        CharSequence[] cs = context.getResources().getStringArray(array);
        initDialog(context, title, cs, listener, style);
    }

    public MoaSelectDialog(Context context, int title, int array, OnItemSelectListener listener, ItemStyle... style) {
        this(context, context.getString(title), array, listener, style);
    }

    private void initDialog(Context context, String title, CharSequence[] items, OnItemSelectListener listener, ItemStyle... style) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        // Same theme choice as MoaAlertDialog: device-default light alert on API 22 and up, theme
        // value 5 on API 11 to 21, and the builder's default below that.
        if (Build.VERSION.SDK_INT >= 22) {
            builder = new AlertDialog.Builder(this.context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        } else if (Build.VERSION.SDK_INT >= 11) {
            builder = new AlertDialog.Builder(this.context, 5);
        } else {
            builder = new AlertDialog.Builder(this.context);
        }
        builder.setTitle(title);
        // A null style array, an empty one or a null first style all fall through to setItems, the
        // builder's plain list rendering.
        if (style != null && style.length > 0 && style[0] != null) {
            ItemStyle s = null;
            // A supplied adapter is shown as it is, and items is not passed to it, yet the
            // positions reported to onClick still index items, so both must list the same entries
            // in the same order.
            if (style[0].adapter != null) {
                s = style[0];
                builder.setAdapter(s.adapter, this);
            } else {
                // Copies items into a List because ItemAdapter is built from one.
                List<CharSequence> cs = new ArrayList<CharSequence>();
                for (CharSequence c : items) {
                    cs.add(c);
                }
                builder.setAdapter(new ItemAdapter(context, cs).setLayoutResId(style[0].layoutResId).setTextViewId(style[0].textViewId), this);
            }
        } else {
            builder.setItems(items, this);
        }
        dialog = builder.create();
        if (!(this.context instanceof Activity)) {
            AlertUtils.prepareForNonActivity("MoaSelectDialog", this.context, dialog);
        }
    }

    /**
     * Calls dismiss() only while the dialog reports that it is showing.
     */
    public void dismissIfShowing() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public Window getWindow() {
        return dialog.getWindow();
    }

    /**
     * which is the tapped position: tapping the second row of ["Red","Blue"] calls
     * onItemSelected(1, "Blue"). The cast needs each item to be a String; any other CharSequence
     * would throw ClassCastException.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener == null) {
            return;
        }
        listener.onItemSelected(which, (String) items[which]);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    /**
     * Shows only when not already showing; exceptions from show() are logged instead of being
     * thrown.
     */
    public void show() {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    public void showDialog() { show(); }
}
