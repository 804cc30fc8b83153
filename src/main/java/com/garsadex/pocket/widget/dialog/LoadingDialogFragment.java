/*
 * Shows a LoadingDialog inside a DialogFragment. newInstance packs the prompt into the arguments
 * bundle. onCreateDialog later reads it back, builds the dialog, stretches its window to fill the
 * screen and blocks dismissal by touching outside.
 */
package com.garsadex.pocket.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import android.support.v4.app.DialogFragment;

/**
 * Loading弹窗
 */
public class LoadingDialogFragment extends DialogFragment {

    /**
     * 创建对话框对象
     */
    public static LoadingDialogFragment newInstance(String prompt) {
        // Keeping the prompt in the arguments rather than in a field lets the framework hand it
        // back when it recreates the fragment. An instance made with the bare constructor has no
        // arguments, so onCreateDialog would throw on it.
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();
        args.putString("prompt", prompt);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String prompt = getArguments().getString("prompt");
        LoadingDialog dialog = LoadingDialog.newInstance(getActivity(), prompt);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (params == null) {
            params = new WindowManager.LayoutParams();
        }
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        dialog.setFullScreen(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
