package com.lorlatro.core.reflection;

import com.lorlatro.core.annotation.SuperEntity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public class Instance {
	
	public static <T extends SuperEntity> T newInstance(final Class<T> type) throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException,
			SecurityException, ClassNotFoundException {
		// Needs a no-argument constructor, otherwise NoSuchMethodException is thrown. The name is
		// resolved through the class loader of Instance.
		return Class.forName(type.getName()).asSubclass(type).getDeclaredConstructor().newInstance();
	}
	
	/**
	 * Gets the value of an specific field inside the given {@code Object}
	 * 
	 * @param instance the object that conainst the field
	 * @param field the field to get the object from
	 * @return the object in the field
	 * @throws NoSuchFieldException
	 * @throws SecurityException
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 */
	public static Object getValueOfField(final Object instance, final Field field) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
		// Lets private fields be read; the accessible flag stays set on this Field object
		// afterwards.
		field.setAccessible(true);
		return field.get(instance);
	}
	
	public static void setAt(final Object instance, final Field field, final Object newValue) throws IllegalArgumentException, IllegalAccessException {
		field.setAccessible(true);
		// For a static field the instance is ignored; a value of the wrong type throws
		// IllegalArgumentException.
		field.set(instance, newValue);
	}

}
