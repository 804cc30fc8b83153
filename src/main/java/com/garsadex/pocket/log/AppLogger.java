package com.garsadex.pocket.log;

/**
 * The app's logger under another name; see AppLog.
 */
public class AppLogger extends AppLog {
}
