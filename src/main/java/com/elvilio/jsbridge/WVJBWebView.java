/*
 * Connects Java code and the page's script in both directions, with JSON text as the carrier. Java
 * calls the page by evaluating a call to the injected script's _handleMessage; the page answers
 * through BridgeInterface.response, which finds the waiting callback by id. The page calls Java
 * through BridgeInterface.send, and the handler's answer goes back by evaluating _handleResponse
 * with the page's id. Both interface methods post their work to the main thread before they touch
 * the handler and callback maps. Values pass through toJson on the way out and fromJson on the way
 * in.
 */
package com.elvilio.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a JavaScript bridge. Java registers named handlers that the page calls with
 * WebViewJavascriptBridge.callHandler(name, data, responseCallback); Java calls handlers the page
 * registered with WebViewJavascriptBridge.registerHandler(name, function(data, respond)).
 * Data crosses as JSON: a handler gets a JSONObject, JSONArray, String, Number, Boolean or null.
 * The page-side script is injected by WVJBWebViewClient when a page finishes loading; the page
 * can wait for it with the "WebViewJavascriptBridgeReady" document event or by pushing functions
 * onto window.WVJBCallbacks.
 */
public class WVJBWebView extends WebView {
    /**
     * Name of the interface object on the page's window; BRIDGE_JS is built with the same
     * constant, so its send and response calls reach BridgeInterface.
     */
    private static final String INTERFACE = "WVJBInterface";

    /**
     * Returns at once if a bridge already exists, so injecting again on a later page finish keeps
     * the page's handlers. An empty id means no answer is wanted: respond only calls response when
     * id is non-empty, and json turns undefined into null. Functions queued on
     * window.WVJBCallbacks run before the ready event is dispatched.
     */
    static final String BRIDGE_JS = "(function() {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var handlers = {}; var callbacks = {}; var uid = 0;"
            + "function json(v) { return JSON.stringify(v === undefined ? null : v); }"
            + "var bridge = {"
            + "registerHandler: function(name, handler) { handlers[name] = handler; },"
            + "callHandler: function(name, data, responseCallback) {"
            + "  if (typeof data === 'function') { responseCallback = data; data = null; }"
            + "  var id = '';"
            + "  if (responseCallback) { id = 'js_cb_' + (++uid); callbacks[id] = responseCallback; }"
            + "  " + INTERFACE + ".send(name, json(data), id);"
            + "},"
            + "_handleResponse: function(id, data) {"
            + "  var cb = callbacks[id];"
            + "  if (cb) { delete callbacks[id]; cb(data); }"
            + "},"
            + "_handleMessage: function(name, data, id) {"
            + "  var handler = handlers[name];"
            + "  if (!handler) { return; }"
            + "  handler(data, function(response) { if (id) { " + INTERFACE + ".response(id, json(response)); } });"
            + "}"
            + "};"
            + "window.WebViewJavascriptBridge = bridge;"
            + "var queued = window.WVJBCallbacks || []; delete window.WVJBCallbacks;"
            + "for (var i = 0; i < queued.length; i++) { queued[i](bridge); }"
            + "var event = document.createEvent('Events');"
            + "event.initEvent('WebViewJavascriptBridgeReady');"
            + "event.bridge = bridge;"
            + "document.dispatchEvent(event);"
            + "})();";

    /**
     * Keyed by handler name; registering a name again replaces the earlier handler.
     */
    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    /**
     * Pending answers for Java calls, keyed by the id sent to the page; response removes an entry
     * as it runs it.
     */
    private final Map<String, WVJBResponseCallback> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Incremented before use, so the first id is "java_cb_1".
     */
    private long uid;

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    public WVJBWebView(Context context) {
        this(context, null);
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new BridgeInterface(), INTERFACE);
        // The client injects the bridge script on each page finish; setting another WebViewClient
        // later drops that injection unless it is a WVJBWebViewClient.
        setWebViewClient(new WVJBWebViewClient(this));
    }

    /** Makes handler answer the page's callHandler(name, ...). */
    public void registerHandler(String name, WVJBHandler handler) {
        handlers.put(name, handler);
    }

    /** Calls the page's handler name with data; responseCallback, if any, gets its answer. */
    public void callHandler(String name, Object data, WVJBResponseCallback responseCallback) {
        // An empty id is falsy in the page, so the page's respond function never calls back.
        String id = "";
        if (responseCallback != null) {
            id = "java_cb_" + (++uid);
            callbacks.put(id, responseCallback);
        }
        // Name and id become JavaScript string literals through quote, and toJson gives a JSON
        // literal, which is also a JavaScript expression. Example: the first call of
        // callHandler("greet", "hi", cb) evaluates WebViewJavascriptBridge._handleMessage("greet",
        // "hi", "java_cb_1");.
        evaluateJavascript("WebViewJavascriptBridge._handleMessage(" + JSONObject.quote(name) + ", "
                + toJson(data) + ", " + JSONObject.quote(id) + ");", null);
    }

    /** Adds the page-side bridge script to the current page. */
    void injectBridge() {
        // Runs after every page load; the script's own check skips a second setup.
        evaluateJavascript(BRIDGE_JS, null);
    }

    /**
     * id is the page's own "js_cb_N" value from its callHandler.
     */
    private void respond(String id, Object data) {
        evaluateJavascript("WebViewJavascriptBridge._handleResponse(" + JSONObject.quote(id) + ", "
                + toJson(data) + ");", null);
    }

    /**
     * Types other than the JSON ones are sent as the quoted text of toString. Example: a List of 1
     * and 2 reaches the page as the string "[1, 2]", not as an array.
     */
    static String toJson(Object data) {
        if (data == null || data == JSONObject.NULL) {
            return "null";
        }
        if (data instanceof String) {
            return JSONObject.quote((String) data);
        }
        if (data instanceof JSONObject || data instanceof JSONArray
                || data instanceof Number || data instanceof Boolean) {
            return data.toString();
        }
        return JSONObject.quote(data.toString());
    }

    /**
     * Null and empty text give null, a JSON null gives null, and text that does not parse comes
     * back unchanged as a String. Example: "42" gives an Integer and "{\"a\":1}" gives a
     * JSONObject.
     */
    static Object fromJson(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            Object value = new JSONTokener(json).nextValue();
            return value == JSONObject.NULL ? null : value;
        } catch (JSONException e) {
            return json;
        }
    }

    /**
     * Called by the page's script, on a background thread; work is moved to the main thread.
     * Public so that the WebView can reach its methods.
     */
    public class BridgeInterface {
        @JavascriptInterface
        public void send(final String name, final String dataJson, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // An unknown name drops the call, and the page's waiting callback is never
                    // called.
                    WVJBHandler handler = handlers.get(name);
                    if (handler == null) {
                        return;
                    }
                    handler.request(fromJson(dataJson), new WVJBResponseCallback() {
                        @Override
                        public void callback(Object data) {
                            // The page sends an empty id when it passed no responseCallback. If a
                            // handler answers twice, the page ignores the second answer because
                            // _handleResponse deletes the id after the first.
                            if (callbackId != null && !callbackId.isEmpty()) {
                                respond(callbackId, data);
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void response(final String callbackId, final String dataJson) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // remove rather than get, so each callback runs at most once; an unknown or
                    // already answered id does nothing.
                    WVJBResponseCallback callback = callbacks.remove(callbackId);
                    if (callback != null) {
                        callback.callback(fromJson(dataJson));
                    }
                }
            });
        }
    }
}
