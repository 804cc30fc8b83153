/*
 * Holds one lead collected from a third-party ad channel: contact and personal details, the ad
 * plan, unit, creative, keyword and store it came from, its distribution state, an optional call
 * recording, and tags. Fields are matched on the wire by their tag numbers, not by their order in
 * the class, so the tags here appear out of sequence. Changing any tag number breaks every peer
 * that reads this message, while moving a declaration does not. Each scalar field is a boxed type,
 * so an absent value reads as null rather than zero or an empty string.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.garsadex.pocket.protobuf.attachment.PB_Attachment;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * Most values from the ad side are strings, while clue_id, page_id, custom_id, distribute_pid and
 * the two distribution id lists hold 64-bit numbers. Time fields mix types: create_time,
 * moa_create_time, distribute_time and answer_time are INT64, but clue_time is a string.
 * clue_level_id is an INT64 rather than an enum, so its level codes are compared as long values.
 * When has_distributed or auto_distribute is null, the reader must apply the default given in that
 * field's note, because nothing here fills it in.
 */
public final class PB_MarketingThirdClueInfo extends Message {

    /**
     * 原始线索id
     */
    @ProtoField(tag = 2, type = Datatype.INT64)
    public Long clue_id;

    /**
     * 姓名
     */
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String name;

    /**
     * 线索来源id
     */
    @ProtoField(tag = 4, type = Datatype.INT64)
    public Long page_id;

    /**
     * 线索来源名称
     */
    @ProtoField(tag = 5, type = Datatype.STRING)
    public String page_name;

    /**
     * 电话号码
     */
    @ProtoField(tag = 6, type = Datatype.STRING)
    public String phone;

    /**
     * 线索来源
     */
    @ProtoField(tag = 7, type = Datatype.ENUM)
    public PB_MarketingThirdChannel channel;

    /**
     * 唯一编号
     */
    @ProtoField(tag = 8, type = Datatype.STRING)
    public String unique_id;

    /**
     * 收集时间
     */
    @ProtoField(tag = 10, type = Datatype.INT64)
    public Long create_time;

    /**
     * 手机归属地
     */
    @ProtoField(tag = 9, type = Datatype.STRING)
    public String phone_area;

    /**
     * 固定电话
     */
    @ProtoField(tag = 11, type = Datatype.STRING)
    public String landline;

    /**
     * 电子邮箱
     */
    @ProtoField(tag = 12, type = Datatype.STRING)
    public String email;

    /**
     * 微信
     */
    @ProtoField(tag = 13, type = Datatype.STRING)
    public String clue_wechat;

    /**
     * qq
     */
    @ProtoField(tag = 14, type = Datatype.STRING)
    public String clue_qq;

    /**
     * 性别
     */
    @ProtoField(tag = 15, type = Datatype.STRING)
    public String sex;

    /**
     * 工作年限
     */
    @ProtoField(tag = 20, type = Datatype.STRING)
    public String clue_working_years;

    /**
     * 国籍
     */
    @ProtoField(tag = 19, type = Datatype.STRING)
    public String clue_nationality;

    /**
     * 证件号码
     */
    @ProtoField(tag = 21, type = Datatype.STRING)
    public String clue_id_number;

    /**
     * 职位
     */
    @ProtoField(tag = 17, type = Datatype.STRING)
    public String job_titile;

    /**
     * 年龄
     */
    @ProtoField(tag = 16, type = Datatype.STRING)
    public String clue_age;

    /**
     * 出生日期
     */
    @ProtoField(tag = 18, type = Datatype.STRING)
    public String birthday;

    /**
     * 备注
     */
    @ProtoField(tag = 24, type = Datatype.STRING)
    public String remarks;

    /**
     * 公司名称
     */
    @ProtoField(tag = 22, type = Datatype.STRING)
    public String company_name;

    /**
     * 地址信息
     */
    @ProtoField(tag = 23, type = Datatype.STRING)
    public String address_info;

    /**
     * 省
     */
    @ProtoField(tag = 25, type = Datatype.STRING)
    public String province;

    /**
     * 市
     */
    @ProtoField(tag = 26, type = Datatype.STRING)
    public String city;

    /**
     * 区
     */
    @ProtoField(tag = 27, type = Datatype.STRING)
    public String clue_area;

    /**
     * Tags 28 to 58, from this field through advertiser_name, are all single strings, including
     * ids such as clue_plan_id, clue_unit_id and advertiser_id. A reader that needs a number must
     * parse the value itself. Nothing in this message checks or constrains the format of clue_ucid
     * or of its string neighbours, so any format agreement lies between sender and reader.
     */
    @ProtoField(tag = 28, type = Datatype.STRING)
    public String clue_ucid;

    /**
     * 广告计划id
     */
    @ProtoField(tag = 29, type = Datatype.STRING)
    public String clue_plan_id;

    /**
     * 广告计划
     */
    @ProtoField(tag = 30, type = Datatype.STRING)
    public String clue_plan;

    /**
     * 广告组id
     */
    @ProtoField(tag = 31, type = Datatype.STRING)
    public String clue_unit_id;

    /**
     * 广告组
     */
    @ProtoField(tag = 32, type = Datatype.STRING)
    public String clue_unit;

    /**
     * 创意id
     */
    @ProtoField(tag = 33, type = Datatype.STRING)
    public String clue_creative_id;

    /**
     * 创意
     */
    @ProtoField(tag = 34, type = Datatype.STRING)
    public String clue_creative;

    /**
     * 渠道id
     */
    @ProtoField(tag = 35, type = Datatype.STRING)
    public String clue_site_id;

    /**
     * 渠道
     */
    @ProtoField(tag = 36, type = Datatype.STRING)
    public String clue_site;

    /**
     * 渠道URL
     */
    @ProtoField(tag = 37, type = Datatype.STRING)
    public String clue_site_URL;

    /**
     * 落地页id
     */
    @ProtoField(tag = 38, type = Datatype.STRING)
    public String landing_page_id;

    /**
     * 落地页
     */
    @ProtoField(tag = 39, type = Datatype.STRING)
    public String landing_page;

    /**
     * 落地页URL
     */
    @ProtoField(tag = 40, type = Datatype.STRING)
    public String landing_page_url;

    /**
     * 创意行业id
     */
    @ProtoField(tag = 41, type = Datatype.STRING)
    public String clue_module_id;

    /**
     * 创意行业
     */
    @ProtoField(tag = 42, type = Datatype.STRING)
    public String clue_module;

    /**
     * 关键词id
     */
    @ProtoField(tag = 43, type = Datatype.STRING)
    public String keyword_id;

    /**
     * 关键词
     */
    @ProtoField(tag = 44, type = Datatype.STRING)
    public String keyword;

    /**
     * 搜索词
     */
    @ProtoField(tag = 45, type = Datatype.STRING)
    public String searchword;

    /**
     * 店铺id
     */
    @ProtoField(tag = 46, type = Datatype.STRING)
    public String clue_store_id;

    /**
     * 店铺名称
     */
    @ProtoField(tag = 47, type = Datatype.STRING)
    public String clue_store;

    /**
     * 销售姓名
     */
    @ProtoField(tag = 48, type = Datatype.STRING)
    public String clue_store_sale;

    /**
     * 店铺销售id
     */
    @ProtoField(tag = 49, type = Datatype.STRING)
    public String clue_store_sale_id;

    /**
     * 区域名称
     */
    @ProtoField(tag = 50, type = Datatype.STRING)
    public String clue_store_area;

    /**
     * 店铺地址
     */
    @ProtoField(tag = 51, type = Datatype.STRING)
    public String clue_store_address;

    /**
     * 店铺备注
     */
    @ProtoField(tag = 52, type = Datatype.STRING)
    public String clue_store_remark;

    /**
     * 销售备注
     */
    @ProtoField(tag = 53, type = Datatype.STRING)
    public String clue_store_sale_remark;

    /**
     * ip地址
     */
    @ProtoField(tag = 54, type = Datatype.STRING)
    public String clue_ip;

    /**
     * ua
     */
    @ProtoField(tag = 55, type = Datatype.STRING)
    public String clue_ua;

    /**
     * bdv
     */
    @ProtoField(tag = 56, type = Datatype.STRING)
    public String clue_bdv;

    /**
     * 账户id
     */
    @ProtoField(tag = 57, type = Datatype.STRING)
    public String advertiser_id;

    /**
     * 账户名称
     */
    @ProtoField(tag = 58, type = Datatype.STRING)
    public String advertiser_name;

    /**
     * 其他字段
     */
    @ProtoField(tag = 59, label = Label.REPEATED)
    public List<PB_MarketingThirdClueOtherField> other_fields;

    /**
     * 提交类型(战报里面同名字段)
     */
    @ProtoField(tag = 60, type = Datatype.STRING)
    public String clue_submitting_type;

    /**
     * 获取线索时间
     */
    @ProtoField(tag = 61, type = Datatype.INT64)
    public Long moa_create_time;

    /**
     * 是否分配，1代表已分配，0代表未分配，不填，枚举取1.
     */
    @ProtoField(tag = 62, type = Datatype.INT32)
    public Integer has_distributed;

    /**
     * 是否自动分配，1代表自动，0代表手动，不填，则枚举取0。
     */
    @ProtoField(tag = 63, type = Datatype.INT32)
    public Integer auto_distribute;

    /**
     * 处理时间
     */
    @ProtoField(tag = 64, type = Datatype.STRING)
    public String clue_time;

    /**
     * 客户id
     */
    @ProtoField(tag = 65, type = Datatype.INT64)
    public Long custom_id;

    /**
     * 分配时间
     */
    @ProtoField(tag = 66, type = Datatype.INT64)
    public Long distribute_time;

    /**
     * 是否有效线索
     */
    @ProtoField(tag = 67, type = Datatype.INT32)
    public Integer effective_clue;

    /**
     * 线索分配到具体p_id
     */
    @ProtoField(tag = 74, type = Datatype.INT64)
    public Long distribute_pid;

    /**
     * 线索级别id，0标识有效线索，未接通是1，空号是2，无意向是3，暂无意向是4，未接听是5，错频线索是6，市场线索是7。
     */
    @ProtoField(tag = 69, type = Datatype.INT64)
    public Long clue_level_id;

    /**
     * 线索接听时间
     */
    @ProtoField(tag = 68, type = Datatype.INT64)
    public Long answer_time;

    /**
     * 电话拨打录音文本(仅腾讯)
     */
    @ProtoField(tag = 70, type = Datatype.STRING)
    public String call_record_text;

    /**
     * 电话拨打录音语音(仅腾讯)
     */
    @ProtoField(tag = 71)
    public PB_Attachment call_record_voice;

    /**
     * 线索分类(只针对腾讯，仅针对微信留资，枚举有微信卡片和微信会话两类)
     */
    @ProtoField(tag = 73, type = Datatype.ENUM)
    public PB_MarketingClueType clue_type;

    /**
     * 标签
     */
    @ProtoField(tag = 72, type = Datatype.STRING, label = Label.REPEATED)
    public List<String> tags;

    /**
     * 线索分配到具体owner
     */
    @ProtoField(tag = 76, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> distribute_psids;

    /**
     * 线索分配到具体owner的跟进人
     */
    @ProtoField(tag = 75, type = Datatype.INT64, label = Label.REPEATED)
    public List<Long> distribute_follower_pids;

    /**
     * 线索任务id
     */
    @ProtoField(tag = 77, type = Datatype.INT64)
    public Long clue_task_id;

    /**
     * 推广id
     */
    @ProtoField(tag = 78, type = Datatype.INT64)
    public Long clue_promotion_id;

    /**
     * 意向产品id
     */
    @ProtoField(tag = 79, type = Datatype.INT64)
    public Long clueIntentionId;

    /**
     * 是否新线索
     */
    @ProtoField(tag = 80, type = Datatype.INT32)
    public Integer newClue;

}
