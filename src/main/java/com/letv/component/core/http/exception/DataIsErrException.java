/*
 * Signals erroneous data; super() gets no text, so getMessage() returns null, and printStackTrace
 * only logs the stored message through LetvHttpLog.
 */
package com.letv.component.core.http.exception;

import com.letv.component.core.http.LetvHttpLog;

public class DataIsErrException extends Exception {

    private String message;

    public DataIsErrException(String message) {
        super();
        this.message = message;
    }

    @Override
    public void printStackTrace() {
        LetvHttpLog.logError(message);
    }

}
