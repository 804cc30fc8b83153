package com.garsadex.pocket.uin.widget;

import android.content.Context;
import android.widget.NumberPicker;

import com.garsadex.pocket.store.entity.CityEntity;
import com.garsadex.pocket.store.entity.DistrictEntity;
import com.garsadex.pocket.store.entity.ProvinceEntity;
import com.garsadex.pocket.store.entity.StreetEntity;

/**
 * Picks an area of a province tree on three wheels: city, district, street; each wheel follows the
 * one before it.
 */
public class AreaDialog extends WheelDialog {

	private final ProvinceEntity root;
	private final NumberPicker cityWheel;
	private final NumberPicker districtWheel;
	private final NumberPicker streetWheel;

	public AreaDialog(Context context, ProvinceEntity root) {
		super(context);
		this.root = root;
		cityWheel = addWheel(names(root.getCities()));
		districtWheel = addWheel(new String[0]);
		streetWheel = addWheel(new String[0]);
		cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				fillDistricts();
			}
		});
		districtWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				fillStreets();
			}
		});
		fillDistricts();
	}

	public void setSelectedProvince(String name) {
		select(cityWheel, names(root.getCities()), name);
		fillDistricts();
	}

	public void setSelectedCity(String name) {
		select(districtWheel, names(city() == null ? null : city().getDistricts()), name);
		fillStreets();
	}

	public void setSelectedRegion(String name) {
		select(streetWheel, names(district() == null ? null : district().getStreets()), name);
	}

	private CityEntity city() {
		CityEntity[] cities = root.getCities();
		return cities == null || cities.length == 0 ? null : cities[cityWheel.getValue()];
	}

	private DistrictEntity district() {
		CityEntity city = city();
		DistrictEntity[] districts = city == null ? null : city.getDistricts();
		return districts == null || districts.length == 0 ? null : districts[districtWheel.getValue()];
	}

	private void fillDistricts() {
		CityEntity city = city();
		setValues(districtWheel, names(city == null ? null : city.getDistricts()));
		fillStreets();
	}

	private void fillStreets() {
		DistrictEntity district = district();
		setValues(streetWheel, names(district == null ? null : district.getStreets()));
	}

	private static void select(NumberPicker wheel, String[] names, String name) {
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(name)) {
				wheel.setValue(i);
			}
		}
	}

	private static String[] names(Object[] entities) {
		if (entities == null) {
			return new String[0];
		}
		String[] names = new String[entities.length];
		for (int i = 0; i < entities.length; i++) {
			Object e = entities[i];
			names[i] = e instanceof CityEntity ? ((CityEntity) e).name
					: e instanceof DistrictEntity ? ((DistrictEntity) e).name : ((StreetEntity) e).name;
		}
		return names;
	}
}
