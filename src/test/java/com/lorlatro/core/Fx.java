package com.lorlatro.core;

import com.lorlatro.core.managent.SceneManagent;
import com.lorlatro.example.Main;
import com.lorlatro.example.View;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

/**
 * Test helper: runs blocks on the JavaFX thread
 */
public final class Fx {

	private static boolean started;

	/**
	 * Runs the block on the JavaFX thread and waits for its result; what it throws is rethrown here.
	 * The first call starts JavaFX and inits the SceneManagent.
	 */
	public static <T> T fx(final Callable<T> block) throws Exception {
		if (!started) {
			// Set before the nested call, so that call skips startup and only runs the init;
			// Platform.startup throws if called twice.
			started = true;
			// Keeps JavaFX running when windows close between tests.
			Platform.startup(() -> Platform.setImplicitExit(false));
			fx(() -> {
				SceneManagent.init(new Main(), View.values());
				return null;
			});
		}
		final FutureTask<T> task = new FutureTask<>(block);
		// Must not be called from the JavaFX thread: the block would wait behind get until the
		// timeout.
		Platform.runLater(task);
		try {
			// A stuck block fails after 10 seconds rather than hanging the run.
			return task.get(10, TimeUnit.SECONDS);
		} catch (final ExecutionException e) {
			// Unwraps the cause so assertThrows sees the block's own exception.
			if (e.getCause() instanceof Exception) throw (Exception) e.getCause();
			throw (Error) e.getCause();
		}
	}

}
