/*
 * Checks that the shared Executor runs a task on a daemon thread that is not the caller's own
 * thread. The test waits up to five seconds for the future before it reads the recorded thread.
 */
package com.lorlatro.core;

import static org.junit.jupiter.api.Assertions.*;

import com.lorlatro.core.threadpool.Executor;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

class ExecutorTest {

	@Test
	void runsTasksOnSharedDaemonThreads() throws Exception {
		final AtomicReference<Thread> worker = new AtomicReference<>();
		Executor.getInstance().addRunnable(() -> worker.set(Thread.currentThread())).get(5, TimeUnit.SECONDS);
		assertTrue(worker.get().isDaemon());
		assertNotSame(Thread.currentThread(), worker.get());
	}

}
