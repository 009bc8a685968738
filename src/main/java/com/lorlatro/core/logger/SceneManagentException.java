/*
 * Unchecked exception whose no-argument form reports that initialization has already happened.
 */
package com.lorlatro.core.logger;

public class SceneManagentException extends RuntimeException {

	public SceneManagentException() {
		super("The SceneMangent has already been initialized");
	}

	public SceneManagentException(final String message) {
		super(message);
	}

}
