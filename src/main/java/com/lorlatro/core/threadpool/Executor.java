/*
 * Single lazily created instance running submitted tasks on a fixed pool sized to the processor
 * count.
 */
package com.lorlatro.core.threadpool;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class Executor {
	
	private final int	 MAX_THREADS     = Runtime.getRuntime().availableProcessors();
	/**
	 * Daemon threads let the JVM exit with tasks still queued or running; with 8 processors at
	 * most 8 tasks run at once and the rest wait.
	 */
	private final ExecutorService executorService = Executors.newFixedThreadPool(MAX_THREADS, r -> {
														final Thread thread = new Thread(r);
														thread.setDaemon(true);
														return thread;
													});
	
	private static Executor executor;
	
	public static Executor getInstance() {
		if (executor == null) executor = new Executor();
		return executor;
	}
	
	private Executor() {}
	
	public Future<?> addRunnable(final Runnable runnable) {
		return executorService.submit(runnable);
	}
	
	public void shutdown() {
		executorService.shutdown();
	}
	
	/**
	 * Interrupts running tasks and returns those never started.
	 */
	public List<Runnable> shutdownNow() {
		return executorService.shutdownNow();
	}

}
