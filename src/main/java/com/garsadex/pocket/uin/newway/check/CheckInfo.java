package com.garsadex.pocket.uin.newway.check;

import com.garsadex.pocket.uin.newway.check.checker.Checker;

/**
 * A rule of a form item, the message to show when it is broken, and its kind (the caller's own
 * numbers).
 */
public class CheckInfo {

	public final Checker checker;
	public final String msg;
	public final int type;

	public CheckInfo(Checker checker, String msg, int type) {
		this.checker = checker;
		this.msg = msg;
		this.type = type;
	}
}
