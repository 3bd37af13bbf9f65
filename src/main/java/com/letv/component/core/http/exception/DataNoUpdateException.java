/*
 * Signals that data has not been updated; printStackTrace logs just the stored message through
 * LetvHttpLog, and getMessage() returns null.
 */
package com.letv.component.core.http.exception;

import com.letv.component.core.http.LetvHttpLog;

public class DataNoUpdateException extends Exception {

    private String message;

    public DataNoUpdateException(String message) {
        super();
        this.message = message;
    }

    @Override
    public void printStackTrace() {
        LetvHttpLog.logError(message);
    }

}
