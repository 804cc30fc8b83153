/*
 * Search hit for a contact: the customer's id and name, the PB_CustContact itself, and a repeated
 * list of follower records.
 */
package com.garsadex.pocket.protobuf.customer;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class PB_CustmSearchContact extends Message
{

    @ProtoField(tag = 1, type = Datatype.INT64)
    public Long custmid;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String custm_name;
    @ProtoField(tag = 3)
    public PB_CustContact contact;
    @ProtoField(tag = 4, label = Label.REPEATED)
    public List<PB_CustmFollowerRecord> followers;

}
