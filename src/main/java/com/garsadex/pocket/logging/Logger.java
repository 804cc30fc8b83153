package com.garsadex.pocket.logging;

/**
 * The app's logger under another name; see log.AppLog.
 */
public class Logger extends com.garsadex.pocket.log.AppLog {
}
