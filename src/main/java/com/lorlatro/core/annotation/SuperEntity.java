package com.lorlatro.core.annotation;

/**
 * This interface serve you as a way
 * to state that a class is an entity
 * and this entity has all the components
 * of a domain class and has to be
 * persisted in the database.
 * 
 */
public interface SuperEntity {
	
}
