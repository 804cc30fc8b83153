/*
 * Enumerates eight third-party channels, numbered 1 to 8, each with a matching int constant. The
 * clue, clue-sync and authorization-push messages use it.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.ProtoEnum;

public enum PB_MarketingThirdChannel {

    /**
     * 百度
     */
    @ProtoEnum(1)
    CHANNEL_BAIDU,

    /**
     * 头条
     */
    @ProtoEnum(2)
    CHANNEL_TOUTIAO,

    /**
     * 腾讯
     */
    @ProtoEnum(3)
    CHANNEL_TENCENT,

    /**
     * 微信公众号
     */
    @ProtoEnum(4)
    CHANNEL_WECHAT,

    /**
     * 新浪微博
     */
    @ProtoEnum(5)
    CHANNEL_MICRO_BLOG,

    /**
     * QQ
     */
    @ProtoEnum(6)
    CHANNEL_QQ,

    /**
     * qq空间
     */
    @ProtoEnum(7)
    CHANNEL_QQ_ZONE,

    /**
     * 浏览器表单(仅展示)
     */
    @ProtoEnum(8)
    CHANNEL_BROWSER_NOR,

    /**
     * Add new channels above this semicolon with an unused number and a matching _VAL constant.
     */
    ;

    public static final int CHANNEL_BAIDU_VAL = 1;

    public static final int CHANNEL_TOUTIAO_VAL = 2;

    public static final int CHANNEL_TENCENT_VAL = 3;

    public static final int CHANNEL_WECHAT_VAL = 4;

    public static final int CHANNEL_MICRO_BLOG_VAL = 5;

    public static final int CHANNEL_QQ_VAL = 6;

    public static final int CHANNEL_QQ_ZONE_VAL = 7;

    public static final int CHANNEL_BROWSER_NOR_VAL = 8;

}
