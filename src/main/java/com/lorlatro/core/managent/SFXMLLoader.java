/*
 * Static caches keyed by Fxml hold each view's FXMLLoader, its loaded root Parent and a Scene
 * built on that root, shared by every subclass.
 */
package com.lorlatro.core.managent;

import java.util.HashMap;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;

public class SFXMLLoader {

	protected static HashMap<Fxml, FXMLLoader> loaders = new HashMap<>();
	protected static HashMap<Fxml, Parent>     parents = new HashMap<>();
	protected static HashMap<Fxml, Scene>      scenes  = new HashMap<>();

	protected static void initViews(Loader loader, final Fxml[] fxmls) throws NullPointerException {
		for (final Fxml fxml : fxmls)
			if (!loaders.containsKey(fxml))
				loadView(loader, fxml, fxml.isInitializable());
	}

	/**
	 * Loads only when the flag is true; a failure prints the trace and exits the JavaFX platform,
	 * possibly leaving a loader entry without parent or scene.
	 */
	protected static void loadView(Loader loader, final Fxml fxml, final boolean isInitializable) {
		if (isInitializable) {
			try {
				loaders.put(fxml, loader.newLoader(fxml));
				parents.put(fxml, loaders.get(fxml).load());
				scenes.put(fxml, new Scene(parents.get(fxml)));
			} catch (Exception e) {
				e.printStackTrace();
				Platform.exit();
			}
		}
	}

}
