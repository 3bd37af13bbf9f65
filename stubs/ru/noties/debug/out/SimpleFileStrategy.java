// Replacement for the ru.noties.debug logging library: the log file, in a folder under a base
// directory, named by the app.
package ru.noties.debug.out;

import java.io.File;

public final class SimpleFileStrategy {

    public interface LogFileNameStrategy {
        String generateFileName();
    }

    public static class InitializationException extends Exception {
        InitializationException(String message) {
            super(message);
        }
    }

    private final File folder;
    private final LogFileNameStrategy nameStrategy;

    private SimpleFileStrategy(File folder, LogFileNameStrategy nameStrategy) {
        this.folder = folder;
        this.nameStrategy = nameStrategy;
    }

    /** Creates the folder; fails when it can't be made. */
    public static SimpleFileStrategy newInstance(File baseDir, String folderName,
            LogFileNameStrategy nameStrategy) throws InitializationException {
        File folder = new File(baseDir, folderName);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new InitializationException("cannot create " + folder);
        }
        return new SimpleFileStrategy(folder, nameStrategy);
    }

    File getFile() {
        return new File(folder, nameStrategy.generateFileName());
    }
}
