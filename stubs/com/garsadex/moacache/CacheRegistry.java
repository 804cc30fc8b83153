/*
 * Stand-in for the maker's moacache library (com.garsadex.moacache, not to be had): the registry
 * of the data its annotations cache, by module and key. Nothing here weaves the annotations, so
 * nothing is ever cached, and clearing has nothing to drop.
 */
package com.garsadex.moacache;

public final class CacheRegistry {

    private static final CacheRegistry INSTANCE = new CacheRegistry();

    public static CacheRegistry getInstance() {
        return INSTANCE;
    }

    /** Drops what is cached under key for module. */
    public void clear(Class<?> module, String key) {
    }
}
