package com.lorlatro.core.reflection;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Objects;

/**
 * Get a {@code HashMap} with the fields. Once created an instance of this class, choose the method from which you want to get the fields
 */
public class Getter {

	/**
	 * Stays null with the one-argument constructor, which means no filtering.
	 */
	private Class<?> type;
	private Class<? extends Annotation> annotation;

	/**
	 * @param type the class of the wanted type that gets the fields from
	 */
	public Getter(final Class<?> type) {
		this.type = type;
	}

	public Getter(final Class<?> type, final Class<? extends Annotation> annotation) {
		this.type = type;
		this.annotation = Objects.requireNonNull(annotation, "Annotation cannot be null");
	}

	/**
	 * Method that gets the fields and their types as {@code Class<?>} without considering any super class fields of the type
	 * 
	 * @return the map
	 */
	public HashMap<Field, Class<?>> getSimpleFields() {
		final HashMap<Field, Class<?>> fields = new HashMap<>();
		iterateDeclaredFields(type, fields);
		return fields;
	}

	/**
	 * Method that also gets the fields of its super classes
	 * 
	 * @return the map that contains the fields
	 */
	public HashMap<Field, Class<?>> getSimpleAndSuperFields() {
		final HashMap<Field, Class<?>> fields = new HashMap<>();
		getSimpleAndSuperFields(type, fields);
		return fields;
	}

	/*
	 * Sets the fields recursively including the ones that belongs to the super classes of the the type that calls this method
	 */
	private void getSimpleAndSuperFields(final Class<?> type, final HashMap<Field, Class<?>> fields) {
		iterateDeclaredFields(type, fields);
		// Recurses until Object, whose superclass is null. A field shadowed in a subclass appears
		// once per declaring class, since each Field key differs.
		if (type.getSuperclass() != null)
			getSimpleAndSuperFields(type.getSuperclass(), fields);
	}

	private void iterateDeclaredFields(final Class<?> typeClass, final HashMap<Field, Class<?>> fields) {
		for (final Field field : typeClass.getDeclaredFields()) {
			// With an annotation, only fields carrying it are kept. Without one, every declared
			// field is kept, including private and static ones.
			if (annotation != null && field.isAnnotationPresent(annotation))
				fields.put(field, field.getType());
			else if (annotation == null) {
				fields.put(field, field.getType());
			}
		}
	}

}
