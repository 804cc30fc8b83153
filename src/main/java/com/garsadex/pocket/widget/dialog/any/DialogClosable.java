/*
 * Decorator that gives a BaseDialog a close button in its top-right corner. decorate widens the
 * decor view's top and right margins by one dimension and adds an ImageView of another dimension
 * at the root view's top-right. A click runs the optional listener first and then dismisses the
 * dialog stored by attach, so attach must come before any click. adjustWindow leaves the window
 * unchanged.
 */
package com.garsadex.pocket.widget.dialog.any;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garsadex.pocket.common.R;
import com.garsadex.pocket.widget.dialog.BaseDialog;

/**
 * 让dialog带有一个关闭按钮，当关闭按钮被点击时，会调用一个回调函数，以便执行dialog dismiss的额外操作
 */
public class DialogClosable implements DialogDecorator {
    private Context context;
    private BaseDialog dialog;
    private OnCloseOnClickListener closeListener;

    public DialogClosable(Context context) {
        this.context = context;
    }

    @Override
    public void attach(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void adjustWindow(WindowManager.LayoutParams params, DisplayMetrics dm) {
        // nothing to do here
    }

    @Override
    public void decorate(FrameLayout rootView, FrameLayout decorView) {
        // The cast requires decorView to have FrameLayout params, otherwise a ClassCastException
        // follows; both margins get the same pixel size.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) decorView.getLayoutParams();
        // 多出一部分区域，以便放置关闭按钮
        lp.rightMargin = lp.topMargin = context.getResources().getDimensionPixelSize(
                R.dimen.single_dialog_lenght_of_close_button_outsize);
        decorView.setLayoutParams(lp);

        ImageView closeButton = new ImageView(context);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null listener is skipped and the dialog is still dismissed; dialog is null if
                // attach was never called.
                if (closeListener != null) {
                    closeListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        closeButton.setImageResource(R.drawable.v2__public__close_dialog);

        int edgeLength = context.getResources().getDimensionPixelSize(R.dimen.dialog_close_button_edge_len);
        FrameLayout.LayoutParams buttonlp = new FrameLayout.LayoutParams(edgeLength, edgeLength);
        buttonlp.gravity = Gravity.RIGHT | Gravity.TOP;
        // 把关闭按钮放在右上角
        rootView.addView(closeButton, buttonlp);
    }

    /**
     * 给关闭按钮增加onclick监听器
     */
    public void setOnCloseClickListener(OnCloseOnClickListener listener) {
        // Replaces any earlier listener, and null removes it.
        this.closeListener = listener;
    }

    public interface OnCloseOnClickListener {
        void onClick(View v);
    }
}
