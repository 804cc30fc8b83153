package com.garsadex.pocket.common.pojo;

/**
 * One module of the personal configuration: its content (JSON) and when it was last changed.
 */
public class PersonalConfigure {

	public ConfigureModule configureModule;

	public String content;

	public long updateTime;
}
