package com.lorlatro.core.alert.notification;

import com.lorlatro.core.threadpool.Executor;

import java.util.concurrent.TimeUnit;

import javafx.util.Duration;

import org.controlsfx.control.Notifications;

/**
 * This class is the environment to use the different facilities of the {@link Notification}
 *
 */
public class NotificationBuilder {

	/**
	 * Show a single notification via ControlsFX Notifications class.
	 * 
	 * @param noti the notification to show
	 */
	public static void show(Notification noti) {
		noti.show();
	}
	
	/**
	 * Show simple an information message via {@link Notifications}.
	 * 
	 * @param title the title of the dialog.
	 * @param text the text to show in the dialog.
	 */
	public static void show(String title, String text) {
		
		Notifications.create()
		.hideAfter(Duration.seconds(5))
		.title(title)
		.text(text).showInformation();
		
	}
	
	/**
	 * Show periodically a {@link Notification} to the user.
	 * 
	 * @param noti the notification to show
	 * @param periodInSeconds the period at which this notification will be fired.
	 */
	public static void showPeriodically(Notification noti, int periodInSeconds) {
		
		// Periodic display depends on the notificable for its lock and stop checks, so it fails
		// here rather than later on the worker thread.
		if(noti.getNotificable() == null)
			throw new NullPointerException("Notificable cannot be null");
		
		// Runs on the pool so the sleeping loops never block the caller or the JavaFX thread.
		Executor.getInstance().addRunnable(() ->
		createPeriodicable().
		
		execute(noti, periodInSeconds, noti.getNotificable()));
	}
	
	private static Periodicable createPeriodicable() {
		
		return (noti, period, notificable) -> {
			
			try {
				// Polls once a second until the notificable releases its lock; nothing is shown
				// while locked.
				while(notificable.isLock()) {
					TimeUnit.SECONDS.sleep(1);
				}
				// If wasNotified() is already true, nothing is shown and setOnFinish() runs at
				// once. With period 10 the popup repeats every 10 seconds until it turns true.
				while(!notificable.wasNotified()) {
					noti.show();
					TimeUnit.SECONDS.sleep(period);
				}
				notificable.setOnFinish();
				
			} catch (InterruptedException e) {
				// On interrupt the loop stops and setOnFinish() is skipped.
				e.printStackTrace();
			}
		};
	}
	
	@FunctionalInterface
	private interface Periodicable {
		
		public void execute(Notification noti, int period, Notificable notificable);
	}
	
}
