/*
 * Volley calls parseNetworkResponse off the main thread to turn the raw body into a T, then hands
 * a success to deliverResponse, which passes it to the listener. The body is decoded with the
 * charset named in the response headers and mapped by Gson onto the class given to the
 * constructor. A decode or JSON syntax failure becomes a ParseError, which Volley routes to the
 * error listener instead. Headers and form params are stored as given and returned to Volley when
 * it builds the request.
 */
package com.calnotro.regesterchevrolet.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A Volley request whose JSON answer is parsed by Gson into an object of the given class.
 */
public class GsonRequest<T> extends Request<T> {

    private final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Map<String, String> headers;
    private final Map<String, String> params;
    private final Response.Listener<T> listener;

    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener,
                       Map<String, String> params) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.headers = headers;
        this.listener = listener;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null map falls back to Volley's own default headers, so callers may pass null when
        // they need no extra headers.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Returned as given; with null or empty params Volley sends no form body.
        return params;
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // parseCharset falls back to Volley's default charset when the Content-Type header
            // names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // The cache entry built from the response headers lets Volley's cache honour the
            // server's caching rules for this answer.
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }
}
