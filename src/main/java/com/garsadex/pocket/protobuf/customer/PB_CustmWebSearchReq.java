/*
 * Wire request for a paged keyword search over customers: a key, a count limit and a skip offset,
 * int32 codes for search type, caller scope and contact property, a repeated list of ids to leave
 * out, and a flag asking only for records without permission.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * count and skip page through the results: count 20 with skip 40 asks for the third page of
 * twenty. type and scope are int32 codes whose values are given at each field, and any field left
 * unset stays null.
 */
public final class PB_CustmWebSearchReq extends Message {

    /**
     * 请求关键字
     **/
    @ProtoField(tag = 1, type = STRING)
    public String key;

    /**
     * 限定返回数量
     **/
    @ProtoField(tag = 2, type = INT32)
    public Integer count;

    /**
     * 跳过数量
     **/
    @ProtoField(tag = 3, type = INT32)
    public Integer skip;

    /**
     * 搜索标志位，不填或 0, 查询所有，有 1: 仅查  我的客户和公海客户
     **/
    @ProtoField(tag = 4, type = INT32)
    public Integer type;

    /**
     * 0：本公司老板，查公司所有客户；1、本公司职员，查有权限的客户
     **/
    @ProtoField(tag = 5, type = INT32)
    public Integer scope;

    /**
     * 查询联系人时, 搜索指定的属性 id
     **/
    @ProtoField(tag = 6, type = INT32)
    public Integer prop_id;

    /**
     * 搜索结果不包含的客户id(修改时调用)
     **/
    @ProtoField(tag = 7, type = INT64, label = REPEATED)
    public List<Long> except_cids;
    
    /**
     * 为true时，只返回无权限
     **/
    @ProtoField(tag = 8, type = BOOL)
    public Boolean none_permit;

}
