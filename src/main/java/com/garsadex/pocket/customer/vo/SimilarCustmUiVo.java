package com.garsadex.pocket.customer.vo;

import com.garsadex.pocket.customer.net.SimilarCustomerResponse;

/**
 * A row of the similar customers list: a heading (TYPE_MSG, msg) or a customer (TYPE_DATA, data).
 */
public class SimilarCustmUiVo {

	public static final int TYPE_DATA = 1;
	public static final int TYPE_MSG = 0;

	public int type;
	public String msg;
	public SimilarCustomerResponse.SimilarCustomerLineEntity data;
}
