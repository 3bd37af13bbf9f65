// Replacement for the ru.noties.debug logging library: one output that writes to several.
package ru.noties.debug.out;

public final class DebugOutputFacade implements DebugOutput {

    private final DebugOutput[] outputs;

    private DebugOutputFacade(DebugOutput[] outputs) {
        this.outputs = outputs;
    }

    /** Null outputs (one that could not be made) are skipped. */
    public static DebugOutputFacade newInstance(DebugOutput... outputs) {
        return new DebugOutputFacade(outputs);
    }

    @Override
    public void log(String message) {
        for (DebugOutput output : outputs) {
            if (output != null) {
                output.log(message);
            }
        }
    }
}
