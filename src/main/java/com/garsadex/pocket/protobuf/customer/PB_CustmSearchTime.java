/*
 * Time range for a search: explicit stime and etime as INT64 values plus a FixedRelativeTime
 * preset sent as an ENUM at tag 3.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class PB_CustmSearchTime extends Message
{

    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long stime;
    @ProtoField(tag = 2, type = Datatype.INT64)
    public Long etime;
    /**
     * FRT_NONE, 0, means no relative time is set; the field itself can also be null, since it is a
     * plain reference.
     */
    @ProtoField(tag = 3, type = Datatype.ENUM)
    public FixedRelativeTime relativeTime;

    /**
     * Presets run from 0 to 7 in declaration order, so here ordinal() happens to equal the wire
     * value; the _VAL constants below must still be kept in step.
     */
    public enum FixedRelativeTime
    {
        /**
         * 表示没有设置相关时间
         */
        @ProtoEnum(value = 0)
        FRT_NONE,

        /**
         *  今天
         */
        @ProtoEnum(value = 1)
        FRT_TODAY,

        /**
         *  昨天
         */
        @ProtoEnum(value = 2)
        FRT_YESTERDAY,

        /**
         *  本周
         */
        @ProtoEnum(value = 3)
        FRT_THIS_WEEK,

        /**
         *  上周
         */
        @ProtoEnum(value = 4)
        FRT_PREVIOUS_WEEK,

        /**
         *  本月
         */
        @ProtoEnum(value = 5)
        FRT_THIS_MONTH,

        /**
         *  上月
         */
        @ProtoEnum(value = 6)
        FRT_PREVIOUS_MONTH,

        /**
         *  本年度
         */
        @ProtoEnum(value = 7)
        FRT_THIS_YEAR,

        ;

        public static final int FRT_NONE_VAL = 0;

        public static final int FRT_TODAY_VAL = 1;

        public static final int FRT_YESTERDAY_VAL = 2;

        public static final int FRT_THIS_WEEK_VAL = 3;

        public static final int FRT_PREVIOUS_WEEK_VAL = 4;

        public static final int FRT_THIS_MONTH_VAL = 5;

        public static final int FRT_PREVIOUS_MONTH_VAL = 6;

        public static final int FRT_THIS_YEAR_VAL = 7;

    }

}
