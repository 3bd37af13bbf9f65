// Replacement for the ru.noties.debug logging library: writes the log to logcat, and logs a crash
// (an uncaught exception) through Debug before the handler that was in place handles it.
package ru.noties.debug.out;

import android.util.Log;

import ru.noties.debug.Debug;

public final class UncaughtExceptionDebugOutput implements DebugOutput, Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous;

    public UncaughtExceptionDebugOutput() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void log(String message) {
        Log.d("Debug", message);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Debug.info("uncaught in " + thread.getName() + ": " + Log.getStackTraceString(throwable));
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
