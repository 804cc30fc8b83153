/*
 * Wire enum for a mapped field's value type, numbered 0 to 2, with int constants equal to those
 * wire numbers.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

public enum PB_MarketingFieldType {
    //0:字符型,1:数字,2:时间
    @ProtoEnum(0)
    M_STRING,
    @ProtoEnum(1)
    M_NUMBER,
    @ProtoEnum(2)
    M_DATETIME;

    public static final int M_STRING_VAL = 0;
    public static final int M_NUMBER_VAL = 1;
    public static final int M_DATETIME_VAL = 2;
}
