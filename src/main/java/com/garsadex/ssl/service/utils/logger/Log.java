package com.garsadex.ssl.service.utils.logger;

import com.garsadex.pocket.log.AppLog;

/**
 * Logger of the VPN service; see AppLog.
 */
public class Log extends AppLog {
}
