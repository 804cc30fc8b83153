package com.garsadex.pocket.advert.pojo;

import com.garsadex.pocket.common.pojo.Attachment;

import java.util.List;

/**
 * An advert the server shows in a module: its picture (the first attachment), its link, the
 * product it sells, until when it runs and whether the member closed it.
 */
public class Advert {

	/** The advert's id. */
	public long appID;

	/** The advert type it belongs to (AdvertBanner.AdvertTypes). */
	public long type;

	/** The advert runs until this server time (ms). */
	public long lastTime;

	/** When the member closed it (ms), if is_closed is 1. */
	public long closeTime;

	/** 1 once the member closed it, else 0. */
	public int is_closed;

	/** The name of the product it sells. */
	public String productName;

	/** Where a click leads: a pocketbackup: link inside the app, or a web page. */
	public String url;

	public List<Attachment> attachments;
}
