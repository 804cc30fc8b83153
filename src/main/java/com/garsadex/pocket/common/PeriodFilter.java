package com.garsadex.pocket.common;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.garsadex.pocket.uin.common.FilterBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The state of a period filter: the selected option of its list and, once a custom day, week,
 * month or year was picked, that period's label ("title\nvalue"). Options 2, 5, 8 and 11 of the
 * list are the custom day, week, month and year.
 */
public class PeriodFilter {

    /** What kind of period was picked. */
    public enum PeriodType {
        Day, Week, Month, Year
    }

    /** A picked period; end is its last millisecond. */
    public static class PickedPeriod {
        public PeriodType type;
        public long start;
        public long end;
    }

    public interface OnPeriodPickedListener {
        void onPeriodPicked(PickedPeriod period);
    }

    private static final TimeZone ZONE = TimeZone.getTimeZone("GMT+8");

    private final Activity activity;

    public String customLabel;
    public boolean dayPicked;
    public boolean weekPicked;
    public boolean monthPicked;
    public boolean yearPicked;
    public int selectedIndex;

    public PeriodFilter(Activity activity, int selectedIndex) {
        this.activity = activity;
        this.selectedIndex = selectedIndex;
    }

    /** Forgets the custom period. */
    public void reset() {
        customLabel = null;
        dayPicked = false;
        weekPicked = false;
        monthPicked = false;
        yearPicked = false;
    }

    /** Asks for a date and gives the day, week, month or year (by option) it falls in. */
    public void showPicker(FilterBar bar, final int option, final OnPeriodPickedListener listener) {
        Calendar now = Calendar.getInstance(ZONE);
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                pick(option, year, month, dayOfMonth, listener);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Takes the period of this kind (by option) around the given date. */
    private void pick(int option, int year, int month, int dayOfMonth, OnPeriodPickedListener listener) {
        Calendar calendar = Calendar.getInstance(ZONE, Locale.CHINA);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        PickedPeriod period = new PickedPeriod();
        int field;
        String pattern;
        reset();
        if (option == 2) {
            period.type = PeriodType.Day;
            field = Calendar.DAY_OF_MONTH;
            pattern = "M月d日";
            dayPicked = true;
        } else if (option == 5) {
            period.type = PeriodType.Week;
            field = Calendar.WEEK_OF_YEAR;
            calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            pattern = "M月d日起";
            weekPicked = true;
        } else if (option == 8) {
            period.type = PeriodType.Month;
            field = Calendar.MONTH;
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            pattern = "yyyy年M月";
            monthPicked = true;
        } else {
            period.type = PeriodType.Year;
            field = Calendar.YEAR;
            calendar.set(Calendar.DAY_OF_YEAR, 1);
            pattern = "yyyy年";
            yearPicked = true;
        }
        period.start = calendar.getTimeInMillis();
        calendar.add(field, 1);
        period.end = calendar.getTimeInMillis() - 1;
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(ZONE);
        String[] options = activity.getResources().getStringArray(com.garsadex.pocket.IntRes.callstat_mylook_time);
        customLabel = options[option] + "\n" + format.format(period.start);
        selectedIndex = option;
        listener.onPeriodPicked(period);
    }
}
