/*
 * Starts the example program. It supplies the FXML loader that SceneManagent uses, loads the
 * views, shows the People window and starts a reminder that stops once the table has a person.
 */
package com.lorlatro.example;

import com.lorlatro.core.alert.notification.Notification;
import com.lorlatro.core.alert.notification.NotificationBuilder;
import com.lorlatro.core.alert.notification.NotificationType;
import com.lorlatro.core.managent.Fxml;
import com.lorlatro.core.managent.Loader;
import com.lorlatro.core.managent.SceneManagent;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.stage.Stage;

/**
 * Example program: the host's part of using the library, starting with the People window
 */
public class Main extends Application implements Loader {

	public static void main(final String[] args) {
		launch(args);
	}

	@Override
	public FXMLLoader newLoader(final Fxml fxml) {
		// getPath starts with "/", so the FXML resource is found from the classpath root.
		return new FXMLLoader(Main.class.getResource(fxml.getPath()));
	}

	@Override
	public void start(final Stage primaryStage) {
		// init has to run before any getInstance call below.
		SceneManagent.init(this, View.values());
		SceneManagent.getInstance().createStage(View.PEOPLE).show();
		final PeopleController people = SceneManagent.getInstance().getController(View.PEOPLE, PeopleController.class);
		// The controller acts as the reminder's Notificable. Each popup lasts 5 and the reminder
		// repeats with a period of 10.
		NotificationBuilder.showPeriodically(new Notification("Reminder", "The table has no people yet", 5,
				NotificationType.INFO, people), 10);
	}

}
