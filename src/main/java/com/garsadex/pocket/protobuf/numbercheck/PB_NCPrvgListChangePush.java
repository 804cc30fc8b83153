/*
 * Message with no fields, so receiving it carries no data beyond its type.
 */
package com.garsadex.pocket.protobuf.numbercheck;

import com.squareup.wire.Message;

public final class PB_NCPrvgListChangePush extends Message
{
	
}
