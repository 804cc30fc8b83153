package com.garsadex.pocket.appservice.wtupload;

import com.garsadex.pocket.log.AppLog;

/**
 * Logger of the work-track upload; see AppLog.
 */
public class WtLog extends AppLog {
}
