/*
 * Signals a parse failure; the message is kept privately and printStackTrace logs it through
 * LetvHttpLog instead of printing a stack trace.
 */
package com.letv.component.core.http.exception;

import com.letv.component.core.http.LetvHttpLog;

public class ParseException extends Exception {

    private String message;

    public ParseException(String message) {
        super();
        this.message = message;
    }

    @Override
    public void printStackTrace() {
        LetvHttpLog.logError(message);
    }

}
