/*
 * Shows each list row as a TextImageNormalForm, reusing recycled rows through the view tag. It
 * draws dividers so that the first and last rows get full-width lines tied to the header and
 * footer flags, while inner rows get only an indented top line. Subclasses set up a new form once
 * in initForm and fill it for each position in bindItem.
 */
package com.garsadex.pocket.uin.common.fragment;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsadex.pocket.AppResources;
import com.garsadex.pocket.widget.TextImageNormalForm;

/**
 * TextImageNormalForm列表的ListFragment
 */
public abstract class TextImageNormalFormListFragment<T extends Parcelable> extends BaseFormItemListFragment<T> {

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
        View view = convertView;
        TextImageNormalForm tinf = null;
        if (view == null) {
            // With no recycled view and no inflater, no row can be built, so null is returned.
            if (inflater == null) return null;
            view = inflater.inflate(AppResources.LayoutRes.widget_text_image_normal_form, parent, false);
            tinf = (TextImageNormalForm) view.findViewById(AppResources.IdRes.tinf);

            // init view
            initForm(tinf);
            // Keeping the form as the tag lets a recycled row skip findViewById in the else
            // branch.
            view.setTag(tinf);
        } else {
            tinf = (TextImageNormalForm) view.getTag();
        }

        // For three rows, row 0 shows a full-width top line only if the header is enabled. Rows 1
        // and 2 always draw an indented top line, which acts as the separator.
        if (position == 0) {
            tinf.setTopDividerIndent(false);
            tinf.showTopDivider(isHeaderEnabled());
        } else {
            tinf.setTopDividerIndent(true);
            tinf.showTopDivider(true);
        }
        if (position == (size() - 1)) {
            tinf.setBottomDividerIndent(false);
            tinf.showBottomDivider(isFooterEnabled());
        } else {
            // Inner rows hide the bottom line because the next row's top line already separates
            // them.
            tinf.showBottomDivider(false);
        }

        T item = getItem2(position);
        bindItem(tinf, item, position);
        return view;
    }

    protected void initForm(TextImageNormalForm form) {
    }

    /**
     * 绑定数据到views
     */
    protected abstract void bindItem(TextImageNormalForm form, T item, int position);
}
