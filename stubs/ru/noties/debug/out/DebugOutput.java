// Replacement for the ru.noties.debug logging library: where log lines go.
package ru.noties.debug.out;

public interface DebugOutput {

    void log(String message);
}
