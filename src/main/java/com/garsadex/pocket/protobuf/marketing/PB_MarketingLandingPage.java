/*
 * Landing page record holding an id, a name, a list of page URLs and a creation time.
 */
package com.garsadex.pocket.protobuf.marketing;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 落地页
 */
public final class PB_MarketingLandingPage extends Message {
	
	public PB_MarketingLandingPage(){
	}
	
	/**
	 * Tags start at 2 here. Tag numbers identify fields on the wire, so renumbering them breaks
	 * messages exchanged with existing peers.
	 */
	@ProtoField(tag = 2, type = Datatype.INT64)
	public Long page_id;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public String page_name;

    /**
     * Repeated field, so one page can carry any number of URLs.
     */
    @ProtoField(tag = 4, type = Datatype.STRING, label = Label.REPEATED)
    public List<String> page_urls;

	@ProtoField(tag = 5, type = Datatype.INT64)
	public Long create_time;

}
