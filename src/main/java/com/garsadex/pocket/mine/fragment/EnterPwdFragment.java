/*
 * Collects a password in one field as a ValidationFragment step. It registers itself as the
 * field's focus, text and click listener and pairs the field with its clear icon for the base
 * class. validate shows an alert through DialogHelper and returns false for an empty or short
 * entry.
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

public class EnterPwdFragment extends ValidationFragment {

    //输入框
    private EditText passwordInput;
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
                AppResources.LayoutRes.fragment_modify_cellphone_enter_pwd, null
        );

        passwordInput = (EditText) rootView.findViewById(AppResources.IdRes.et_enter_pwd);
        // The fragment itself serves as focus listener, text watcher and click listener, so
        // ValidationFragment must implement those interfaces.
        passwordInput.setOnFocusChangeListener(this);
        passwordInput.addTextChangedListener(this);
        clearButton = (ImageView) rootView.findViewById(AppResources.IdRes.iv_clear_pwd);
        clearButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public boolean validate() {
        // Not trimmed, so spaces count. Three spaces fail with the length alert because isEmpty
        // checks only for zero length, while four spaces pass. Any entry of 4 or more characters
        // is accepted.
        String pwd = passwordInput.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            DialogHelper.showAlert(getActivity(), AppResources.ResString.validate_input_password, dialogCallback);
            return false;
        } else if (pwd.length() < 4) {
            DialogHelper.showAlert(getActivity(), AppResources.ResString.passwords_length_err, dialogCallback);
            return false;
        }
        return true;
    }

    @Override
    public EditText getInput() {
        return passwordInput;
    }

    @Override
    public ImageView getClearButtonFor(EditText input) {
        // Returns null for any field other than passwordInput.
        return input.equals(passwordInput) ? clearButton : null;
    }

    @Override
    public ImageView getClearButtonForEditable(Editable e) {
        // Compares with the field's current Editable; any other Editable yields null.
        return passwordInput.getEditableText().equals(e) ? clearButton : null;
    }

    @Override
    public EditText getInputFor(ImageView button) {
        // Returns null unless the clicked view is this fragment's clear icon.
        return clearButton.equals(button) ? passwordInput : null;
    }

    @Override
    public String getInputText() {
        return passwordInput.getText().toString();
    }
}
