package com.garsadex.pocket.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.customer.pojo.Customer;
import com.garsadex.pocket.customer.service.CustmService;
import com.garsadex.pocket.customer.vo.CustomerLineVo;
import com.garsadex.pocket.uin.newway.result.ActivityResultParserImpl;
import com.garsadex.pocket.uin.newway.result.IntentResultParser;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Creates a customer the member follows: its name, a contact and the contact's mobile. Hands the
 * new customer's row back (ActivityResultParser extras).
 */
public class CustmCreateActivity extends BaseFragmentActivity {

	private EditText nameInput;
	private EditText contactInput;
	private EditText mobileInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(StringResources.customer_create_title);
		LinearLayout form = new LinearLayout(this);
		form.setOrientation(LinearLayout.VERTICAL);
		nameInput = input(form, StringResources.customer_his_name);
		contactInput = input(form, StringResources.contact_person);
		mobileInput = input(form, StringResources.mobile);
		Button save = new Button(this);
		save.setText(StringResources.finish);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
		form.addView(save);
		setContentView(form);
	}

	private EditText input(LinearLayout form, int hint) {
		EditText input = new EditText(this);
		input.setHint(hint);
		form.addView(input);
		return input;
	}

	private void save() {
		String name = nameInput.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			showToast(StringResources.customer_his_name);
			return;
		}
		Customer customer = new Customer();
		customer.name = name;
		Customer.CusContact contact = new Customer.CusContact();
		contact.name = contactInput.getText().toString().trim();
		contact.mobiles = new ArrayList<String>();
		String mobile = mobileInput.getText().toString().trim();
		if (!mobile.isEmpty()) {
			contact.mobiles.add(mobile);
		}
		customer.contacts = Collections.singletonList(contact);
		CustmService.createCustomer(customer, new ResultCallback() {
			@Override
			public <T> void callback(CallbackResult<T> result) {
				if (isFinishing()) {
					return;
				}
				if (result.isError) {
					showToastMessage(result.errorMsg);
					return;
				}
				CustomerLineVo line = (CustomerLineVo) result.data;
				Intent data = IntentResultParser.put(new Intent(), line);
				data.putExtra(ActivityResultParserImpl.EXTRA_RESULT_ID, line.customer);
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}
}
