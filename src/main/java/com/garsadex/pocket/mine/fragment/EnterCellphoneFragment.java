/*
 * Collects a new cellphone number in one field as a ValidationFragment step. The fragment
 * registers itself as the field's focus, text and click listener, and the lookup methods here let
 * the base class pair the field with its clear icon in either direction. validate shows an alert
 * through DialogHelper and returns false for an empty or short entry.
 */
package com.garsadex.pocket.mine.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.garsadex.pocket.AppResources;
import com.garsadex.pocket.widget.dialog.DialogHelper;

public class EnterCellphoneFragment extends ValidationFragment {
    //输入框
    private EditText phoneInput;
    private ImageView clearButton;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                AppResources.LayoutRes.fragment_modify_cellphone_enter_new_cellphone, null
        );

        phoneInput = (EditText) rootView.findViewById(AppResources.IdRes.et_enter_new_cellphone);
        // The fragment itself is passed as the focus listener, text watcher and click listener,
        // which ValidationFragment must therefore implement.
        phoneInput.setOnFocusChangeListener(this);
        phoneInput.addTextChangedListener(this);
        clearButton = (ImageView) rootView.findViewById(AppResources.IdRes.iv_clear_cell_phone);
        clearButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public boolean validate() {
        // The text is trimmed before both checks. For example, " 1381234 " trims to 7 characters,
        // which is fewer than 11, so the short-number alert is shown. Any length of 11 or more
        // passes, with no upper bound or digit check.
        String pwd = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            DialogHelper.showAlert(getActivity(), AppResources.ResString.number_input_alert, dialogCallback);
            return false;
        } else if (pwd.length() < 11) {
            DialogHelper.showAlert(getActivity(), AppResources.ResString.phone_number_digit_less_than_11, dialogCallback);
            return false;
        }
        return true;
    }

    @Override
    public EditText getInput() {
        return phoneInput;
    }

    @Override
    public ImageView getClearButtonFor(EditText input) {
        // Returns null for any field other than this fragment's own input.
        return input.equals(phoneInput) ? clearButton : null;
    }

    @Override
    public ImageView getClearButtonForEditable(Editable e) {
        // Matches against the field's current Editable; any other Editable gives null.
        return phoneInput.getEditableText().equals(e) ? clearButton : null;
    }

    @Override
    public EditText getInputFor(ImageView button) {
        return clearButton.equals(button) ? phoneInput : null;
    }

    @Override
    public String getInputText() {
        // Unlike validate, this returns the text untrimmed, so surrounding spaces that passed
        // validation are still present.
        return phoneInput.getText().toString();
    }
}
