/*
 * Enumerates the kinds of marketing material with fixed integer codes 1 to 7. getValue returns the
 * code given to the constructor, and each _VAL constant repeats that code for places that need a
 * compile-time int, such as switch case labels.
 */
package com.garsadex.pocket.protobuf.marketingcommon;

import com.squareup.wire.ProtoEnum;

public enum PB_MMType
{
	MM_HOT_ARTICLE(1),
	MM_ARTICLE(2),
	MM_HOT_POSTER(3),
	MM_POSTER(4),
	MM_MOMENT(5),
	MM_FILE(6),//文件
	MM_H5_FORM(7);

	private final int value;

	public static final int MM_HOT_ARTICLE_VAL = 1;
	public static final int MM_ARTICLE_VAL = 2;
	public static final int MM_HOT_POSTER_VAL = 3;
	public static final int MM_POSTER_VAL = 4;
	public static final int MM_MOMENT_VAL = 5;
	public static final int MM_FILE_VAL = 6;
	public static final int MM_H5_FORM_VAL = 7;
	private PB_MMType(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
