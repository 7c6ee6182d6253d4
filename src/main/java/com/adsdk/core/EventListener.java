/*
 * Hook points for the stages of an OkHttp call: DNS lookup, connecting, handshake, request and
 * response phases, byte counts, completion, failure and cancellation. Subclasses override only the
 * stages they care about. A Factory supplies the listener for each call as it is created.
 */
package com.adsdk.core;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

/**
 * Callbacks for the stages of a call; every method does nothing by default.
 */
public abstract class EventListener {
    /**
     * A listener that does nothing.
     */
    public static final EventListener EMPTY = new EventListener() {
    };

    /**
     * The returned factory ignores the call it is given and hands back the same listener every
     * time. That one instance therefore receives events from every call created through this
     * factory.
     */
    public static Factory factoryOf(final EventListener listener) {
        return new Factory() {
            @Override
            public EventListener create(Call call) {
                return listener;
            }
        };
    }

    public void onStart(Call call) {
    }

    public void onCallBytes(Call call, long bytes) {
    }

    public void onRequest(Call call, Request data) {
    }

    public void onConnectionAcquired(Call call, Connection connection) {
    }

    public void onSecureConnect(Call call, Handshake handshake) {
    }

    public void onResponse(Call call, Response data) {
    }

    public void onCallFailed(Call call, IOException ioe) {
    }

    public void onDnsStart(Call call, String domainName) {
    }

    public void onDnsEnd(Call call, String domainName, List<InetAddress> lists) {
    }


    public void onConnectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
    }

    public void onConnectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Route route) {
    }

    public void onConnectFailed(
            Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Route route, IOException ioe) {
    }

    public void onCallEnd(Call call) {
    }

    public void onRequestHeadersEnd(Call call) {
    }

    public void onCanceled(Call call) {
    }

    public void onResponseHeadersStart(Call call) {
    }

    public void onResponseBodyBytes(Call call, long data) {
    }

    public void onResponseBodyEnd(Call call, Response data) {
    }

    public void onRequestBodyStart(Call call) {
    }


    public void onResponseHeadersEnd(Call call) {
    }

    /**
     * create receives the call being set up, so an implementation can return a separate listener
     * per call, for example one that keeps per-call timing state.
     */
    public interface Factory {
        EventListener create(Call call);
    }
}
