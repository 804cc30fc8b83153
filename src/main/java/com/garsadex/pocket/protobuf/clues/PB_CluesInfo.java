/*
 * Summary row for one clue as listed in PB_CluesGetListRsp: numeric clue id, owner pid,
 * third-party id, company name, creation time and clue type.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

public final class PB_CluesInfo extends Message {
    /**
     * INT64 here, while PB_ChestnutClue carries its clueId as a STRING.
     */
    @ProtoField(tag = 1, type = INT64)
    public Long clueId;         //id
    @ProtoField(tag = 6, type = ENUM)
    public PB_CluesType clueType;      //类型
    @ProtoField(tag = 4, type = STRING)
    public String companyName;  //公司名称
    @ProtoField(tag = 5, type = INT64)
    public Long createTime;     //创建时间
    @ProtoField(tag = 2, type = INT64)
    public Long pid;            //所属员工id
    @ProtoField(tag = 3, type = STRING)
    public String thirdClueId;  //第三方id
}
