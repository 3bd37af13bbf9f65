/*
 * Names the debug log file for the file strategy that AppContext builds. generateFileName always
 * returns "log", and the stored AppContext is never read.
 */
package com.brasaren.leying.app;

import ru.noties.debug.out.SimpleFileStrategy.LogFileNameStrategy;

final class DebugLogFileName implements LogFileNameStrategy {

        final AppContext appContext;

        DebugLogFileName(AppContext appContext) {
            this.appContext = appContext;
        }

        @Override
        public String generateFileName() {
            return "log";
        }
    }
