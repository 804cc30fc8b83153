package com.garsadex.pocket.mine.activity;

import com.garsadex.pocket.command.CommandSender;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.service.ContactService;

/**
 * Sends a diagnostic report as a text message to the public pocket account, where support reads
 * it. Blocks; not on the main thread.
 */
class DiagnosticTextSender {

    static final long PUBLIC_POCKET_CONTACT_ID = 645983L;

    /** An unchanged report is sent again after a day. */
    private static final long RESEND_INTERVAL_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * Returns whether the server took the message.
     */
    static boolean sendText(String tag, String text) {
        Contact contact = ContactService.getContactReturnCallback(PUBLIC_POCKET_CONTACT_ID).contact;
        if (contact == null) {
            AppLog.info(tag, "send diagnostic text failed: public pocket contact is null");
            return false;
        }
        boolean sent = CommandSender.sendText(text, contact, contact.did);
        AppLog.info(tag, "send diagnostic text " + (sent ? "success" : "failed"));
        return sent;
    }

    static long getResendIntervalMillis() {
        return RESEND_INTERVAL_MILLIS;
    }
}
