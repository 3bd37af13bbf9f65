// Replacement for the ru.noties.debug logging library: the app's debug log, written to the output
// given at start.
package ru.noties.debug;

import ru.noties.debug.out.DebugOutput;

public final class Debug {

    private static DebugOutput output;

    public static void init(DebugOutput debugOutput) {
        output = debugOutput;
    }

    /** Dropped until init has given an output. */
    public static void info(String message) {
        if (output != null) {
            output.log(message);
        }
    }
}
