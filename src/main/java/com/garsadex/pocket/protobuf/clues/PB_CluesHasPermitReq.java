/*
 * Empty request message with no fields; its encoded form is zero bytes.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;

public final class PB_CluesHasPermitReq extends Message {
}
