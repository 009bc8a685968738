package com.lorlatro.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation allow to connect a controller's field to object's entity attribute.
 * 
 * The {@link SFXEntity} annotation needs to have specified a name, this name must match
 * with an entity's attribute name. If doesn't have the name specified will be assumed that
 * the name that is assigned for the controller and the entity has to be same.
 * 
 * Also this annotation has an additional attribute called {@code canBeNull}, this indicate if
 * the value in this controller's field can or cannot be null. If is true then means that
 * the corresponding entity's property can be assigned otherwise no.
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SFXEntity {

	/**
	 * The attribute that this controller's field is linking to but it is not necessary
	 * the name of the controller be equals to the name of the entity.
	 * 
	 * @return name of the entity
	 */
	public String name() default "";
	
	/**
	 * This allow to indicate if the value in this controller's field can or cannot be null.
	 * If is true then means that the corresponding entity's property can be assigned otherwise no.
	 * 
	 * @return {@code true} the corresponding entity's property can be assigned,
	 * {@code false} the corresponding entity's property cannot be assigned.
	 */
	public boolean canBeNull() default true;
}
