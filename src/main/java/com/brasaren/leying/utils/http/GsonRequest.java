/*
 * Volley request that decodes the response body into a given class with Gson and sends
 * caller-chosen headers and form parameters. The Gson instance uses a fixed date pattern and a
 * factory that reads an empty JSON object as null for LocationInfoBean and its subclasses. A field
 * the server sends as {} therefore arrives as null, not as an empty bean. Parsing happens in
 * parseNetworkResponse, and deliverResponse later passes the result to the listener.
 */
package com.brasaren.leying.utils.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.brasaren.leying.model.bean.LocationInfoBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {
    private Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .registerTypeAdapterFactory(new EmptyCheckTypeAdapterFactory())
            .create();

    /**
     * Yields null for LocationInfoBean types when the JSON object has no members.
     */
    public class EmptyCheckTypeAdapterFactory implements TypeAdapterFactory {

        @Override
        public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null for any other type tells Gson to try the next factory, so only
            // LocationInfoBean types get the wrapper.
            TypeAdapter<T> delegate = null;
            if (LocationInfoBean.class.isAssignableFrom(type.getRawType())) {
                // getDelegateAdapter skips this factory when it looks up the normal adapter, which
                // stops the wrapper from finding itself again and recursing.
                TypeAdapter<T> originAdapter = gson.getDelegateAdapter(this, type);
                TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
                // nullSafe makes a JSON null read as null and a null value write as null, without
                // ever reaching read or write.
                delegate = new EmptyCheckTypeAdapter<T>(originAdapter, elementAdapter).nullSafe();
            }
            return delegate;
        }

        public class EmptyCheckTypeAdapter<T> extends TypeAdapter<T> {

            public EmptyCheckTypeAdapter(TypeAdapter<T> delegate, TypeAdapter elementAdapter) {
                mDelegate = delegate;
                mElementAdapter = elementAdapter;
            }

            private final TypeAdapter<T> mDelegate;
            private final TypeAdapter<JsonElement> mElementAdapter;

            @Override
            public final T read(JsonReader reader) throws IOException {
                // The whole value is first buffered as a tree, so it can be checked for members
                // and then handed to the delegate. A value that is not an object, such as an
                // array, makes getAsJsonObject throw.
                JsonElement tree = mElementAdapter.read(reader);
                return tree.getAsJsonObject().entrySet().isEmpty() ? null : this.mDelegate.fromJsonTree(tree);

            }

            @Override
            public final void write(JsonWriter writer, T value) throws IOException {
                this.mDelegate.write(writer, value);
            }

        }

    }

    private Listener<T> listener;
    private Map<String, String> params;
    private Map<String, String> headers;
    private Class<T> clazz;

    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers, Map<String, String> params,
                       Listener<T> listener, ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.headers = headers;
        this.params = params;
        this.clazz = clazz;
    }

    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> r;
        try {
            // HttpHeaderParser takes the charset from the Content-Type header. The cache entry
            // built from the reply headers is the one GsonCacheRequest later adjusts and stores.
            String json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            r = Response.success(gson.fromJson(json, clazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both kinds of failure become a ParseError result, which Volley delivers to the error
            // listener instead of the success listener.
            r = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            r = Response.error(new ParseError(e));
        }
        return r;
    }

    @Override
    protected void deliverResponse(T response) {
        this.listener.onResponse(response);
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // A null map falls back to Volley's default, which adds no extra headers.
        return headers == null ? super.getHeaders() : headers;
    }

    @Override
    protected final Map<String, String> getParams() throws AuthFailureError {
        // With a null map the default applies, and Volley then builds no form-encoded body from
        // parameters.
        return params == null ? super.getParams() : params;
    }
}
