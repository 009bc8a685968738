package com.lorlatro.core.control;

/**
 * A class that helps you to know what is the type of a {@link TextInputControl}
 * when you try to type something.
 *
 */
public enum InputType {

	/**
	 * Both patterns accept the empty string, so a field can always be cleared. LETTER allows ASCII
	 * letters and whitespace only.
	 */
	LETTER("^[a-zA-Z\\s]*$"), NUMBER("\\d*");
	
	private String regex;
	
	InputType(String regex) {
		this.regex = regex;
	}
	
	public String getRegex() {
		return regex;
	}

}
