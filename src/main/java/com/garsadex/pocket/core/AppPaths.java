package com.garsadex.pocket.core;

/**
 * The app's folders; see storage.AppPaths.
 */
public class AppPaths extends com.garsadex.pocket.storage.AppPaths {
}
