package com.lorlatro.core.managent;

import javafx.fxml.FXMLLoader;

/**
 * Usually, the implementation of this interface must be done in the main class.
 */
@FunctionalInterface
public interface Loader {
	
	/**
	 * Called once for each fxml not yet cached; SFXMLLoader calls load() on the returned loader.
	 */
	FXMLLoader newLoader(final Fxml fxml);

}
