package com.garsadex.pocket.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The item class of a saved collection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface CollectionItemType {
    Class<?> value();
}
