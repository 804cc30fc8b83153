package com.garsadex.pocket.subscribe.vo;

import java.util.List;

/**
 * The lines of one kind (subscription accounts or reports), as the server lists them.
 */
public class SubscribeLineRspVo {

	public List<SubscribeLineVo> lines;
}
