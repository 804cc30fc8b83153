package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;

/**
 * Empty request; there is nothing to fill in before sending.
 */
public final class PB_MarketingGetNewClueReminderReq extends Message {
}
