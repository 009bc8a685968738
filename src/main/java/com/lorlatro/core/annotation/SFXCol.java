package com.lorlatro.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Support class for connect a column in a {@link TableView}
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SFXCol {

	/**
	 * Property name handed to PropertyValueFactory for this column.
	 */
	String linked();
}
