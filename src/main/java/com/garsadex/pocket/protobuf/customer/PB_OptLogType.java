/*
 * Wire enum of operation-log types, with an int constant for each wire value. Declaration order
 * differs from numeric order: 16, 7, 32 and 8 are interleaved, and 64 through 71 form a separate
 * block. Because of this, ordinal() does not match the wire value, so only the @ProtoEnum number
 * or the _VAL constant should be stored or compared.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_OptLogType {
	@ProtoEnum(0) OPT_ADD,
	@ProtoEnum(1) OPT_MODIFIFY,
	@ProtoEnum(2) OPT_DELETE,
	@ProtoEnum(3) OPT_CREATE,
	@ProtoEnum(4) OPT_RESTORE,
	@ProtoEnum(5) OPT_REMOVE,
	@ProtoEnum(6) OPT_CORVER,
	/**
	 * Ordinal 7 here carries wire value 16, and OPT_MERGE below has ordinal 8 but wire value 7.
	 */
	@ProtoEnum(16) OPT_USERDEFINE,
	@ProtoEnum(7) OPT_MERGE,
	@ProtoEnum(32) OPT_PROPERTIES,
	@ProtoEnum(8) OPT_Alloc,
	@ProtoEnum(64) OPT_PS_ALLOC,
	@ProtoEnum(65) OPT_PS_GET,
	@ProtoEnum(66) OPT_PS_M2PS,
	@ProtoEnum(67) OPT_PS_R2P,
	@ProtoEnum(68) OPT_PS_BACK,
	@ProtoEnum(69) OPT_PS_RECYCLE,
	/** 获取时签到匹配到的简单时间的自动分配*/
	@ProtoEnum(70) OPT_PS_AUTO_REALTIME_ALLOC,
	/** 定时任务扫描得到的自动分配*/
	@ProtoEnum(71) OPT_PS_AUTO_TIMING_ALLOC;
	/**
	 * These constants mirror the annotations one to one; a value added above needs a matching
	 * constant here with the same number.
	 */
	public static final int OPT_ADD_VAL = 0;
	public static final int OPT_MODIFIFY_VAL = 1;
	public static final int OPT_DELETE_VAL = 2;
	public static final int OPT_CREATE_VAL = 3;
	public static final int OPT_RESTORE_VAL = 4;
	public static final int OPT_REMOVE_VAL = 5;
	public static final int OPT_CORVER_VAL = 6;
	public static final int OPT_USERDEFINE_VAL = 16;
	public static final int OPT_MERGE_VAL = 7;
	public static final int OPT_PROPERTIES_VAL = 32;
	public static final int OPT_Alloc_VAL = 8;
	public static final int OPT_PS_ALLOC_VAL = 64;
	public static final int OPT_PS_GET_VAL = 65;
	public static final int OPT_PS_M2PS_VAL = 66;
	public static final int OPT_PS_R2P_VAL = 67;
	public static final int OPT_PS_BACK_VAL = 68;
	public static final int OPT_PS_RECYCLE_VAL = 69;
	public static final int OPT_PS_AUTO_REALTIME_ALLOC_VAL = 70;
	public static final int OPT_PS_AUTO_TIMING_ALLOC_VAL = 71;
}
