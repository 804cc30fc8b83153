/*
 * Stand-in for moacache's CacheCondition (the maker's library, not to be had): the cache
 * annotation of a method applies only when its argument paramerIndex compares to value.
 */
package com.garsadex.moacache.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CacheCondition {
    String operator();

    String value();

    int paramerIndex();

    String dataType();
}
