/*
 * Lets the user pick a form field type and returns it to the caller. The current choice is held in
 * the type field: 0 text, 1 number, 2 date by year, 3 date by year and hour. onCreate reads the
 * intent extra before selectDefaultType and applyFormType run. applyFormType keeps the three form
 * rows, the radio group's visibility and the checked radio button in step with type. finish always
 * puts type into the result intent under type_extra with RESULT_OK, so any exit through finish
 * returns the current selection.
 */
package com.garsadex.pocket.customer.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garsadex.pocket.AppResources;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.uin.widget.ImageDoubleLineForm;
import com.garsadex.pocket.widget.FormBinder;

public class CustomFromTypeActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ImageDoubleLineForm  textTypeForm;
    private ImageDoubleLineForm  timeTypeForm;
    private ImageDoubleLineForm  numTypeForm;
    private RadioButton          yearRadio;
    private RadioButton          yearHourRadio;
    private RadioGroup           typeGroup;
    // 0: text, 1: number, 2: date (year), 3: date (year + hour)
    private int                  type;

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(AppResources.LayoutRes.activity_form_type);
        // Views must be found before the later steps use them. Because bindListeners runs after
        // selectDefaultType, the default radio check made there does not reach the group listener.
        initViews();
        readIntentExtras();
        selectDefaultType();
        bindListeners();
        applyFormType(type);
    }

    private void initViews() {
        FormBinder.bind(this, this, this, this, AppResources.ResString.form_type, this, ImageButton.class, AppResources.ImageRes.new_back_btn,
                FormBinder.NONE);
        textTypeForm = (ImageDoubleLineForm) findViewById(AppResources.IdRes.text_type);
        numTypeForm = (ImageDoubleLineForm) findViewById(AppResources.IdRes.num_type);
        timeTypeForm = (ImageDoubleLineForm) findViewById(AppResources.IdRes.time_type);
        yearRadio = (RadioButton) findViewById(AppResources.IdRes.year);
        yearHourRadio = (RadioButton) findViewById(AppResources.IdRes.year_hour);
        typeGroup = (RadioGroup) findViewById(AppResources.IdRes.group);
    }

    private void bindListeners() {
        textTypeForm.setOnClickListener(this);
        numTypeForm.setOnClickListener(this);
        timeTypeForm.setOnClickListener(this);
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the year button counts as year plus hour; for example,
                // checking yearHourRadio sets type 3. The setChecked calls in applyFormType also
                // fire this listener, and they set the same value.
                type = (yearRadio.getId() == checkedId) ? 2 : 3;
            }
        });
    }

    private void readIntentExtras() {
        // If the extra is missing, the type defaults to 0, text.
        type = getIntent().getIntExtra("type_extra", 0);
    }

    private void selectDefaultType() {
        // For text or number types the year button is still pre-checked, so moving to the date row
        // later starts at type 2 through onClick.
        if (type != 2 && type != 3) {
            yearRadio.setChecked(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type_extra", type);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A saved type overrides the intent extra read in onCreate; if the key is absent, the
        // current type is applied again.
        applyFormType(savedInstanceState.getInt("type_extra", type));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == AppResources.IdRes.view_title_left) {
            finish();
        } else if (id == AppResources.IdRes.text_type) {
            applyFormType(0);
        } else if (id == AppResources.IdRes.num_type) {
            applyFormType(1);
        } else if (id == AppResources.IdRes.time_type) {
            // The date row keeps whichever precision the radio group shows; for example, with
            // yearHourRadio checked it picks 3.
            applyFormType(yearRadio.isChecked() ? 2 : 3);
        }
    }

    /**
     * A value outside 0 to 3 is still stored in the type field but leaves every view unchanged.
     */
    private void applyFormType(int type) {
        this.type = type;
        if (type == 0) {
            textTypeForm.setCheckState(true);
            typeGroup.setVisibility(View.GONE);
            numTypeForm.setCheckState(false);
            timeTypeForm.setCheckState(false);
            // Only the date row gets a tinted background, shown together with its radio group;
            // choosing text or number resets it to white.
            timeTypeForm.setBackgroundColor(Color.parseColor("#ffffff"));
        } else if (type == 1) {
            textTypeForm.setCheckState(false);
            typeGroup.setVisibility(View.GONE);
            numTypeForm.setCheckState(true);
            timeTypeForm.setCheckState(false);
            timeTypeForm.setBackgroundColor(Color.parseColor("#ffffff"));
        } else if (this.type == 2) {
            textTypeForm.setCheckState(false);
            typeGroup.setVisibility(View.VISIBLE);
            numTypeForm.setCheckState(false);
            timeTypeForm.setCheckState(true);
            yearRadio.setChecked(true);
            timeTypeForm.setBackgroundColor(Color.parseColor("#f4f4f4"));
        } else if (this.type == 3) {
            textTypeForm.setCheckState(false);
            typeGroup.setVisibility(View.VISIBLE);
            numTypeForm.setCheckState(false);
            timeTypeForm.setCheckState(true);
            yearHourRadio.setChecked(true);
            timeTypeForm.setBackgroundColor(Color.parseColor("#f4f4f4"));
        }
    }

    @Override
    public void finish() {
        Intent i = new Intent();
        i.putExtra("type_extra", type);
        setResult(RESULT_OK, i);
        super.finish();
    }
}
