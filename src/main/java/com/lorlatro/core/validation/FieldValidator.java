package com.lorlatro.core.validation;

import com.jfoenix.controls.base.IFXValidatableControl;
import com.jfoenix.controls.JFXComboBox;
import com.jfoenix.controls.JFXDatePicker;
import com.jfoenix.validation.RequiredFieldValidator;
import com.lorlatro.core.animation.Animation;

import de.jensd.fx.glyphs.materialdesignicons.MaterialDesignIcon;
import de.jensd.fx.glyphs.materialdesignicons.MaterialDesignIconView;

import java.util.stream.Stream;

import javafx.scene.Node;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;

/**
 * <p>
 ** Class that iterate over a list of {@link Node} and verifies that they wont contain any null or empty value by changing the flag {@code isEmpty}. Note that the accepted type of fields are text inputs, combo boxes and date pickers.
 * </p>
 */
public class FieldValidator {

	/**
	 * Static state shared by every call, so areEmpty is not reentrant and must run on one thread.
	 */
	private static boolean animate    = false;
	private static boolean isEmpty    = false;
	private static Node    node;
	private final static String MESSAGE_VALIDATION = "Campo obligatorio";

	/**
	 * Validates all the fields from the stream of nodes given
	 * 
	 * @param animate a flag that is used to indicate whether the node would be animated in case which it was null
	 * @param nodes all the nodes to check
	 * @return true if any of the nodes is null or empty, false otherwise
	 */
	public static boolean areEmpty(final boolean animate, final Node... nodes) {
		// Reset first, because changeFlagAndAnimateNode only ever sets it to true.
		isEmpty = false;
		FieldValidator.animate = animate;
		// Every node is checked without stopping at the first empty one, so all empty nodes get
		// animated.
		Stream.of(nodes).forEach(node -> validate(node));
		return isEmpty;
	}
	
	/**
	 * Adds a {@code RequieredFieldValidator} to the target field and set a listener to validate it when its focus changes
	 * 
	 * @param fields
	 */
	public static void addValidationMessage(final TextField ... fields) {
		// Only JFoenix text fields implement IFXValidatableControl; a plain TextField throws
		// ClassCastException here.
		Stream.of(fields).forEach(f -> {
			((IFXValidatableControl) f).getValidators().add(newValidator());
			f.focusedProperty().addListener((observable, oldValue, newValue) -> {
				// Validation runs only when focus is lost.
				if(!newValue)
					((IFXValidatableControl)f).validate();
			});
		});
	}
	
	/*
	 * Creates and customizes a new validator
	 */
	private static RequiredFieldValidator newValidator() {
		final RequiredFieldValidator fieldValidator = new RequiredFieldValidator();
		fieldValidator.setMessage(MESSAGE_VALIDATION);
		fieldValidator.setIcon(new MaterialDesignIconView(MaterialDesignIcon.ALERT));
		return fieldValidator;
	}
	
	/**
	 * Nodes of any other type are never flagged.
	 */
	private static void validate(final Node node) {
		// Stored so that changeFlagAndAnimateNode can reach the current node.
		FieldValidator.node = node;
		if (node == null)
			changeFlagAndAnimateNode();
		else if (node instanceof TextInputControl && cast(TextInputControl.class, node).getText().isEmpty()) {
			changeFlagAndAnimateNode();
		} else if (node instanceof JFXComboBox && cast(JFXComboBox.class, node).getSelectionModel().isEmpty()) {
			changeFlagAndAnimateNode();
		} else if (node instanceof JFXDatePicker && cast(JFXDatePicker.class, node).getValue() == null) {
			changeFlagAndAnimateNode();
		}
	}

	private static <T extends Node> T cast(final Class<T> type, final Node node) {
		return type.cast(node);
	}

	private static void changeFlagAndAnimateNode() {
		isEmpty = true;
		if (animate) Animation.shake(node);
	}

}
