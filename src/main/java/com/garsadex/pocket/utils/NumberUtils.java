package com.garsadex.pocket.utils;

import com.garsadex.pocket.utils.format.FormatException;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number helpers.
 */
public class NumberUtils {

	/** a / b, rounded to 4 decimals; throws ArithmeticException for b = 0. */
	public static double divide(double a, double b) {
		if (b == 0) {
			throw new ArithmeticException("divide by zero");
		}
		return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 4, RoundingMode.HALF_UP).doubleValue();
	}

	/** The value with two decimals, e.g. 123.45; not for NaN or infinity. */
	public static String format(double value) throws FormatException {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			throw new FormatException("not a number: " + value);
		}
		return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}
}
