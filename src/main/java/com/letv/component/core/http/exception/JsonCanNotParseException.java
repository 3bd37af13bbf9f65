/*
 * Signals JSON that cannot be parsed; printStackTrace logs only the stored message through
 * LetvHttpLog, and getMessage() returns null because super() gets nothing.
 */
package com.letv.component.core.http.exception;

import com.letv.component.core.http.LetvHttpLog;

public class JsonCanNotParseException extends Exception {

    private String message;

    public JsonCanNotParseException(String message) {
        super();
        this.message = message;
    }

    @Override
    public void printStackTrace() {
        LetvHttpLog.logError(message);
    }

}
