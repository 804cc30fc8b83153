/*
 * Stand-in for moacache's CacheData (the maker's library, not to be had): marks a method whose
 * argument dataIndex changes the data cached for module.
 */
package com.garsadex.moacache.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CacheData {
    int dataIndex();

    int dataType();

    Class<?> module();

    int pattern();
}
