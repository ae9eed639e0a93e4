// Stand-in for the Baidu location SDK (com.baidu.location): only the members this app calls.
package com.baidu.location;

import android.content.Context;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Location client. It keeps its option and listeners and can be started and stopped, but this
 * build has no positioning service: no fix is ever reported to the listeners.
 */
public class LocationClient {
    private static final String VERSION = "stand-in (no positioning service)";

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private WebView assistedWebView;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public synchronized void start() {
        started = true;
    }

    public synchronized void stop() {
        started = false;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    /** Asks for a location now; with no positioning service no answer follows. */
    public void requestLocation() {
    }

    /**
     * Asks whether the device is connected to a mobile hotspot. Returns whether the request was
     * sent; there is no service to send it to, so it is false.
     */
    public boolean requestHotSpotState() {
        return false;
    }

    public String getVersion() {
        return VERSION;
    }

    /** Lets the page in the WebView use the client for HTML5 location; nothing answers it here. */
    public void enableAssistantLocation(WebView webView) {
        assistedWebView = webView;
    }

    public void disableAssistantLocation() {
        assistedWebView = null;
    }
}
