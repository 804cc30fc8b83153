package com.garsadex.pocket.subscribe.vo;

/**
 * A subscription account or report line.
 */
public class SubscribeLineVo {

	/** Status 1 means the line is shown; any other value hides it. */
	public int status;

	public long lineId;

	public String name;
}
