package com.garsadex.pocket.workattendance.pojo;

/**
 * The device a member's attendance is bound to.
 */
public class BoundInfo {

	public String deviceId;
}
