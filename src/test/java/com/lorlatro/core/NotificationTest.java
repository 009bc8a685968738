/*
 * Shows notifications over the People window and counts them by finding the popup windows that are
 * showing. One-off notifications of each type are checked against their icon. Periodic ones run
 * until their Notificable reports it was notified, show nothing while locked, and cannot be
 * started without a Notificable. Each test uses its own text and every popup lasts 30, so
 * notifications left from other tests do not change the counts.
 */
package com.lorlatro.core;

import static com.lorlatro.core.Fx.fx;
import static org.junit.jupiter.api.Assertions.*;

import com.lorlatro.core.alert.notification.Notificable;
import com.lorlatro.core.alert.notification.Notification;
import com.lorlatro.core.alert.notification.NotificationBuilder;
import com.lorlatro.core.alert.notification.NotificationType;
import com.lorlatro.core.managent.SceneManagent;
import com.lorlatro.example.View;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.stage.PopupWindow;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NotificationTest {

	/**
	 * ControlsFX shows a notification over a window of the program's
	 */
	@BeforeAll
	static void showMainStage() throws Exception {
		// The stage must be showing before any test calls show.
		fx(() -> {
			SceneManagent.getInstance().createStage(View.PEOPLE).show();
			return null;
		});
	}

	/**
	 * Counts the showing popups with a label of that text and the icon of that kind, once the JavaFX
	 * thread has shown what was queued
	 */
	private static long popupsWith(final String text, final String kind) throws Exception {
		// Going through fx means the search runs behind the work already posted to the JavaFX
		// thread. A popup only counts when its root has a label with exactly that text and an
		// ImageView whose image URL ends in dialog-<kind>.png.
		return fx(() -> Window.getWindows().stream()
				.filter(w -> w instanceof PopupWindow && w.isShowing())
				.map(w -> w.getScene().getRoot())
				.filter(root -> root.lookupAll(".label").stream().anyMatch(l -> text.equals(((Label) l).getText())))
				.filter(root -> root.lookupAll("ImageView").stream()
						.anyMatch(i -> ((ImageView) i).getImage().getUrl().endsWith("dialog-" + kind + ".png")))
				.count());
	}

	@Test
	void showsOneOffNotifications() throws Exception {
		// Called from the test thread rather than inside fx. The next assert expects each type's
		// icon: confirm for SUCCESS, information for INFO, warning for WARNING and error for
		// ERROR.
		for (final NotificationType type : NotificationType.values())
			NotificationBuilder.show(new Notification("One-off", type.name(), 30, type));
		assertEquals(List.of(1L, 1L, 1L, 1L), List.of(popupsWith("SUCCESS", "confirm"), popupsWith("INFO", "information"),
				popupsWith("WARNING", "warning"), popupsWith("ERROR", "error")));
		fx(() -> {
			// The two-argument show has no type, and the next assert expects it to use the
			// information icon.
			NotificationBuilder.show("Hello", "Plain information");
			return null;
		});
		assertEquals(1, popupsWith("Plain information", "information"));
	}

	@Test
	void repeatsUntilNotifiedThenFinishes() throws Exception {
		final AtomicInteger checks = new AtomicInteger();
		final CountDownLatch finished = new CountDownLatch(1);
		// The notification is never locked, and wasNotified answers false on its first two checks
		// and true from the third. The asserts expect two popups and a single call to setOnFinish.
		NotificationBuilder.showPeriodically(new Notification("Reminder", "Repeated", 30, NotificationType.INFO,
				notificable(() -> false, () -> checks.incrementAndGet() > 2, finished)), 1);
		assertTrue(finished.await(10, TimeUnit.SECONDS));
		assertEquals(2, popupsWith("Repeated", "information"));
	}

	@Test
	void showsNothingWhileLocked() throws Exception {
		final CountDownLatch unlocked = new CountDownLatch(1);
		final CountDownLatch finished = new CountDownLatch(1);
		final AtomicInteger checks = new AtomicInteger();
		// The notification stays locked until the test counts down unlocked.
		NotificationBuilder.showPeriodically(new Notification("Reminder", "Locked", 30, NotificationType.WARNING,
				notificable(() -> unlocked.getCount() > 0, () -> checks.incrementAndGet() > 1, finished)), 1);
		// This wait is longer than the 1 passed as the period above, yet the assert right after
		// expects no popup to have appeared while locked.
		TimeUnit.MILLISECONDS.sleep(1500);
		assertEquals(0, popupsWith("Locked", "warning"));
		unlocked.countDown();
		assertTrue(finished.await(10, TimeUnit.SECONDS));
		// After unlocking, one popup is expected before wasNotified turns true on its second
		// check.
		assertEquals(1, popupsWith("Locked", "warning"));
	}

	@Test
	void periodicWithoutNotificableThrows() {
		// This Notification is built without a Notificable, and the test expects showPeriodically
		// to fail with a NullPointerException.
		assertThrows(NullPointerException.class, () -> NotificationBuilder
				.showPeriodically(new Notification("Reminder", "None", 30, NotificationType.ERROR), 1));
	}

	/**
	 * Adapts two suppliers and a latch to Notificable, so each test sets the lock and notified
	 * answers and can wait for the finish.
	 */
	private static Notificable notificable(final BooleanSupplier lock,
			final BooleanSupplier notified, final CountDownLatch finished) {
		return new Notificable() {
			@Override
			public boolean isLock() {
				return lock.getAsBoolean();
			}

			@Override
			public boolean wasNotified() {
				return notified.getAsBoolean();
			}

			@Override
			public void setOnFinish() {
				finished.countDown();
			}
		};
	}

}
