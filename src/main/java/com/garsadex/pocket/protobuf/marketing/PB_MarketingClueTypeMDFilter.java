/*
 * Three-value enum numbered 1 to 3, with WECHAR_MD spelled as shown and each _VAL constant
 * matching its annotation.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

public enum PB_MarketingClueTypeMDFilter {
    @ProtoEnum(1)
    CUSTOMER_MD,
    @ProtoEnum(2)
    WECHAR_MD,
    @ProtoEnum(3)
    VISITOR_MD;

    public static final int VISITOR_MD_VAL = 3;//访客
    public static final int WECHAR_MD_VAL = 2;//微信
    public static final int CUSTOMER_MD_VAL = 1;//客户线索
}
