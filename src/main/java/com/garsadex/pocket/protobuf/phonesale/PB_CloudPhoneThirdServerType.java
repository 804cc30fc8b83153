/*
 * Defines the wire-level enum of third-party server types for the phonesale messages, with
 * @ProtoEnum fixing the number sent for each constant. A parallel set of int *_VAL fields repeats
 * those numbers for code that works with raw ints. Unlike the supplier enum, numbering starts at 0
 * and has a gap, so an ordinal and a wire number can differ.
 */
package com.garsadex.pocket.protobuf.phonesale;

import com.squareup.wire.ProtoEnum;

public enum PB_CloudPhoneThirdServerType {
    /**
     * Numbering starts at 0, so YUNTONGXIN is a real member holding the value 0.
     */
    @ProtoEnum(0) YUNTONGXIN,
    @ProtoEnum(1) JIUYUN,
    @ProtoEnum(2) SAIPU,
	@ProtoEnum(3) DYUNTONGXIN,
	@ProtoEnum(4) JIUHUA,
	@ProtoEnum(5) ZHIBO,
	@ProtoEnum(6) FENGZHIYUN,
	@ProtoEnum(7) KAXIN,
	@ProtoEnum(8) YOUXIAO,
	@ProtoEnum(9) YOUXIAO_LIANTONG,
	@ProtoEnum(10) YOUXIAO_YIDONG,
	@ProtoEnum(11) KAXIN_SECOND,
	@ProtoEnum(12) FS_CTS,
	@ProtoEnum(13) RENZHONG,
	@ProtoEnum(14) YUNSHENG,
	@ProtoEnum(15) NANXING,
	@ProtoEnum(16) YIXUN,
	@ProtoEnum(17) QXE_SIP,
	@ProtoEnum(18) ZJT_SIP,
	/**
	 * Number 19 is skipped. From here on, ordinal() is one less than the wire number:
	 * YOUXIAO_LIUHE has ordinal 19 but number 20, and YIYUNHU has ordinal 42 but number 43.
	 */
	@ProtoEnum(20) YOUXIAO_LIUHE,
	@ProtoEnum(21) RENZHONG_DIANXIN,
	@ProtoEnum(22) RUILING,
	@ProtoEnum(23) HUTATA,
	@ProtoEnum(24) HONGYAN,
	@ProtoEnum(25) BAIDU,
	@ProtoEnum(26) KAKA,
	@ProtoEnum(27) KUAIMA,
	@ProtoEnum(28) HUANHU,
	/**
	 * These mixed-case constants keep their exact case in the matching *_VAL field names.
	 */
	@ProtoEnum(29) BaDuYun,
	@ProtoEnum(30) LianXiYun,
	@ProtoEnum(31) JiMaoYun,
	@ProtoEnum(32) JiaTuoBao,
	@ProtoEnum(33) HEXIANG,
	@ProtoEnum(34) DUOFANGYUN,
	@ProtoEnum(35) DIANXIN_LIUHE,
	@ProtoEnum(36) AHDUOFANGYUN,
	@ProtoEnum(37) KAXUN,
	@ProtoEnum(38) KAOLA,
	@ProtoEnum(39) JUNDING,
	@ProtoEnum(40) YIXIN,
	@ProtoEnum(41) JIUGUAN,
	@ProtoEnum(42) SHANGJI,
	@ProtoEnum(43) YIYUNHU;

	public static final int YUNTONGXIN_VAL=0;
	public static final int JIUYUN_VAL=1;
	public static final int SAIPU_VAL=2;
	public static final int DYUNTONGXIN_VAL=3;
	public static final int JIUHUA_VAL=4;
	public static final int ZHIBO_VAL=5;
	public static final int FENGZHIYUN_VAL=6;
	public static final int KAXIN_VAL=7;
	public static final int YOUXIAO_VAL=8;
	public static final int YOUXIAO_LIANTONG_VAL=9;
	public static final int YOUXIAO_YIDONG_VAL=10;
	public static final int KAXIN_SECOND_VAL=11;
	public static final int FS_CTS_VAL=12;
	public static final int RENZHONG_VAL=13;
	public static final int YUNSHENG_VAL=14;
	public static final int NANXING_VAL=15;
	public static final int YIXUN_VAL=16;
	public static final int QXE_SIP_VAL=17;
	public static final int ZJT_SIP_VAL=18;
	/**
	 * The value jumps from 18 to 20 here to match the gap in the enum; no field holds 19.
	 */
	public static final int YOUXIAO_LIUHE_VAL=20;
	public static final int RENZHONG_DIANXIN_VAL=21;
	public static final int RUILING_VAL=22;
	public static final int HUTATA_VAL=23;
	public static final int HONGYAN_VAL=24;
	public static final int BAIDU_VAL=25;
	public static final int KAKA_VAL=26;
	public static final int KUAIMA_VAL=27;
	public static final int HUANHU_VAL=28;
	public static final int BaDuYun_VAL=29;
	public static final int LianXiYun_VAL=30;
	public static final int JiMaoYun_VAL=31;
	public static final int JiaTuoBao_VAL=32;
	public static final int HEXIANG_VAL=33;
	public static final int DUOFANGYUN_VAL=34;
	public static final int DIANXIN_LIUHE_VAL=35;
	public static final int AHDUOFANGYUN_VAL=36;
	public static final int KAXUN_VAL=37;
	public static final int KAOLA_VAL=38;
	public static final int JUNDING_VAL=39;
	public static final int YIXIN_VAL=40;
	public static final int JIUGUAN_VAL=41;
	public static final int SHANGJI_VAL=42;
	public static final int YIYUNHU_VAL=43;
}
