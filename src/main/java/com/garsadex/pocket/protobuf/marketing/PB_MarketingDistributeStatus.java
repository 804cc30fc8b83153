/*
 * Wire enum for a distribute rule's status, numbered 0 to 2, with _VAL constants repeating those
 * wire numbers as plain ints.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

public enum PB_MarketingDistributeStatus {

    @ProtoEnum(0)
    DS_OFF,//关闭

    @ProtoEnum(1)
    DS_ON,//开启

    @ProtoEnum(2)
    DS_DEL;//删除

    public static final int DS_OFF_VAL = 0;
    public static final int DS_ON_VAL = 1;
    public static final int DS_DEL_VAL = 2;
}
