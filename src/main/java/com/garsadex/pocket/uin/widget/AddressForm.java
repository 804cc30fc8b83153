package com.garsadex.pocket.uin.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsadex.pocket.widget.Form;

import java.util.Objects;

/**
 * An address row in two parts: the area (province, city, region; tapped to pick) and the details.
 */
public class AddressForm extends Form {

	private final TextView regionView;
	private final EditText detailsView;
	private String province;
	private String city;
	private String region;
	private String backup;

	public AddressForm(Context context) {
		super(context);
		LinearLayout parts = new LinearLayout(context);
		parts.setOrientation(VERTICAL);
		regionView = new TextView(context);
		detailsView = new EditText(context);
		parts.addView(regionView);
		parts.addView(detailsView);
		addView(parts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setArea(String province, String city, String region) {
		this.province = province;
		this.city = city;
		this.region = region;
		regionView.setText(join(province, city, region));
	}

	/** The area as shown, "" when none was picked. */
	public String getRegionFormValue() {
		return regionView.getText().toString();
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getRegion() {
		return region;
	}

	public void setAddressDetails(String details) {
		detailsView.setText(details);
	}

	public String getAddressDetails() {
		return detailsView.getText().toString();
	}

	/** The area and the details as one text. */
	public String getFullAddress() {
		return join(province, city, region) + getAddressDetails();
	}

	public void backup() {
		backup = getAddressDetails();
	}

	/** Whether the details differ from the original (null counts as empty). */
	public boolean isChanged(Object original) {
		return !Objects.equals(getAddressDetails().trim(), original == null ? "" : original.toString().trim());
	}

	public void setRegionClickListener(View.OnClickListener listener) {
		regionView.setOnClickListener(listener);
		regionView.setClickable(listener != null);
	}

	public void setAddressDetailsEnable(boolean enabled) {
		detailsView.setEnabled(enabled);
	}

	public void setDetailHint(String hint) {
		detailsView.setHint(hint);
	}

	/** Shows a fixed text in place of the area, without the picker's arrow. */
	public void setRegionValueWithoutIcon(String value) {
		regionView.setText(value);
		regionView.setCompoundDrawables(null, null, null, null);
	}

	public void setRegionEditable(boolean editable) {
		regionView.setEnabled(editable);
	}

	private static String join(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			if (!TextUtils.isEmpty(part)) {
				sb.append(part);
			}
		}
		return sb.toString();
	}
}
