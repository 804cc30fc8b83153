package com.garsadex.pocket.mine.fragment;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.garsadex.pocket.base.BaseFragment;

/**
 * A step of an input screen that checks its input before the host moves on. It is the focus,
 * text and click listener of its views: an input's clear button shows while the input has focus
 * and text, and a tap on the button empties its input.
 */
public abstract class ValidationFragment extends BaseFragment implements View.OnFocusChangeListener, TextWatcher,
        View.OnClickListener {

    /** The OK of a refused input's alert: puts the focus back on the input. */
    protected final DialogInterface.OnClickListener dialogCallback = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (getInput() != null) {
                getInput().requestFocus();
            }
        }
    };

    /** Whether the input may be handed on; if not, an alert tells why. */
    public abstract boolean validate();

    public abstract EditText getInput();

    /** The clear button of the input, or null when it is not this step's. */
    public abstract ImageView getClearButtonFor(EditText input);

    /** The clear button of the input whose text this is, or null. */
    public abstract ImageView getClearButtonForEditable(Editable e);

    /** The input the clear button empties, or null. */
    public abstract EditText getInputFor(ImageView button);

    public abstract String getInputText();

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof EditText) {
            EditText input = (EditText) v;
            showClearButton(getClearButtonFor(input), hasFocus && input.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ImageView button = getClearButtonForEditable(s);
        EditText input = button != null ? getInputFor(button) : null;
        showClearButton(button, s.length() > 0 && input != null && input.hasFocus());
    }

    @Override
    public void onClick(View v) {
        if (v instanceof ImageView) {
            EditText input = getInputFor((ImageView) v);
            if (input != null) {
                input.setText("");
                input.requestFocus();
            }
        }
    }

    private static void showClearButton(ImageView button, boolean shown) {
        if (button != null) {
            button.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
