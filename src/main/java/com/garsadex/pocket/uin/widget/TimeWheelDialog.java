package com.garsadex.pocket.uin.widget;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Picks a date between start and end on wheels of calendar fields (YEAR, MONTH, DATE). Each wheel
 * with its label flag set shows its values through the listener, told which wheel it is (1 the
 * first, 2 the second, ...).
 */
public class TimeWheelDialog extends WheelDialog {

	/** Formats a wheel's value. */
	public interface Listener {
		String formatTimeLabel(int value, Calendar cal, boolean selected, int unitLabelType);
	}

	private final Calendar start;
	private final Calendar end;
	private final Calendar selected;
	private final int[] fields;
	private final int[] labelFlags;
	private final Listener listener;
	private final NumberPicker[] wheels;

	public TimeWheelDialog(Context context, Calendar start, Calendar end, Calendar selected, int[] fields, int[] labelFlags,
			Listener listener, boolean cyclic) {
		super(context);
		this.start = start;
		this.end = end;
		this.selected = (Calendar) selected.clone();
		this.fields = fields;
		this.labelFlags = labelFlags;
		this.listener = listener;
		wheels = new NumberPicker[fields.length];
		for (int i = 0; i < fields.length; i++) {
			final int index = i;
			wheels[i] = addWheel(new String[0]);
			wheels[i].setWrapSelectorWheel(cyclic);
			wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
				@Override
				public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
					setField(TimeWheelDialog.this.fields[index], min(index) + newVal);
					fill();
				}
			});
		}
		fill();
	}

	private int min(int index) {
		int field = fields[index];
		return field == Calendar.YEAR || atBound(start, field) ? start.get(field) : selected.getActualMinimum(field);
	}

	private int max(int index) {
		int field = fields[index];
		return field == Calendar.YEAR || atBound(end, field) ? end.get(field) : selected.getActualMaximum(field);
	}

	/** Whether the picked date shares the bound's year, and also its month for a day field. */
	private boolean atBound(Calendar bound, int field) {
		return (field == Calendar.MONTH || field == Calendar.DATE)
				&& selected.get(Calendar.YEAR) == bound.get(Calendar.YEAR)
				&& (field == Calendar.MONTH || selected.get(Calendar.MONTH) == bound.get(Calendar.MONTH));
	}

	/** Sets a field, keeping the day within the resulting month. */
	private void setField(int field, int value) {
		int day = selected.get(Calendar.DATE);
		selected.set(Calendar.DATE, 1);
		selected.set(field, value);
		if (field != Calendar.DATE) {
			selected.set(Calendar.DATE, Math.min(day, selected.getActualMaximum(Calendar.DATE)));
		}
	}

	/** Shows each wheel's values for the date picked so far. */
	private void fill() {
		for (int i = 0; i < fields.length; i++) {
			int min = min(i);
			int max = max(i);
			if (selected.get(fields[i]) > max) {
				setField(fields[i], max);
			} else if (selected.get(fields[i]) < min) {
				setField(fields[i], min);
			}
			String[] labels = new String[max - min + 1];
			for (int v = min; v <= max; v++) {
				boolean isSelected = v == selected.get(fields[i]);
				labels[v - min] = labelFlags != null && i < labelFlags.length && labelFlags[i] == 1 && listener != null
						? listener.formatTimeLabel(v, selected, isSelected, i + 1) : String.valueOf(v);
			}
			setValues(wheels[i], labels);
			wheels[i].setValue(selected.get(fields[i]) - min);
		}
	}

	public Calendar getSelectedDate() {
		return (Calendar) selected.clone();
	}
}
