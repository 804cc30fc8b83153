/*
 * Checked, serializable exception with a no-argument constructor and a message constructor; it
 * adds no state.
 */
package com.garsadex.ssl;

/**
 * Checked exception declared by IGarsadexAuth.init.
 */
public class SFException extends Exception {

	private static final long serialVersionUID = 1L;

	public SFException () {
		super();
	}
	
	public SFException(String msg) {
		super(msg);
	}
}
