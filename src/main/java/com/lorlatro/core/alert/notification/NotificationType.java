package com.lorlatro.core.alert.notification;

/**
 * Class to help to define the type of a {@link Notification}
 *
 */
public enum NotificationType {

	/**
	 * Each constant selects a different ControlsFX show method in Notification.show().
	 */
	SUCCESS, INFO, WARNING, ERROR;
}
