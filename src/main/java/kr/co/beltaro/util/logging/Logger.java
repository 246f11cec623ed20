package kr.co.beltaro.util.logging;

/**
 * Logging at the five Logcat levels, with or without a Throwable.
 */
public interface Logger {
	void d(String message);

	void d(String message, Throwable t);

	void e(String message);

	void e(String message, Throwable t);

	void i(String message);

	void i(String message, Throwable t);

	void v(String message);

	void v(String message, Throwable t);

	void w(String message);

	void w(String message, Throwable t);
}
