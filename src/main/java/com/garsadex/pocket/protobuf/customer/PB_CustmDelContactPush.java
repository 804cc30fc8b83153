/*
 * Wire message nested three levels deep: a did, then customers by custmid, then each customer's
 * contacts with contactid, clue_id and an int32 keep_clue.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmDelContactPush extends Message {

	@ProtoField(tag = 1, type = Datatype.INT64)
	public Long did;

	@ProtoField(tag = 2, label = Message.Label.REPEATED)
	public List<Custm> custms;

	public static final class Custm extends Message {

		@ProtoField(tag = 1, type = Datatype.INT64)
		public Long custmid;

		@ProtoField(tag = 2, label = Message.Label.REPEATED)
		public List<Contact> contacts;

		/**
		 * Contact is nested inside Custm, so outside code names it
		 * PB_CustmDelContactPush.Custm.Contact; its keep_clue has the same int32 type as keep_clue
		 * in the delete request.
		 */
		public static final class Contact extends Message {

			@ProtoField(tag = 1, type = Datatype.INT64)
			public Long contactid;

			@ProtoField(tag = 2, type = Datatype.INT64)
			public Long clue_id;

			@ProtoField(tag = 3, type = Datatype.INT32)
			public Integer keep_clue;

		}

	}

}
