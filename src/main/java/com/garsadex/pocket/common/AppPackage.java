package com.garsadex.pocket.common;

/**
 * The app's package, under which its resources are looked up by name.
 */
public class AppPackage {

	public static final String packageName = "com.garsadex.pocket";
}
