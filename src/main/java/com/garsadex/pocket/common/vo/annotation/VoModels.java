package com.garsadex.pocket.common.vo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the list of models looked up from the VoSids list of the same key; with isIgnoreNull, ids
 * that find no model are left out.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface VoModels {

	boolean isIgnoreNull();

	String key();

	int modelType();
}
