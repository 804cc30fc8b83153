/*
 * Lists three shareable item kinds with wire numbers 0 to 2.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

public enum PB_MarketingShareEnum {

    /**
     * 名片
     */
    @ProtoEnum(0)
    CARD_OW,

    /**
     * 营销素材
     */
    @ProtoEnum(1)
    MARKETING_MATERIAL,

    /**
     * 营销表单
     */
    @ProtoEnum(2)
    MARKETING_FORM,

    ;

    /**
     * Each _VAL constant repeats its enum constant's wire number as a compile-time int, so it can
     * be used as a switch label.
     */
    public static final int CARD_OW_VAL = 0;

    public static final int MARKETING_MATERIAL_VAL = 1;

    public static final int MARKETING_FORM_VAL = 2;

}
