/*
 * Controller for the People form. Its annotated fields tell the library which controls build a
 * Person and which table columns show which Person fields. initialize restricts input, adds the
 * name validator and binds the columns. The Notificable methods drive the reminder from Main: it
 * waits while About is showing and ends once the table has a person.
 */
package com.lorlatro.example;

import com.jfoenix.controls.JFXComboBox;
import com.jfoenix.controls.JFXDatePicker;
import com.jfoenix.controls.JFXTextField;
import com.lorlatro.core.alert.notification.Notificable;
import com.lorlatro.core.alert.notification.Notification;
import com.lorlatro.core.alert.notification.NotificationBuilder;
import com.lorlatro.core.alert.notification.NotificationType;
import com.lorlatro.core.annotation.SFXCol;
import com.lorlatro.core.annotation.SFXEntity;
import com.lorlatro.core.annotation.SFXTable;
import com.lorlatro.core.control.InputType;
import com.lorlatro.core.control.SimpleEntityControl;
import com.lorlatro.core.control.SimpleEntityTable;
import com.lorlatro.core.control.TextInputHelper;
import com.lorlatro.core.logger.NewEntityException;
import com.lorlatro.core.managent.SceneManagent;
import com.lorlatro.core.validation.FieldValidator;

import java.net.URL;
import java.time.LocalDate;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.stage.Stage;

/**
 * Controller of the People view: a form that adds people to a table
 */
public class PeopleController implements Initializable, Notificable {

	/**
	 * Marked canBeNull = false, so an empty name makes getNewEntity throw NewEntityException.
	 */
	@FXML
	@SFXEntity(canBeNull = false)
	private JFXTextField name;
	/**
	 * name = "age" links this field to Person.age even though the field names differ.
	 */
	@FXML
	@SFXEntity(name = "age")
	private JFXTextField ageField;
	@FXML
	@SFXEntity
	private JFXComboBox<String> city;
	@FXML
	@SFXEntity
	private JFXDatePicker birthday;
	/**
	 * bindColumns needs this annotated table and throws SFXTableException when a controller lacks
	 * one.
	 */
	@FXML
	@SFXTable(type = Person.class)
	private TableView<Person> table;
	/**
	 * linked names the Person field that this column shows.
	 */
	@FXML
	@SFXCol(linked = "name")
	private TableColumn<Person, String> nameColumn;
	@FXML
	@SFXCol(linked = "age")
	private TableColumn<Person, Integer> ageColumn;
	@FXML
	@SFXCol(linked = "city")
	private TableColumn<Person, String> cityColumn;
	@FXML
	@SFXCol(linked = "birthday")
	private TableColumn<Person, LocalDate> birthdayColumn;

	@Override
	public void initialize(final URL location, final ResourceBundle resources) {
		city.getItems().setAll("Madrid", "Lima", "Quito");
		// LETTER and NUMBER stop typed text that does not fit, as ControlTest checks.
		TextInputHelper.changeType(name, InputType.LETTER);
		TextInputHelper.changeType(ageField, InputType.NUMBER);
		FieldValidator.addValidationMessage(name);
		// Needs the @FXML fields to be injected already, which initialize guarantees.
		new SimpleEntityTable().bindColumns(this);
	}

	@FXML
	private void add() throws ReflectiveOperationException {
		try {
			// A failed build keeps the person out of the table and shows the exception's message
			// in an ERROR notification.
			final Person person = new SimpleEntityControl().getNewEntity(Person.class, this);
			table.getItems().add(person);
			NotificationBuilder.show(new Notification("Person added", person.getName() + " is in the table", 3, NotificationType.SUCCESS));
		} catch (final NewEntityException e) {
			NotificationBuilder.show(new Notification("Person not added", e.getMessage(), 3, NotificationType.ERROR));
		}
	}

	@FXML
	private void about() {
		SceneManagent.getInstance().showModalStage(View.ABOUT);
	}

	@FXML
	private void help() {
		SceneManagent.getInstance().newDialog(SceneManagent.getInstance().getBackgroundMain(),
				new Label("Fill in the form and press Add; the name is required.")).show();
	}

	/**
	 * The reminder waits while the About window shows
	 */
	@Override
	public boolean isLock() {
		// The modal stage is null until About has been opened once, hence the null check.
		final Stage about = SceneManagent.getInstance().getModalStage();
		return about != null && about.isShowing();
	}

	@Override
	public boolean wasNotified() {
		// The reminder counts as delivered once the table holds at least one person.
		return !table.getItems().isEmpty();
	}

	@Override
	public void setOnFinish() {
		// Posting to the JavaFX thread lets this work whatever thread calls setOnFinish.
		Platform.runLater(() -> NotificationBuilder.show("People", "The table has its first person"));
	}

}
