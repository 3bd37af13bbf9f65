/*
 * Turns a Volley failure into an app exception that carries a type code, an HTTP status and a
 * user-facing message. from picks the type, and the constructor sets a fixed default message for
 * that type. When the server sent a body, the constructor then tries to replace that message with
 * the body's "message" field.
 */
package com.brasaren.leying.utils.http;

import com.android.volley.NetworkError;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class HttpException extends Exception {

    private HttpException() {}

    private HttpException(byte type, VolleyError error) {
        this.errorType = type;
        if (type == TYPE_NETWORK_ERROR) {
            message = "无网络连接";
        } else if (type == TYPE_SERVER_ERROR) {
            message = "网络请求失败";
        }
        if (error != null && error.networkResponse != null) {
            this.statusCode = error.networkResponse.statusCode;
            String errorJSON = new String(error.networkResponse.data);
            JSONTokener jsonTokener = new JSONTokener(errorJSON);
            try {
                JSONObject replyJSONObject = (JSONObject) jsonTokener.nextValue();
                // optString returns an empty string when the key is absent, so a JSON body without
                // "message" replaces the default with "". A body that is not a JSON object throws
                // ClassCastException, and the default message is kept.
                message = replyJSONObject.optString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    public static HttpException from(VolleyError error) {
        // Volley's no-connection error is a NetworkError, so it lands here. Timeouts, parse
        // failures and HTTP error statuses fall to the server type.
        if (error instanceof NetworkError) {
            return new HttpException(TYPE_NETWORK_ERROR, error);
        } else {
            return new HttpException(TYPE_SERVER_ERROR, error);
        }
    }

    private String message;

    private byte errorType;

    private int statusCode;

    public final byte getErrorType() {
        return errorType;
    }

    public final String getErrorMessage() {
        return message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public static final byte TYPE_NETWORK_ERROR = 1;
    public static final byte TYPE_SERVER_ERROR = 5;

}
