package com.garsadex.pocket.uin.newway;

/**
 * What drives a screen of the new-way framework; every UinActivity is one.
 */
public interface NewWayController {
}
