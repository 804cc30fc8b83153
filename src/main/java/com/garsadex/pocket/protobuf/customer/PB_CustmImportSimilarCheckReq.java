/*
 * Request to check a batch of PB_Customer records before import, with an int64 psid and three
 * int32 options: srvtype and the name and contact duplicate-handling codes given in the field
 * comments.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmImportSimilarCheckReq extends Message
{
    
    @ProtoField(label = Message.Label.REPEATED, tag = 1)
    public List<PB_Customer> custms;
    
    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public Long psid;
    
    /** 0:企业、1:个人 */
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public Integer srvtype;
    
    /** 名称重复项 0:不重复，正常导入 1:合并重复项 */
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public Integer name_same_op;
    
    /** 合并重复项 */
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public Integer contact_same_op;
    
}
