/*
 * Base for a one-shot background task. A subclass supplies o(), which runs inside the FutureTask N
 * at thread priority O, and may override onPostExecute to get the result on the main thread. When
 * N ends normally, done() wraps the result in an a and posts it to the main-looper Handler x with
 * what = 1. x then calls onPostExecute and sets L to W. If o() throws or the wait is interrupted,
 * nothing is posted and L keeps its earlier value. Nothing in this class starts N; the holder must
 * run it.
 */
package com.sina.weibo.sdk.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Function: 异步任务对象，使用前需要先继承该抽象类。<br>
 * 
 */
public abstract class c<Params, Progress, Result> {

    /**
     * Enumeration: 异步任务状态
     *
     */
	public static final class b {

		/**
		 * Status: 等待中。<br>
		 * 
		 */
		public static final int U = 1;

		/**
		 * Status: 执行中。<br>
		 * 
		 */
		public static final int V = 2;

		/**
		 * Status: 已完成。<br>
		 * 
		 */
		public static final int W = 3;

		/**
		 * p() hands out a clone, so this shared array cannot be changed through its result.
		 */
		private static final int[] X = { U, V, W };

		/**
		 * 获取所有状态数组。<br>
		 * 
		 * @return 异步任务状态数组
		 */
		public static final int[] p() {
			return X.clone();
		}

		protected b() {
		}
	}

    /**
     * Class: 异步任务的执行结果，交给主线程Handler处理。<br>
     *
     */
	static final class a<Data> {
		final c S;
		/**
		 * Varargs holder; the handler reads only the first element.
		 */
		final Data[] T;

		a(c owner, Data... data) {
			S = owner;
			T = data;
		}
	}

    /**
     * Class: Callable任务的基础类，用于维护和设置异步任务入参。<br>
     * Params: @param 泛型Params<br>
     * Result: @param 泛型Result<br>
     *
     */
	abstract static class d<Params, Result> implements
			Callable<Result> {
		/**
		 * Copied into c_2.priority when a wrapper is built, so N gets 10.
		 */
		int priority = 10;
		Params[] Y;

	}

    /**
     * 异步任务的入参。<br>
     *
     */
	Params[] P;

    /**
     * 异步任务的主线程Handle。<br>
     *
     */
	Handler x = new Handler(Looper.getMainLooper()) {
		@Override
		public final void handleMessage(Message msg) {
			a result = (a) msg.obj;
			// done() posts only code 1; any other code is ignored.
			if (msg.what != 1)
				return;
			result.S.onPostExecute(result.T[0]);
			// Set after onPostExecute returns, so that callback still sees the earlier state.
			result.S.L = b.W;
			msg.obj = null;
		}
	};

    /**
     * 异步任务执行时回调。需子类重写实现。<br>
     *
     */
	protected abstract Result o();

    /**
     * 异步任务执行结束时回调。需子类重写实现。<br>
     * Result:异步任务执行结果。<br>
     *
     */
	protected void onPostExecute(Result pResult) {
	}

    /**
     * Class:异步任务的运行任务类。<br>
     *
     */
	final d<Params, Result> M = new d<Params, Result>() {
		@Override
		public final Result call() {
			// Applies O (default 5) to whichever thread runs call(), reading it at that moment.
			android.os.Process.setThreadPriority(O);
			return o();
		}
	};

    /**
     * Class: 异步任务包装类<br>
     *
     */
	abstract class c_2 extends FutureTask<Result> implements
			Comparable<Object> {
		int priority;

		public c_2(d<Params, Result> callable) {
			super(callable);
			priority = callable.priority;
		}
	}

    /**
     * 异步任务的执行任务。<br>
     *
     */
	final FutureTask<Result> N = new c_2(M) {
		@Override
		protected final void done() {
			try {
				// get() does not wait here because done() runs after completion; it throws
				// ExecutionException if o() threw, and then no message is sent.
				x.obtainMessage(1, new a<Result>(c.this, get())).sendToTarget();
			} catch (InterruptedException e) {
				// 任务未正常完成，不回调
			} catch (ExecutionException e) {
				// 任务未正常完成，不回调
			}
		}

		@Override
		public int compareTo(Object other) {
			// Every task compares equal to any other object.
			return 0;
		}
	};

    /**
     * 异步任务的状态。<br>
     *
     */
	volatile int L = b.U;

    /**
     * 异步任务的线程优先级。<br>
     *
     */
	int O = 5;
}
