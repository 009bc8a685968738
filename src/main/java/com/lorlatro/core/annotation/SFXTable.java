package com.lorlatro.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Support class for connect a table in a {@link TableView}
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SFXTable {

	/**
	 * Entity class whose rows the annotated table is meant to hold.
	 */
	Class<? extends SuperEntity> type();
}
