/*
 * Empty request message: it has no fields, so it encodes to zero bytes.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;

public final class PB_CluesHasInformedManagerReq extends Message {
}
