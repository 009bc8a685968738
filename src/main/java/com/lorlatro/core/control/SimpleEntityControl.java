/*
 * Builds a new entity from the values a user entered in a controller's form controls. For each
 * SFXEntity field that the scanner found on the controller, it finds the entity field by name and
 * reads the control's current value. It then converts text to the entity field's numeric or
 * boolean type and sets it on the new instance. A required field with no value aborts the build
 * with NewEntityException.
 */
package com.lorlatro.core.control;

import com.jfoenix.controls.JFXComboBox;
import com.jfoenix.controls.JFXDatePicker;
import com.lorlatro.core.annotation.AnnotationEntityScanner;
import com.lorlatro.core.annotation.SFXEntity;
import com.lorlatro.core.annotation.SuperEntity;
import com.lorlatro.core.logger.NewEntityException;
import com.lorlatro.core.reflection.Instance;
import com.lorlatro.core.validation.FieldValidator;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.TextInputControl;

public class SimpleEntityControl {

	public <T extends SuperEntity, S extends Initializable> T getNewEntity(Class<T> typeEntity, S controller)
			throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException,
			NoSuchMethodException, SecurityException, ClassNotFoundException, NoSuchFieldException, NewEntityException {
		
		
		//Creating a new empty entity
		final T entity = Instance.newInstance(typeEntity);
	
		// The controller class must be one the scanner registered, otherwise this is null and the
		// loop fails.
		HashMap<Field, Class<?>> fieldsOfController = AnnotationEntityScanner.getFieldsOfController(controller.getClass());
		
		for (Map.Entry<Field, Class<?>> fieldController : fieldsOfController.entrySet()) {
			
			Field field = fieldController.getKey();
			final boolean fieldCanBeNull = field.getAnnotation(SFXEntity.class).canBeNull();
			
			// An empty SFXEntity name stands for the controller field's own name.
			final String name = field.getAnnotation(SFXEntity.class).name();
			// The entity field must exist under this name, otherwise fieldEntity is null and its
			// getType call below fails.
			final Field fieldEntity = AnnotationEntityScanner
										.getFieldOfEntity(
											entity.getClass(),
												name.isEmpty() ? field.getName() : name
										);
			
			final Node node = (Node) Instance.getValueOfField(controller, field);
			
			Object valueToSet = valueOfControllerField(node, fieldCanBeNull);
			valueToSet = castToEntityType(fieldEntity.getType(), valueToSet);
			
			// The check runs after conversion, so it sees the final value that would be set on the
			// entity.
			if(!fieldCanBeNull && valueToSet == null) {
				throw new NewEntityException("Field " + fieldEntity.getName() + " cannot be null.");
			}
			
			// Skipping nulls leaves the field at whatever value the freshly created instance
			// holds.
			if(valueToSet != null)
				Instance.setAt(entity, fieldEntity, valueToSet);
		}
		
		return entity;
	}
	
	/**
	 * Only text inputs, JFX combo boxes and JFX date pickers are read; any other node, or one
	 * FieldValidator reports empty, yields null.
	 */
	private <T extends Initializable> Object valueOfControllerField(Node node, boolean nodeCanBeNull) {
		
		if (!FieldValidator.areEmpty(!nodeCanBeNull, node)) {

			if(node instanceof TextInputControl) {
				String txt = ((TextInputControl) node).getText();

				// Empty text counts as no value, so a required text field left blank triggers the
				// exception in getNewEntity.
				return txt.isEmpty() ? null : txt;
			}

			if(node instanceof JFXComboBox) {
				return ((JFXComboBox) node).getSelectionModel().getSelectedItem();
			}

			if(node instanceof JFXDatePicker) {
				return ((JFXDatePicker) node).getValue();
			}
		}

		return null;
	}
	
	/**
	 * Only non-empty strings are parsed. For example "42" with type int gives Integer 42, while
	 * "4x" throws NumberFormatException to the caller.
	 */
	private Object castToEntityType(Class<?> type, Object value) {
		
		if(value == null) {
			return null;
		}
		
		
		if(value instanceof String && !value.toString().isEmpty()) {
			if(type.equals(Integer.class) || type.equals(int.class)) {
				return Integer.parseInt(value.toString());
			}
			
			if(type.equals(Double.class) || type.equals(double.class)) {
				return Double.parseDouble(value.toString());
			}
			
			if(type.equals(Float.class) || type.equals(float.class)) {
				return Float.parseFloat(value.toString());
			}
			
			if(type.equals(Long.class) || type.equals(long.class)) {
				return Long.parseLong(value.toString());
			}
			
			if(type.equals(Boolean.class) || type.equals(boolean.class)) {
				// Boolean.parseBoolean does not throw: any text other than "true", in any letter
				// case, becomes false.
				return Boolean.parseBoolean(value.toString());
			}
			
			if(type.equals(Byte.class) || type.equals(byte.class)) {
				return Byte.parseByte(value.toString());
			}
		}
		
		// Any other value is returned unchanged; one that is not an instance of the type may fail
		// when set on the entity.
		return value;
	}

}
