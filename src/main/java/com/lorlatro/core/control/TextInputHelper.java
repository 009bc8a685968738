package com.lorlatro.core.control;

import java.util.regex.Pattern;

import javafx.scene.control.TextFormatter;
import javafx.scene.control.TextInputControl;

/**
 * Helper of the different {@link TextInputControl} that can translate 
 * the text that is writing in the control and display it in their {@code Control}.
 * 
 * <p> This helper doesn't affect the value of your {@code Control}
 * this is only to be able to validate the values get by the {@code Control}.
 *
 */
public class TextInputHelper {

	/**
	 * Change the value of the typing in the text control.
	 * 
	 * <p>
	 * The behavior of this method is specified by {@link InputType}
	 * 
	 * @param inputControl the Control whose text value get changed.
	 * @param type the type of this inputControl.
	 * 
	 * @see InputType
	 */
	public static void changeType(TextInputControl inputControl, InputType type) {
		
		// Replaces any formatter already set on the control.
		inputControl.setTextFormatter(new TextFormatter<>(change -> {
	        
	        // The whole resulting text is tested, not only the typed characters, so a paste that
	        // breaks the pattern is rejected as a whole.
	        if(Pattern.matches(type.getRegex(), change.getControlNewText())) {
	        	return change;
	        } else {
	        	// Returning null rejects the edit and leaves the text unchanged.
	        	return null;
	        }
	    }));
	}
}
