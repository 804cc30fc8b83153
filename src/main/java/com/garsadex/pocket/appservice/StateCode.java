package com.garsadex.pocket.appservice;

/**
 * The phone's call state as the app service tracks it.
 */
public enum StateCode {
	IDLE, RINGING, OFFHOOK
}
