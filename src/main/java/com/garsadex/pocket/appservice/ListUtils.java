package com.garsadex.pocket.appservice;

/**
 * The number lists handed to the app service with its configuration (which numbers to record).
 */
public class ListUtils {
}
