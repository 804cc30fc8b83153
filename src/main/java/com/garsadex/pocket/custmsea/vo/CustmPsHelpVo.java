package com.garsadex.pocket.custmsea.vo;

/**
 * Which help document to fetch.
 */
public class CustmPsHelpVo {

	public String docKey;

	public String docId;
}
