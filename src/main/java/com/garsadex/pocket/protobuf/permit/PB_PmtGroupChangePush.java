/*
 * Push message with no fields, so only its type carries meaning.
 */
package com.garsadex.pocket.protobuf.permit;

import com.squareup.wire.Message;

public final class PB_PmtGroupChangePush extends Message {
}
