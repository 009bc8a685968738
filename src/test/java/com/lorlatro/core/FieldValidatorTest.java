/*
 * Tests FieldValidator on its own controls and on the People form. areEmpty must flag a missing
 * control or any one empty text field, combo box or date picker. A required field that loses focus
 * while empty must show the required message and an icon.
 */
package com.lorlatro.core;

import static com.lorlatro.core.Fx.fx;
import static org.junit.jupiter.api.Assertions.*;

import com.jfoenix.controls.JFXComboBox;
import com.jfoenix.controls.JFXDatePicker;
import com.jfoenix.controls.JFXTextField;
import com.jfoenix.validation.base.ValidatorBase;
import com.lorlatro.core.managent.SceneManagent;
import com.lorlatro.core.validation.FieldValidator;
import com.lorlatro.example.View;

import de.jensd.fx.glyphs.materialdesignicons.MaterialDesignIconView;

import java.time.LocalDate;

import javafx.scene.Scene;

import org.junit.jupiter.api.Test;

class FieldValidatorTest {

	@Test
	void findsEmptyTextComboAndDateFields() throws Exception {
		fx(() -> {
			final JFXTextField text = new JFXTextField("Ana");
			final JFXComboBox<String> combo = new JFXComboBox<>();
			combo.getItems().add("Lima");
			combo.getSelectionModel().select(0);
			final JFXDatePicker date = new JFXDatePicker(LocalDate.of(1990, 3, 14));
			assertFalse(FieldValidator.areEmpty(false, text, combo, date));
			// A null entry in the list counts as empty.
			assertTrue(FieldValidator.areEmpty(false, text, combo, date, null));
			// Each of the next three calls empties just one control of a different kind, so the
			// three controls are checked separately.
			assertTrue(FieldValidator.areEmpty(false, new JFXTextField(), combo, date));
			assertTrue(FieldValidator.areEmpty(false, text, new JFXComboBox<String>(), date));
			assertTrue(FieldValidator.areEmpty(false, text, combo, new JFXDatePicker()));
			return null;
		});
	}

	@Test
	void showsRequiredMessageWhenAnEmptyFieldLosesFocus() throws Exception {
		final ValidatorBase validator = fx(() -> {
			// The stage is shown so that the form's fields can take focus.
			SceneManagent.getInstance().createStage(View.PEOPLE).show();
			final Scene scene = SceneManagent.getInstance().getScene(View.PEOPLE);
			final JFXTextField name = (JFXTextField) scene.lookup("#name");
			// Clearing the name, focusing it and then moving focus to the age field makes it lose
			// focus while empty. That fires the validation message PeopleController.initialize
			// added to it.
			name.clear();
			name.requestFocus();
			scene.lookup("#ageField").requestFocus();
			return name.getActiveValidator();
		});
		assertEquals("Campo obligatorio", validator.getMessage());
		assertInstanceOf(MaterialDesignIconView.class, validator.getIcon());
	}

}
