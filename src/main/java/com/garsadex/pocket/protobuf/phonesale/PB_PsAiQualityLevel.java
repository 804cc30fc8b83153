/*
 * Grades AI quality on a numeric scale. Low through Critical are spaced by tens from 10 to 40,
 * with Unknown at 0 and None at 1 below them, and the *_VAL ints mirror these numbers.
 */
package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.ProtoEnum;

public enum PB_PsAiQualityLevel {
    @ProtoEnum(0) Unknown,
    @ProtoEnum(1) None,
    /**
     * The gaps of ten leave room for new levels between the existing ones without renumbering.
     */
    @ProtoEnum(10) Low,
    @ProtoEnum(20) Middle,
    @ProtoEnum(30) High,
    @ProtoEnum(40) Critical;

	public static final int Low_VAL=10;
	public static final int Critical_VAL=40;
	public static final int Unknown_VAL=0;
	public static final int None_VAL=1;
	public static final int Middle_VAL=20;
	public static final int High_VAL=30;
}
