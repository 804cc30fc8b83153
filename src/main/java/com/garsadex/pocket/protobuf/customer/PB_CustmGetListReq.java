/*
 * Request for a customer list built from nested id and version pairs, an int32 filter type, and
 * optional sorting and filter inputs. Tags are declared out of numeric order; Wire encodes by tag,
 * so reordering the declarations changes nothing on the wire.
 */
package com.garsadex.pocket.protobuf.customer;

import com.garsadex.pocket.protobuf.common.PB_MapPostion;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmGetListReq extends Message
{
    
    /**
     * 用户在这个版本查询到的ID
     */
    public static final class PB_CustmIdver extends Message
    {
        
        /**
         * Marked REQUIRED, unlike version, so an entry is incomplete without custmid.
         */
        @ProtoField(tag = 1, type = Message.Datatype.INT64, label = Message.Label.REQUIRED)
        public Long custmid;
        
        @ProtoField(tag = 2, type = Message.Datatype.INT32)
        public Integer version;
        
    }
    
    /**
     * Wire numbers 0 and 1 equal the CFT_*_VAL constants; ftype stores them as a plain int32.
     */
    public enum PB_CustmFilterType
    {
        
        /** 关注客户 */
        @ProtoEnum(0)
        CFT_FOLLOWED,
        /** 全盘客户 */
        @ProtoEnum(1)
        CFT_CCTO;
        
        public static final int CFT_FOLLOWED_VAL = 0;
        
        public static final int CFT_CCTO_VAL = 1;
        
    }
    
    @ProtoField(label = Message.Label.REPEATED, tag = 1)
    public List<PB_CustmIdver> custms;
    
    /**
     * 要同时根据时间内移动情况排序才会有效
     */
    @ProtoField(tag = 8)
    public PB_MapPostion current_pos;
    
    /**
     * Declared int32 rather than ENUM, so out-of-range numbers still decode without error.
     */
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public Integer ftype;
    
    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public Long start_custmid;
    
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public Integer count;
    
    /**
     * 和注意类型配合使用,低一位的数据对应1,再低一位对应2,依次类推
     */
    @ProtoField(tag = 6, type = Message.Datatype.INT64)
    public Long stype;
    
    /**
     * 注意多数情况下应该和stype配合使用
     */
    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public Integer skip;
    
    /**
     * 要同时根据时间内情况排序才会有效
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 5)
    public List<PB_CustmTypeRecord> types;
    
    /**
     * PB_CustmFilter is also the only field of PB_CustmGetMobileReq.
     */
    @ProtoField(tag = 9)
    public PB_CustmFilter filter;
    
}
