package com.telmevex.woo3d.crash;

import android.content.Context;

import com.telmevex.woo3d.log.ErrorHandler;

/**
 * Reports an uncaught exception to its ErrorHandler, then hands it to the handler installed
 * before (the one before any other CrashReporter, so it is reported once).
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

	private final Context context;
	private final Thread.UncaughtExceptionHandler previous;
	private ErrorHandler reporter;

	public CrashReporter(Context context) {
		this.context = context;
		Thread.UncaughtExceptionHandler p = Thread.getDefaultUncaughtExceptionHandler();
		previous = p instanceof CrashReporter ? ((CrashReporter) p).previous : p;
	}

	public void setReporter(ErrorHandler reporter) {
		this.reporter = reporter;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (reporter != null) {
			reporter.reportError(context, ex);
		}
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
