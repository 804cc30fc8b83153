/*
 * Stand-in for moacache's CacheFunt (the maker's library, not to be had): marks a method whose
 * result is cached under key for module (pattern 1 reads the cache, 2 clears it).
 */
package com.garsadex.moacache.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CacheFunt {
    String key();

    Class<?> module();

    int pattern();
}
