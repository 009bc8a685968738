/*
 * Builds two lookup tables once, when the class is loaded, by scanning classes under the "com"
 * package prefix: one from each Initializable controller class to its SFXEntity fields, one from
 * each SuperEntity class to its fields. Each field maps to a Class value supplied by Getter.
 * Callers then look up fields by class, or an entity field by name, without scanning again.
 */
package com.lorlatro.core.annotation;

import com.lorlatro.core.reflection.Getter;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import javafx.fxml.Initializable;

import org.reflections.Reflections;

/**
 * Class that allow to get the custom annotations on entities and controller
 * classes in the application.
 *
 */
public class AnnotationEntityScanner {

	public static final HashMap<Class<?>, HashMap<Field, Class<?>>> controllers = new HashMap<Class<?>, HashMap<Field, Class<?>>>();
	private static final HashMap<Class<?>, HashMap<Field, Class<?>>> entities = new HashMap<Class<?>, HashMap<Field, Class<?>>>();
	
	static {
		
		// The scan runs only once, so classes loaded later are never registered.
		Reflections reflections = new Reflections("com");
		
		/* Getting the @SFXEntity annotated fields of each controller class */
		reflections
			.getSubTypesOf(Initializable.class)
				.forEach(controllerClass -> {
					controllers.put(controllerClass, new Getter(controllerClass, SFXEntity.class).getSimpleFields());
				});
		
		/* Getting the fields of each entity class */
		reflections
			.getSubTypesOf(SuperEntity.class)
				.forEach(entityClass -> {
					entities.put(entityClass, new Getter(entityClass).getSimpleFields());
		});
	}
	
	/**
	 * Returns null for any controller class the scan did not find.
	 */
	public static <T extends Initializable> HashMap<Field, Class<?>> getFieldsOfController(Class<T> controller) {
		return controllers.get(controller);
	}
	
	public static <T extends SuperEntity> HashMap<Field, Class<?>> getFieldsOfEntity(Class<T> entity) {
		return entities.get(entity);
	}
	
	/**
	 * Linear search by field name; returns null when no field matches, and the entity class must
	 * have been registered by the scan.
	 */
	public static <T extends SuperEntity> Field getFieldOfEntity(Class<T> entity, String name) {
		
		for (Map.Entry<Field, Class<?>> field : getFieldsOfEntity(entity).entrySet()) {
			
			if(field.getKey().getName().equals(name)) {
				return field.getKey();
			}
		}
		
		return null;
	}
}
