/*
 * Defines the wire-level enum of check suppliers used by the phonesale protobuf messages, with
 * Wire's @ProtoEnum annotation fixing the number sent for each constant. Each constant also has a
 * plain int *_VAL field holding the same number, so code that deals in raw ints can name a
 * supplier without going through the enum. The two lists are kept in step only by hand: a constant
 * and its *_VAL field must carry the same number, or values read as ints will point at the wrong
 * supplier.
 */
package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.ProtoEnum;

public enum PB_CloudPhoneCheckSupplier {
    /**
     * Numbers run from 1 to 45 with no gaps, so each constant's ordinal is its number minus one;
     * for example, PB_CPCS_FIRST has ordinal 0 and number 1. No member carries 0.
     */
    @ProtoEnum(1) PB_CPCS_FIRST,
    @ProtoEnum(2) PB_CPCS_HUIHENGRUN,
    @ProtoEnum(3) PB_CPCS_HUIHENGRUN_NEW,
    @ProtoEnum(4) PB_CPCS_YIDIANXIAO,
    @ProtoEnum(5) PB_CPCS_KAXIN,
    @ProtoEnum(6) PB_CPCS_RUILING,
    @ProtoEnum(7) PB_CPCS_JIUHUA,
    @ProtoEnum(8) PB_CPCS_JXXG,
    @ProtoEnum(9) PB_CPCS_JIANMEI,
    @ProtoEnum(10) PB_CPCS_YIDIANXIAO_NEW,
    @ProtoEnum(11) PB_CPCS_MENGXIANG,
    @ProtoEnum(12) PB_CPCS_LANMAO,
    @ProtoEnum(13) PB_CPCS_SKE,
    @ProtoEnum(14) PB_CPCS_DIANHUABANG,
    @ProtoEnum(15) PB_CPCS_YIDIANXIAO_UP,
    @ProtoEnum(16) PB_CPCS_YNSX,
    @ProtoEnum(17) PB_CPCS_MEIKE_NEW,
    @ProtoEnum(18) PB_CPCS_TAIAN,
    @ProtoEnum(19) PB_CPCS_XINKADA,
    @ProtoEnum(20) PB_CPCS_DONGYUN,
    @ProtoEnum(21) PB_CPCS_QIHUABAO,
    @ProtoEnum(22) PB_CPCS_GUOTONG,
    @ProtoEnum(23) PB_CPCS_KAKA,
    @ProtoEnum(24) PB_CPCS_RUILING_NEW,
    @ProtoEnum(25) PB_CPCS_HONGRUN,
    @ProtoEnum(26) PB_CPCS_ZAONIAO,
    @ProtoEnum(27) PB_CPCS_QIHU,
    @ProtoEnum(28) PB_CPCS_ZHONEHAI,
    @ProtoEnum(29) PB_CPCS_TK,
    @ProtoEnum(30) PB_CPCS_ZHXKT,
    @ProtoEnum(31) PB_CPCS_QIZHI,
    @ProtoEnum(32) PB_CPCS_HONGRUNYUN,
    @ProtoEnum(33) PB_CPCS_KAOLA,
    @ProtoEnum(34) PB_CPCS_JIXIANGGE,
    @ProtoEnum(35) PB_CPCS_WUHAN,
    @ProtoEnum(36) PB_CPCS_TAICHENG,
    @ProtoEnum(37) PB_CPCS_KAOLA_NEW,
    @ProtoEnum(38) PB_CPCS_SALINHEI,
    @ProtoEnum(39) PB_CPCS_YIKE,
    @ProtoEnum(40) PB_CPCS_SHOULASHOU,
    @ProtoEnum(41) PB_CPCS_SDKL,
    @ProtoEnum(42) PB_CPCS_HAOMAYISHENG,
    @ProtoEnum(43) PB_CPCS_SONGYAO,
    @ProtoEnum(44) PB_CPCS_XINXIAO,
    /**
     * This is the highest number, 45. A constant appended after it would take 46 and needs its own
     * *_VAL field below.
     */
    @ProtoEnum(45) PB_CPCS_MIAOTAN;

	public static final int PB_CPCS_YNSX_VAL=16;
	public static final int PB_CPCS_RUILING_VAL=6;
	public static final int PB_CPCS_KAXIN_VAL=5;
	public static final int PB_CPCS_YIDIANXIAO_NEW_VAL=10;
	public static final int PB_CPCS_GUOTONG_VAL=22;
	public static final int PB_CPCS_JIUHUA_VAL=7;
	public static final int PB_CPCS_HUIHENGRUN_VAL=2;
	public static final int PB_CPCS_YIDIANXIAO_UP_VAL=15;
	public static final int PB_CPCS_YIDIANXIAO_VAL=4;
	public static final int PB_CPCS_DONGYUN_VAL=20;
	public static final int PB_CPCS_JIANMEI_VAL=9;
	public static final int PB_CPCS_TAIAN_VAL=18;
	public static final int PB_CPCS_MEIKE_NEW_VAL=17;
	public static final int PB_CPCS_LANMAO_VAL=12;
	public static final int PB_CPCS_QIHUABAO_VAL=21;
	public static final int PB_CPCS_SKE_VAL=13;
	public static final int PB_CPCS_JXXG_VAL=8;
	/**
	 * PB_CPCS_FIRST_VAL is the lowest value, 1; nothing here maps to 0.
	 */
	public static final int PB_CPCS_FIRST_VAL=1;
	public static final int PB_CPCS_HUIHENGRUN_NEW_VAL=3;
	public static final int PB_CPCS_KAKA_VAL=23;
	public static final int PB_CPCS_MENGXIANG_VAL=11;
	public static final int PB_CPCS_XINKADA_VAL=19;
	public static final int PB_CPCS_DIANHUABANG_VAL=14;
	/**
	 * From 24 onward the fields follow the numeric order, but the ones above are shuffled. Find a
	 * value by its name rather than by its position.
	 */
	public static final int PB_CPCS_RUILING_NEW_VAL=24;
	public static final int PB_CPCS_HONGRUN_VAL=25;
	public static final int PB_CPCS_ZAONIAO_VAL=26;
	public static final int PB_CPCS_QIHU_VAL=27;
	public static final int PB_CPCS_ZHONEHAI_VAL=28;
	public static final int PB_CPCS_TK_VAL=29;
	public static final int PB_CPCS_ZHXKT_VAL=30;
	public static final int PB_CPCS_QIZHI_VAL=31;
	public static final int PB_CPCS_HONGRUNYUN_VAL=32;
	public static final int PB_CPCS_KAOLA_VAL=33;
	public static final int PB_CPCS_JIXIANGGE_VAL=34;
	public static final int PB_CPCS_WUHAN_VAL=35;
	public static final int PB_CPCS_TAICHENG_VAL=36;
	public static final int PB_CPCS_KAOLA_NEW_VAL=37;
	public static final int PB_CPCS_SALINHEI_VAL=38;
	public static final int PB_CPCS_YIKE_VAL=39;
	public static final int PB_CPCS_SHOULASHOU_VAL=40;
	public static final int PB_CPCS_SDKL_VAL=41;
	public static final int PB_CPCS_HAOMAYISHENG_VAL=42;
	public static final int PB_CPCS_SONGYAO_VAL=43;
	public static final int PB_CPCS_XINXIAO_VAL=44;
	public static final int PB_CPCS_MIAOTAN_VAL=45;
}
