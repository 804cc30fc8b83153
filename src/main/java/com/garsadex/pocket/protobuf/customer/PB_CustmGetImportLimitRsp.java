/*
 * Response with an int32 result, a boolean is_white_list_did and two int32 import limits whose
 * meaning depends on the edition, as the field comments say.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PB_CustmGetImportLimitRsp extends Message
{
    
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer result;
    /**
     * Boxed Boolean, so an unset value is null and stays distinct from false.
     */
    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public Boolean is_white_list_did;
    /**
     * 自建版：可导入最多条数
     * saas版：可导入最多线索条数
     */
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public Integer customer_import_limit;
    /**
     * saas版：可导入最多实例条数
     */
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public Integer customer_import_limit2;
    
}
