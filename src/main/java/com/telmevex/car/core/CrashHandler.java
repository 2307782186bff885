package com.telmevex.car.core;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Records an uncaught error: to the log, and appended to crash.log in the app's files.
 */
public final class CrashHandler {
	public static void handle(Context context, Throwable tr) {
		Log.e("crash", "uncaught error", tr);
		try {
			PrintWriter out = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "crash.log"), true));
			tr.printStackTrace(out);
			out.close();
		} catch (IOException e) {
			Log.e("crash", "cannot write crash.log", e);
		}
	}
}
