package com.garsadex.pocket.module;

/**
 * Keys of the modules that other modules look up (ModuleProviderUtils, ModuleReflectUtils).
 */
public final class ModuleKeys {

	/** The call statistics module. */
	public static final String CALL_STAT = "callstat";

	private ModuleKeys() {
	}
}
