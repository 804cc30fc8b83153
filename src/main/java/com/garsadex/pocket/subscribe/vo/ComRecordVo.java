package com.garsadex.pocket.subscribe.vo;

import java.util.List;

/**
 * The follow-up records of one type loaded so far, newest first.
 */
public class ComRecordVo {

	public List<CdaRecordVo> records;
}
