/*
 * Codes 0 and 1 for the WeChat entry point a profile came from, as the Javadoc describes;
 * PB_WeChatMessage.wechat_from carries this value.
 */
package com.garsadex.pocket.protobuf.marketingcommon;

import com.squareup.wire.ProtoEnum;

public enum PB_MoaWeChatAppEnum
{
	/**
	 * PB_MOA_WECHAT_APP_SMART_CARD 来源于智能名片申请
	 */
	PB_MOA_WECHAT_APP_SMART_CARD(0), 
	
	/**
	 * PB_MOA_WECHAT_H5_KDZL 来源于开单助理H5入口
	 */
	PB_MOA_WECHAT_H5_KDZL(1);

	private final int value;

	private PB_MoaWeChatAppEnum(int value) 
	{
		this.value = value;
	}

	public int getValue() 
	{
		return value;
	}
	
	public static final int PB_MOA_WECHAT_APP_SMART_CARD_VAL = 0;
	public static final int PB_MOA_WECHAT_H5_KDZL_VAL = 1;	
}
