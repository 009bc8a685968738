/*
 * Drives the example's People form through its real controller, with every touch of a control
 * running on the JavaFX thread through Fx.fx. All tests share the one PEOPLE scene that
 * SceneManagent loaded at startup, so each test sets every field it depends on rather than relying
 * on a fresh form. node finds a control by its fx:id, and fill writes the four form controls and
 * then builds a Person from the controller's fields.
 */
package com.lorlatro.core;

import static com.lorlatro.core.Fx.fx;
import static org.junit.jupiter.api.Assertions.*;

import com.jfoenix.controls.JFXComboBox;
import com.jfoenix.controls.JFXDatePicker;
import com.jfoenix.controls.JFXTextField;
import com.lorlatro.core.control.SimpleEntityControl;
import com.lorlatro.core.control.SimpleEntityTable;
import com.lorlatro.core.logger.NewEntityException;
import com.lorlatro.core.logger.SFXTableException;
import com.lorlatro.core.managent.SceneManagent;
import com.lorlatro.core.reflection.Instance;
import com.lorlatro.example.Person;
import com.lorlatro.example.View;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javafx.scene.Node;
import javafx.scene.control.TableView;

import org.junit.jupiter.api.Test;

/**
 * The example's People form, its controller joined to the library as the program does
 */
@SuppressWarnings("unchecked")
class ControlTest {

	/**
	 * The cast is unchecked, so a wrong type argument only fails where the result is used.
	 * Scene.lookup returns null when no node has that id.
	 */
	private static <T extends Node> T node(final String id) {
		return (T) SceneManagent.getInstance().getScene(View.PEOPLE).lookup("#" + id);
	}

	private static Person fill(final String name, final String age, final String city, final LocalDate birthday)
			throws Exception {
		// Filling the form and building the entity in one JavaFX-thread block means no other
		// queued work runs between the two steps.
		return fx(() -> {
			ControlTest.<JFXTextField>node("name").setText(name);
			ControlTest.<JFXTextField>node("ageField").setText(age);
			ControlTest.<JFXComboBox<String>>node("city").getSelectionModel().select(city);
			ControlTest.<JFXDatePicker>node("birthday").setValue(birthday);
			return new SimpleEntityControl().getNewEntity(Person.class, SceneManagent.getInstance().getController(View.PEOPLE));
		});
	}

	@Test
	void buildsEntityFromTheForm() throws Exception {
		final Person person = fill("Ana Lopez", "30", "Lima", LocalDate.of(1990, 3, 14));
		// The text "30" in ageField ends up in the int field age, because PeopleController links
		// ageField to age through @SFXEntity(name = "age").
		assertEquals(List.of("Ana Lopez", 30, "Lima", LocalDate.of(1990, 3, 14)),
				List.of(person.getName(), person.getAge(), person.getCity(), person.getBirthday()));
	}

	@Test
	void emptyOptionalFieldsKeepTheEntityDefaults() throws Exception {
		// Empty age text and no city or birthday leave the entity's defaults in place: 0 for the
		// int and null for the references.
		final Person person = fill("Ana", "", null, null);
		assertEquals(Arrays.asList(0, null, null), Arrays.asList(person.getAge(), person.getCity(), person.getBirthday()));
	}

	@Test
	void emptyRequiredFieldThrowsAndShakes() throws Exception {
		// Holds the largest translateX seen, starting from 0, so the test can tell whether the
		// shake moved the field at all.
		final AtomicReference<Double> moved = new AtomicReference<>(0d);
		fx(() -> {
			node("name").translateXProperty().addListener((observable, oldValue, newValue) ->
					moved.accumulateAndGet(newValue.doubleValue(), Math::max));
			return null;
		});
		// The name field is marked canBeNull = false in PeopleController, so the empty text makes
		// building the entity fail.
		final NewEntityException e = assertThrows(NewEntityException.class, () -> fill("", "30", "Lima", null));
		assertEquals("Field name cannot be null.", e.getMessage());
		// Animation.shake runs 6 cycles of 50 ms, 300 ms in all, so waiting 600 ms lets it finish
		// before the field's position is checked.
		TimeUnit.MILLISECONDS.sleep(600);
		assertTrue(moved.get() > 0);
		// The even cycle count with auto-reverse brings the field back to 0.
		assertEquals(0d, fx(() -> node("name").getTranslateX()));
	}

	@Test
	void refusesEditsThatBreakTheInputType() throws Exception {
		// name is limited to LETTER input and ageField to NUMBER input in
		// PeopleController.initialize. The asserts expect a digit in the name and a letter in the
		// age to be refused, while a space in the name is accepted.
		fx(() -> {
			final JFXTextField name = node("name");
			final JFXTextField age = node("ageField");
			name.setText("Ana");
			name.appendText("3");
			age.setText("3");
			age.appendText("x");
			assertEquals(List.of("Ana", "3"), List.of(name.getText(), age.getText()));
			name.appendText(" Lopez");
			age.appendText("0");
			assertEquals(List.of("Ana Lopez", "30"), List.of(name.getText(), age.getText()));
			return null;
		});
	}

	@Test
	void bindsEachColumnToItsProperty() throws Exception {
		final Person person = new Person();
		// Person has no setters, so the test writes city through reflection.
		Instance.setAt(person, Person.class.getDeclaredField("city"), "Quito");
		// getCellObservableValue gives null for a column with no cell value factory, and "unbound"
		// marks that case. The expected list contains no such entry.
		final List<Object> cells = fx(() -> ControlTest.<TableView<Person>>node("table").getColumns().stream()
				.map(column -> column.getCellObservableValue(person))
				.map(value -> value == null ? "unbound" : value.getValue()).toList());
		assertEquals(Arrays.asList(null, 0, "Quito", null), cells);
	}

	@Test
	void controllerWithoutTableThrows() {
		// The lambda controller has no @SFXTable field, so there is no table for bindColumns to
		// bind.
		assertThrows(SFXTableException.class, () -> new SimpleEntityTable().bindColumns((location, resources) -> {}));
	}

}
