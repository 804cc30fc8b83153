package com.garsadex.pocket.uin.common.filter.year;

/**
 * A year of a year filter: the year and its first and last moment (ms). Equal when the years are.
 */
public class YearOption {

	public int year;
	public long startTime;
	public long endTime;

	@Override
	public boolean equals(Object o) {
		return o instanceof YearOption && ((YearOption) o).year == year;
	}

	@Override
	public int hashCode() {
		return year;
	}

	@Override
	public String toString() {
		return year + "年";
	}
}
