package com.lorlatro.core.alert.notification;

/**
 * Encapsulates the logic of a notification in a class. It can lock and block
 * a notification and also can interact when a notification has
 * been notified or when a notification has finished.
 *
 */
public interface Notificable {

	/**
	 * A notification can be locked/blocked until another
	 * one finishes.
	 * 
	 * @return {@code true} if another notification is running
	 * {@code false} otherwise
	 */
	public boolean isLock();
	
	/**
	 * A notification can be informed of another notification
	 * and it can decide another course of action on that.
	 * 
	 * @return {@code true} if another notification
	 * was fired
	 */
	public boolean wasNotified();
	
	/**
	 * A notification can be no longer active in the application.
	 * However, it can execute other code as well.
	 */
	public void setOnFinish();
}
