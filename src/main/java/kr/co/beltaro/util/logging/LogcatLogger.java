/*
 * Forwards each level of the Logger interface to the matching android.util.Log call, with or
 * without a Throwable, under one tag fixed at construction. The no-argument constructor numbers
 * instances from a static counter shared by all of them, so the first becomes "LOGGER #1" and the
 * next "LOGGER #2".
 */
package kr.co.beltaro.util.logging;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public class LogcatLogger implements Logger {
	/**
	 * Atomic, so instances built on different threads still get distinct numbers.
	 */
	private static final AtomicInteger sInstanceCounter = new AtomicInteger();
	private final String tag;

	public LogcatLogger() {
		tag = "LOGGER #" + sInstanceCounter.incrementAndGet();
	}

	public LogcatLogger(String tag) {
		this.tag = tag;
	}

	@Override
	public void d(String message) {
		Log.d(tag, message);
	}

	@Override
	public void d(String message, Throwable t) {
		Log.d(tag, message, t);
	}

	@Override
	public void e(String message) {
		Log.e(tag, message);
	}

	@Override
	public void e(String message, Throwable t) {
		Log.e(tag, message, t);
	}

	@Override
	public void i(String message) {
		Log.i(tag, message);
	}

	@Override
	public void i(String message, Throwable t) {
		Log.i(tag, message, t);
	}

	@Override
	public void v(String message) {
		Log.v(tag, message);
	}

	@Override
	public void v(String message, Throwable t) {
		Log.v(tag, message, t);
	}

	@Override
	public void w(String message) {
		Log.w(tag, message);
	}

	@Override
	public void w(String message, Throwable t) {
		Log.w(tag, message, t);
	}
}
