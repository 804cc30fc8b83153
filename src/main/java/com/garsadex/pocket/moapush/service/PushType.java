package com.garsadex.pocket.moapush.service;

/**
 * The push channels a device can be reached through.
 */
public enum PushType {
	BAIDU
}
