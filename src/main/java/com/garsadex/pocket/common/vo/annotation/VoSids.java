package com.garsadex.pocket.common.vo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a list of server ids; key names the id list, modelType the kind of model (1 contacts,
 * 3 groups) that VoModels fills from it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface VoSids {

	String key();

	int modelType();
}
