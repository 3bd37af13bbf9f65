/*
 * Signals null data; the message lives only in a private field, and printStackTrace logs it
 * through LetvHttpLog rather than printing a trace.
 */
package com.letv.component.core.http.exception;

import com.letv.component.core.http.LetvHttpLog;

public class DataIsNullException extends Exception {

    private String message;

    public DataIsNullException(String message) {
        super();
        this.message = message;
    }

    @Override
    public void printStackTrace() {
        LetvHttpLog.logError(message);
    }

}
