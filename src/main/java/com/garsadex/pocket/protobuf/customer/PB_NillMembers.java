/*
 * Wire enum naming the customer name and the contact fields, with each wire value also exposed as
 * an int constant for switch statements and integer comparisons.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.ProtoEnum;

public enum PB_NillMembers {
	/**客户名称*/
	@ProtoEnum(0) NM_CUSTM_NAME,
	/**联系人姓名*/
	@ProtoEnum(1) NM_CONTACT_NAME,
	/**联系人手机*/
	@ProtoEnum(2) NM_CONTACT_MOBILE,
	/**联系人地址*/
	@ProtoEnum(3) NM_CONTACT_ADDR,
	/**联系人地图*/
	@ProtoEnum(4) NM_CONTACT_MAP,
	/**联系人职位*/
	@ProtoEnum(5) NM_CONTACT_TITLE,
	/**联系人IM*/
	@ProtoEnum(6) NM_CONTACT_IM;
	public static final int NM_CUSTM_NAME_VAL = 0;
	public static final int NM_CONTACT_NAME_VAL = 1;
	public static final int NM_CONTACT_MOBILE_VAL = 2;
	public static final int NM_CONTACT_ADDR_VAL = 3;
	public static final int NM_CONTACT_MAP_VAL = 4;
	public static final int NM_CONTACT_TITLE_VAL = 5;
	public static final int NM_CONTACT_IM_VAL = 6;
}
