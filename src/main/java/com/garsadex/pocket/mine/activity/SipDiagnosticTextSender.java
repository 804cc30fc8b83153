package com.garsadex.pocket.mine.activity;

/**
 * The SIP screen's name for DiagnosticTextSender.
 */
class SipDiagnosticTextSender {

    static boolean send(String tag, String text) {
        return DiagnosticTextSender.sendText(tag, text);
    }

    static long getResendInterval() {
        return DiagnosticTextSender.getResendIntervalMillis();
    }
}
