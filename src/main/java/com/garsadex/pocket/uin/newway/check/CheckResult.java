package com.garsadex.pocket.uin.newway.check;

import java.util.List;

/**
 * The rules a form item broke; code is the item's id.
 */
public class CheckResult {

	public int code;
	public List<CheckInfo> info;

	public CheckResult(int code, List<CheckInfo> info) {
		this.code = code;
		this.info = info;
	}
}
