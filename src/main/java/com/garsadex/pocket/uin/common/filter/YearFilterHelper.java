package com.garsadex.pocket.uin.common.filter;

import android.content.Context;

import com.garsadex.pocket.uin.common.filter.year.YearOption;
import com.garsadex.pocket.utils.DateUtils;

import java.util.Calendar;

/**
 * Year filter helpers.
 */
public class YearFilterHelper {

	/** The year with its range, from January 1 00:00 to December 31 23:59:59.999 (app time zone). */
	public static YearOption getYearOption(Context context, int year, boolean untilNow) {
		Calendar calendar = DateUtils.newCalendar();
		calendar.clear();
		calendar.set(year, Calendar.JANUARY, 1);
		YearOption option = new YearOption();
		option.year = year;
		option.startTime = calendar.getTimeInMillis();
		calendar.add(Calendar.YEAR, 1);
		option.endTime = untilNow ? Math.min(System.currentTimeMillis(), calendar.getTimeInMillis() - 1) : calendar.getTimeInMillis() - 1;
		return option;
	}
}
