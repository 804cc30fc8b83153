package com.garsadex.pocket.customer.vo.ui;

import java.io.Serializable;
import java.util.Objects;

/**
 * A customer's follow step as shown: the level's name, its step number and kind (0 step, 1
 * result, 2 after the result). Equal when all three are.
 */
public class CustmFollowSettingVo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
	public int step;
	public int type;

	public CustmFollowSettingVo selfCopy() {
		CustmFollowSettingVo copy = new CustmFollowSettingVo();
		copy.name = name;
		copy.step = step;
		copy.type = type;
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CustmFollowSettingVo)) {
			return false;
		}
		CustmFollowSettingVo other = (CustmFollowSettingVo) o;
		return step == other.step && type == other.type && Objects.equals(name, other.name);
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, step, type);
	}
}
