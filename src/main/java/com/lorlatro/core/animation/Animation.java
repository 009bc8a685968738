package com.lorlatro.core.animation;

import javafx.animation.TranslateTransition;
import javafx.scene.Node;
import javafx.util.Duration;

/**
 * Animations used to draw the user's attention to a {@link Node}
 */
public class Animation {

	/**
	 * Plays a short horizontal shake of the node, which ends where it started
	 * 
	 * @param node the node to shake
	 */
	public static void shake(final Node node) {
		// Each cycle moves the node 10 pixels out or back, so six cycles of 50 ms make a 300 ms
		// shake that ends at X 0.
		final TranslateTransition transition = new TranslateTransition(Duration.millis(50), node);
		transition.setFromX(0);
		transition.setByX(10);
		// An even number of auto-reversed cycles brings the node back to its start.
		transition.setCycleCount(6);
		transition.setAutoReverse(true);
		transition.play();
	}

}
