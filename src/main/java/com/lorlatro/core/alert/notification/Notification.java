package com.lorlatro.core.alert.notification;

import javafx.application.Platform;
import javafx.util.Duration;

import org.controlsfx.control.Notifications;

/**
 * Class that define a simple notification.
 *
 */
public class Notification {

	private String title;
	private String text;
	private int hideAfter;
	private NotificationType type;
	private Notificable notificable;
	/**
	 * Volatile because hide() may be called from a thread other than the one that reads the flag.
	 */
	private volatile boolean hide = false;
	
	/**
	 * Constructs a new notification with the specified parameters and
	 * a {@link Notificable} that can call a notification periodically.
	 * 
	 * @param title the title of the notification dialog.
	 * @param text the text of the notification dialog.
	 * @param hideAfter the time (in seconds) after on which the notification
	 * will be hidden automatically.
	 * @param type the type of this notification
	 * @param notificable the logic of the notification is encapsulated in this class.
	 */
	public Notification(final String title, final String text, final int hideAfter,
			final NotificationType type, final Notificable notificable) {
		// The four-argument constructor runs first, so only the notificable is set here.
		this(title, text, hideAfter, type);
		this.notificable = notificable;
	}
	
	/**
	 * Constructs a new notification with the specified parameters.
	 * 
	 * @param title the title of the notification dialog.
	 * @param text the text of the notification dialog.
	 * @param hideAfter the time (in seconds) after on which the notification will be hidden automatically.
	 * @param type  the type of this notification
	 */
	public Notification(final String title, final String text, final int hideAfter, final NotificationType type) {
		
		this.title = title;
		this.text = text;
		this.hideAfter = hideAfter;
		this.type = type;
	}
	
	public void hide() {
		this.setHide(true);
	}
	
	public void setHide(boolean hide) {
		this.hide = hide;
	}
	
	public boolean isHide() {
		return hide;
	}
	
	public void setNotificable(Notificable notificable) {
		this.notificable = notificable;
	}
	
	
	public Notificable getNotificable() {
		return notificable;
	}
	
	/**
	 * Show the {@link Notification}
	 */
	protected void show() {
		
		// ControlsFX notifications must be shown on the JavaFX application thread, so the work is
		// queued there; show() may be called from a worker thread.
		Platform.runLater(() -> {
		
			// A null type throws NullPointerException inside the queued task, not in the caller.
			switch (type) {
			
				case SUCCESS:
					build().showConfirm();
					break;
					
				case ERROR:
					build().showError();
					break;
					
				case INFO:
					build().showInformation();
					break;
					
				case WARNING:
					build().showWarning();
					break;
				
				// Unreachable for the current constants; any new type added later falls back to an
				// information popup.
				default:
					build().showInformation();
					break;
			}
		});
	}
	
	/**
	 * A fresh Notifications is built on each call, so a periodic notification shows a new popup
	 * every time.
	 */
	private synchronized Notifications build() {
		return Notifications.create()
				.hideAfter(Duration.seconds(this.hideAfter))
				.title(this.title)
				.text(this.text);
	}
}
