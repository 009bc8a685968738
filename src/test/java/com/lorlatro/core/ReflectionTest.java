/*
 * Checks the reflection helpers against the example classes. AnnotationEntityScanner must find the
 * form's @SFXEntity controller fields and Person's fields. Getter must filter fields by annotation
 * and include superclass fields only when asked. Instance must create a Person and read and write
 * one of its fields.
 */
package com.lorlatro.core;

import static org.junit.jupiter.api.Assertions.*;

import com.jfoenix.controls.JFXTextField;
import com.lorlatro.core.annotation.AnnotationEntityScanner;
import com.lorlatro.core.annotation.SFXCol;
import com.lorlatro.core.reflection.Getter;
import com.lorlatro.core.reflection.Instance;
import com.lorlatro.example.PeopleController;
import com.lorlatro.example.Person;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.scene.control.TextField;

import org.junit.jupiter.api.Test;

class ReflectionTest {

	private static Set<String> names(final Set<Field> fields) {
		return fields.stream().map(Field::getName).collect(Collectors.toSet());
	}

	@Test
	void scansAnnotatedControllerFieldsAndEntityFields() {
		// The controller side keeps its own field names, such as ageField, even where the link
		// targets another name.
		assertEquals(Set.of("name", "ageField", "city", "birthday"),
				names(AnnotationEntityScanner.getFieldsOfController(PeopleController.class).keySet()));
		assertEquals(Set.of("name", "age", "city", "birthday"),
				names(AnnotationEntityScanner.getFieldsOfEntity(Person.class).keySet()));
		assertEquals(int.class, AnnotationEntityScanner.getFieldOfEntity(Person.class, "age").getType());
		// Lookups go by the entity's field names, so the controller's ageField finds nothing in
		// Person.
		assertNull(AnnotationEntityScanner.getFieldOfEntity(Person.class, "ageField"));
	}

	@Test
	void getsOwnOrInheritedFieldsFilteredByAnnotation() {
		// With SFXCol as the filter, only the four column fields come back, not the form or table
		// fields.
		assertEquals(Set.of("nameColumn", "ageColumn", "cityColumn", "birthdayColumn"),
				names(new Getter(PeopleController.class, SFXCol.class).getSimpleFields().keySet()));
		// getSimpleFields only returns fields declared by the class itself.
		assertTrue(new Getter(JFXTextField.class).getSimpleFields().keySet().stream()
				.allMatch(field -> field.getDeclaringClass() == JFXTextField.class));
		// getSimpleAndSuperFields also walks up the class tree, so it reaches fields declared in
		// TextField, which JFXTextField extends.
		assertTrue(new Getter(JFXTextField.class).getSimpleAndSuperFields().keySet().stream()
				.anyMatch(field -> field.getDeclaringClass() == TextField.class));
	}

	@Test
	void createsInstancesAndSetsAndReadsFields() throws Exception {
		// Uses Person's public no-arg constructor.
		final Person person = Instance.newInstance(Person.class);
		final Field city = Person.class.getDeclaredField("city");
		Instance.setAt(person, city, "Lima");
		assertEquals("Lima", Instance.getValueOfField(person, city));
		assertEquals("Lima", person.getCity());
	}

}
