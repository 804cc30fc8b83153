package com.garsadex.pocket.customer.net;

import com.garsadex.pocket.customer.vo.CustomerLineVo;

import java.util.List;

/**
 * The customers like the one asked about, each with what matched.
 */
public class SimilarCustomerResponse {

	public List<SimilarCustomerLineEntity> customers;

	/**
	 * A similar customer: its row, whether its name must be masked for the member, the part of
	 * the name that matched, and the matches.
	 */
	public static class SimilarCustomerLineEntity {
		public CustomerLineVo customer;
		public boolean needMask;
		public String similarName;
		public List<SimilarInfo> similarInfos;
	}

	/** One match: which field, the matched text, and (for names) where the match starts. */
	public static class SimilarInfo {
		public SimilarInfoType type;
		public String value;
		public int offset;
	}

	public enum SimilarInfoType {
		NAME, CONTACT_NAME, MOBILE, PHONE, WECHAT
	}
}
