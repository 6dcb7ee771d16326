package com.telrelia.circles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.utils.Json;

/**
 * Talks to the game's server over Gdx.net. The server's address is the system property
 * "circles.server", by default this machine.
 */
public class Backend {
    private static final String TAG = Backend.class.getSimpleName();
    private static Backend instance;

    public static synchronized Backend getInstance() {
        if (instance == null) {
            instance = new Backend();
        }
        return instance;
    }

    private Backend() {
    }

    /**
     * Fetches the config as JSON and makes it the current Config. On failure the current one
     * stays.
     */
    public void downloadConfig() {
        send(Net.HttpMethods.GET, "/config", "", new Report("Config download") {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                if (httpResponse.getStatus().getStatusCode() != 200) {
                    super.handleHttpResponse(httpResponse);
                } else {
                    Config.setConfig(new Json().fromJson(Config.class, httpResponse.getResultAsString()));
                }
            }
        });
    }

    /**
     * Reports the name of the screen shown to the server.
     */
    public void screen(String name) {
        send(Net.HttpMethods.POST, "/screen", name, new Report("Screen report"));
    }

    private void send(String method, String path, String content, Net.HttpResponseListener listener) {
        String server = System.getProperty("circles.server", "http://localhost:8080");
        Gdx.net.sendHttpRequest(new HttpRequestBuilder().newRequest().method(method).url(server + path)
                .content(content).build(), listener);
    }

    /**
     * Logs a request that failed.
     */
    private static class Report implements Net.HttpResponseListener {
        private final String request;

        Report(String request) {
            this.request = request;
        }

        @Override
        public void handleHttpResponse(Net.HttpResponse httpResponse) {
            if (httpResponse.getStatus().getStatusCode() != 200) {
                failed(new Exception("status " + httpResponse.getStatus().getStatusCode()));
            }
        }

        @Override
        public void failed(Throwable t) {
            Gdx.app.error(TAG, request + " failed: " + t.getMessage());
        }

        @Override
        public void cancelled() {
        }
    }
}
