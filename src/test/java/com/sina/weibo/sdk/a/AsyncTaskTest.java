/*
 * Runs a subclass of c by hand: its N runnable runs on a new thread that is joined, and then the
 * main looper is idled. The test expects the result of o to reach onPostExecute on the main
 * thread. It expects a throwing o to leave onPostExecute uncalled. L must end as c.b.W or c.b.U
 * for the two cases.
 */
package com.sina.weibo.sdk.a;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsyncTaskTest {
	/**
	 * Records the thread that ran o and the thread that ran onPostExecute, and throws from o when
	 * built to fail.
	 */
	private static class Task extends c<Void, Void, String> {
		private final boolean fails;
		Thread worker;
		Thread posted;
		String result;

		Task(boolean fails) {
			this.fails = fails;
		}

		@Override
		protected String o() {
			worker = Thread.currentThread();
			if (fails) {
				throw new IllegalStateException("fails");
			}
			return "done";
		}

		@Override
		protected void onPostExecute(String result) {
			posted = Thread.currentThread();
			this.result = result;
		}
	}

	private static Task run(boolean fails) throws InterruptedException {
		Task task = new Task(fails);
		// N runs on a plain thread instead of an executor, so join makes sure o has ended before
		// the looper is idled.
		Thread worker = new Thread(task.N);
		worker.start();
		worker.join();
		// Idling the main looper runs anything queued on it, where onPostExecute is expected to
		// run.
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(worker, task.worker);
		return task;
	}

	@Test
	public void resultIsPostedToTheMainThread() throws InterruptedException {
		Task done = run(false);
		assertEquals("done", done.result);
		assertSame(Looper.getMainLooper().getThread(), done.posted);
		assertEquals(c.b.W, done.L);
		Task failed = run(true);
		assertNull(failed.posted);
		assertEquals(c.b.U, failed.L);
	}
}
