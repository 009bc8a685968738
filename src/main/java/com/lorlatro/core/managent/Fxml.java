package com.lorlatro.core.managent;

/**
 * Enum that all of the enums used to indicate the fxml files in {@code SceneManagent} must implement
 */
public interface Fxml {
	/**
	 * Actual title of the fxml
	 * 
	 * @return the title
	 */
	String getTitle();

	/**
	 * Path to the fxml, note that the path must start with /, so it will be something like: /package/file.fxml
	 * 
	 * @return the path
	 */
	String getPath();

	/**
	 * Method that indicates if a given fxml needs a controller to be initialized
	 * 
	 * @return true if the fxml needs a controller to be initialized, false otherwise
	 */
	boolean isInitializable();
}
