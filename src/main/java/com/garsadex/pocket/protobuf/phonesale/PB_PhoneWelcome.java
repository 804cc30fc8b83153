package com.garsadex.pocket.protobuf.phonesale;

import com.garsadex.pocket.protobuf.attachment.PB_Attachment;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 欢迎语配置
 */
public final class PB_PhoneWelcome extends Message {

	/** 单条欢迎语 */
	public static final class PB_Welcome extends Message {
		/** 欢迎语记录ID */
		@ProtoField(tag = 1, type = Datatype.INT64)
		public Long id;

		/** 名字 */
		@ProtoField(tag = 2, type = Datatype.STRING)
		public String name;

		/** 创建时间 */
		@ProtoField(tag = 3, type = Datatype.INT64)
		public Long createTime;

		/** 录音时长 */
		@ProtoField(tag = 4, type = Datatype.INT32)
		public Integer talkLen;

		/** 录音 */
		@ProtoField(tag = 5)
		public PB_Attachment voice;
	}

	/** 是否开启 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer open;

	/** 版本号 */
	@ProtoField(tag = 2, type = Datatype.INT32)
	public Integer version;

	/** 正在使用的欢迎语的id */
	@ProtoField(tag = 3, type = Datatype.INT64)
	public Long userId;

	/** 自动挂机 */
	@ProtoField(tag = 4, type = Datatype.INT32)
	public Integer autoClose;

	@ProtoField(tag = 5, type = Datatype.INT32)
	public Integer autoCloseTime;

	/** 欢迎语列表 */
	@ProtoField(tag = 6, label = Label.REPEATED)
	public List<PB_Welcome> welcomeList;

}
