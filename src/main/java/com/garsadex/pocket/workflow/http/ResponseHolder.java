package com.garsadex.pocket.workflow.http;

/**
 * Receives the body of a relayed HTTP answer; null when there is none.
 */
public class ResponseHolder {

	public String body;
}
