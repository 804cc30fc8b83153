/*
 * Enum of five clue sources encoded as 1 to 5 on the wire, with int constants repeating those
 * numbers.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

public enum PB_MarketingClueFromEnum {
    // 卡片
    @ProtoEnum(1)
    FROM_MOA_CARD,
    @ProtoEnum(2)
    FROM_MOA_OW,
    // 文章
    @ProtoEnum(3)
    FROM_MOA_ARTICLE,
    // H5表单
    @ProtoEnum(4)
    FROM_MOA_H5_FORM,
    // 文件
    @ProtoEnum(5)
    FROM_MOA_FILE;

    public static final int FROM_MOA_FILE_VAL = 5;
    public static final int FROM_MOA_H5_FORM_VAL = 4;
    public static final int FROM_MOA_ARTICLE_VAL = 3;
    public static final int FROM_MOA_OW_VAL = 2;
    public static final int FROM_MOA_CARD_VAL = 1;
}
