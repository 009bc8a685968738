/*
 * Lists the example's views. Each constant gives its FXML file, a window title and whether
 * SceneManagent.init loads it at startup. ABOUT is not initializable, so it loads on first use.
 */
package com.lorlatro.example;

import com.lorlatro.core.managent.Fxml;

/**
 * The views of the example program
 */
public enum View implements Fxml {

	PEOPLE("people.fxml", "People", true), ABOUT("about.fxml", "About", false);

	private final String  file;
	private final String  title;
	private final boolean initializable;

	View(final String file, final String title, final boolean initializable) {
		this.file = file;
		this.title = title;
		this.initializable = initializable;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getPath() {
		// An absolute classpath path inside the example package.
		return "/com/lorlatro/example/" + file;
	}

	@Override
	public boolean isInitializable() {
		return initializable;
	}

}
