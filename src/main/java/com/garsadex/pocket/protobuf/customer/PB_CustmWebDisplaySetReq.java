/*
 * Wire request that saves display settings: an int64 department id and editor id, display-name
 * strings, an int32 type code, three JSON payloads carried as plain strings, and a repeated list
 * of PB_CustmView entries.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * Wire treats the three JSON fields as ordinary strings and does not check their content, so
 * malformed JSON still encodes and decodes without error. In the type code, 3 covers both 1 and 2.
 */
public final class PB_CustmWebDisplaySetReq extends Message {

    /**
     * 部门ID
     **/
    @ProtoField(tag = 1, type = INT64)
    public Long did;
    /**
     * 修改者ID
     **/
    @ProtoField(tag = 2, type = INT64)
    public Long pid;
    /**
     * 修改者所属的部门名
     **/
    @ProtoField(tag = 3, type = STRING)
    public String dis_str;
    /**
     * 部门展示名
     **/
    @ProtoField(tag = 4, type = STRING)
    public String ps_display;
    /**
     * 自定义展示类型： 1-部门 2-人员 3-两者
     **/
    @ProtoField(tag = 5, type = INT32)
    public Integer type;
    /**
     * APP自定义展示 json字符串
     **/
    @ProtoField(tag = 6, type = STRING)
    public String app_display;
    /**
     * 客户筛选分组 json字符串
     **/
    @ProtoField(tag = 7, type = STRING)
    public String filter_group;
    /**
     * 显示方式 json字符串
     **/
    @ProtoField(tag = 8, type = STRING)
    public String dial_mode_display;
    /**
     * 视图配置
     **/
    @ProtoField(tag = 9, label = REPEATED)
    public List<PB_CustmView> view;


}
