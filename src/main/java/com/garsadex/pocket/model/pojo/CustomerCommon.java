/*
 * Mirrors two customer enums and a field-control entity in the model package, and converts each
 * into the same-named type under com.garsadex.pocket.customer.pojo.CustomerCommon.
 * CustomerControl.toNew builds the new-package control by sending its name through toCommonName
 * and its switch through toCommonSwitch. Either field, when null, is left unset on the copy. The
 * int constructor is the only place a switch is derived from a number, where 0 means off and 1
 * means on.
 */
package com.garsadex.pocket.model.pojo;

import java.io.Serializable;

/**
 * 客户模块的一些基本通用类型
 */
public class CustomerCommon {
	// ////////////////////////通用属性的enum/////////////////////
	public static enum CommonNameType {
		/** 客户名字控制 */
		NM_CUSTMOMER,

		/** 联系人姓名控制 */
		NM_CONTACT_NAME,

		/** 电话控制 */
		NM_CONTACT_MOBILE,

		/** 地址控制 */
		NM_CONTACT_ADDR,

		/** 地图控制 */
		NM_CONTACT_MAP,

		/** 职务控制 */
		NM_CONTACT_TITLE,

		/** 即时通讯控制 */
		NM_CONTACT_IM,

		;

		/**
		 * Maps each constant to the constant of the same name in the other package's CommonName.
		 * The default branch returns null, so a constant added here without a matching case
		 * converts to null.
		 */
		public com.garsadex.pocket.customer.pojo.CustomerCommon.CommonName toCommonName() {
			com.garsadex.pocket.customer.pojo.CustomerCommon.CommonName commonName = null;
			switch (this) {
			case NM_CUSTMOMER:
				commonName = com.garsadex.pocket.customer.pojo.CustomerCommon.CommonName.NM_CUSTMOMER;
				break;
			case NM_CONTACT_NAME:
				commonName = com.garsadex.pocket.customer.pojo.CustomerCommon.CommonName.NM_CONTACT_NAME;
				break;
			case NM_CONTACT_MOBILE:
				commonName = com.garsadex.pocket.customer.pojo.CustomerCommon.CommonName.NM_CONTACT_MOBILE;
				break;
			case NM_CONTACT_ADDR:
				commonName = com.garsadex.pocket.customer.pojo.CustomerCommon.CommonName.NM_CONTACT_ADDR;
				break;
			case NM_CONTACT_MAP:
				commonName = com.garsadex.pocket.customer.pojo.CustomerCommon.CommonName.NM_CONTACT_MAP;
				break;
			case NM_CONTACT_TITLE:
				commonName = com.garsadex.pocket.customer.pojo.CustomerCommon.CommonName.NM_CONTACT_TITLE;
				break;
			case NM_CONTACT_IM:
				commonName = com.garsadex.pocket.customer.pojo.CustomerCommon.CommonName.NM_CONTACT_IM;
				break;
			default:
				break;
			}
			return commonName;
		}
	}

	public static enum CommonSwitchType {
		/** 关闭 */
		SWITCH_OFF,

		/** 打开 */
		SWITCH_ON,
		;

		/**
		 * Same name-for-name mapping as toCommonName. A constant with no case here comes back as
		 * null.
		 */
		public com.garsadex.pocket.customer.pojo.CustomerCommon.CommonSwitch toCommonSwitch() {
			com.garsadex.pocket.customer.pojo.CustomerCommon.CommonSwitch commonSwitch = null;
			switch (this) {
			case SWITCH_OFF:
				commonSwitch = com.garsadex.pocket.customer.pojo.CustomerCommon.CommonSwitch.SWITCH_OFF;
				break;
			case SWITCH_ON:
				commonSwitch = com.garsadex.pocket.customer.pojo.CustomerCommon.CommonSwitch.SWITCH_ON;
				break;
			default:
				break;
			}
			return commonSwitch;
		}
	}

	// /////////////////////////通用属性的实体/////////////////////////////

	/** 客户字段控制：字段名与开关 */
	public static class CustomerControl implements Serializable {
		private static final long serialVersionUID = -8627209745205731509L;

		public CommonNameType commonControlName;
		public CommonSwitchType commonControlSwitch;

		public CustomerControl() {
		}

		/**
		 * The switch is picked from enumIndex. For example, 0 gives SWITCH_OFF and 1 gives
		 * SWITCH_ON. Any other value, such as 2 or -1, leaves commonControlSwitch null, and toNew
		 * then leaves the converted switch null too.
		 */
		public CustomerControl(CommonNameType type, int enumIndex) {
			this.commonControlName = type;
			if (enumIndex == 0) {
				this.commonControlSwitch = CommonSwitchType.SWITCH_OFF;
			} else if (enumIndex == 1) {
				this.commonControlSwitch = CommonSwitchType.SWITCH_ON;
			}
		}

		/**
		 * Null-checks both fields before converting, so a control built with the no-arg
		 * constructor converts to an empty new-package control instead of throwing.
		 */
		public com.garsadex.pocket.customer.pojo.CustomerCommon.CustomerControl toNew() {
			com.garsadex.pocket.customer.pojo.CustomerCommon.CustomerControl control = new com.garsadex.pocket.customer.pojo.CustomerCommon.CustomerControl();
			if (this.commonControlName != null) {
				control.commonControlName = commonControlName.toCommonName();
			}
			if (this.commonControlSwitch != null) {
				control.commonControlSwitch = commonControlSwitch.toCommonSwitch();
			}

			return control;
		}
	}

}
