package com.garsadex.pocket.help.vo;

/**
 * A section of a help document.
 */
public class HelpDocVo {

	public String title;
	public String content;
}
