// Replacement for the ru.noties.debug logging library: appends time-stamped lines to the log
// file.
package ru.noties.debug.out;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FileDebugOutput implements DebugOutput {

    public static class UnableToObtainFileException extends Exception {
        UnableToObtainFileException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    private final File file;

    private FileDebugOutput(File file) {
        this.file = file;
    }

    /** Fails when the strategy's file can't be created. */
    public static FileDebugOutput newInstance(SimpleFileStrategy strategy) throws UnableToObtainFileException {
        File file = strategy.getFile();
        try {
            file.createNewFile();
        } catch (IOException e) {
            throw new UnableToObtainFileException("cannot create " + file, e);
        }
        return new FileDebugOutput(file);
    }

    @Override
    public synchronized void log(String message) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(time + " " + message + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
