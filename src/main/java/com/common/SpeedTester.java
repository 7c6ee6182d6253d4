package com.common;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Measures ping time, download and upload speed over HTTP against one speed-test server.
 * <p>
 * The server's base URL comes from the system property {@value #SERVER_PROPERTY} (for example
 * {@code http://127.0.0.1:8090}); there is no default, and without it a run reports no ping ("")
 * and speeds of -1. The server answers {@code GET /ping}, serves {@code GET /download?bytes=N}
 * and accepts {@code POST /upload} (see stubs/com/standin/SpeedTestServer.java).
 * <p>
 * A run: ping, then {@code threadCount} parallel downloads, then as many parallel uploads; every
 * {@code interval} ms the speed of the last interval is reported. Callbacks run on the main
 * thread and stop as soon as {@link #stop()} is called.
 */
public class SpeedTester {
    /** System property with the base URL of the speed-test server. */
    public static final String SERVER_PROPERTY = "fdq.speedtest.server";

    static final int PING_COUNT = 3;
    static final long DOWNLOAD_BYTES = 2L * 1024 * 1024;
    static final long UPLOAD_BYTES = 1024L * 1024;
    static final long MAX_PHASE_MS = 15000L;

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();

    private final PingCallback pingListener;
    private final SpeedListener speedListener;
    private final String host;
    private final int threadCount;
    private final long interval;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Call> calls = new ArrayList<>();
    private volatile boolean stopped;

    private SpeedTester(Builder builder) {
        pingListener = builder.pingListener;
        speedListener = builder.speedListener;
        host = builder.host;
        threadCount = Math.max(1, builder.threadCount);
        interval = Math.max(1L, builder.interval);
    }

    public static class Builder {
        private PingCallback pingListener;
        private SpeedListener speedListener;
        private String host;
        private int threadCount = 1;
        private long interval = 1000L;

        public Builder setPingListener(PingCallback pingListener) {
            this.pingListener = pingListener;
            return this;
        }

        public Builder setSpeedListener(SpeedListener speedListener) {
            this.speedListener = speedListener;
            return this;
        }

        /**
         * The host name the caller has in mind. It is kept for reference only: every request goes
         * to the server named by {@link SpeedTester#SERVER_PROPERTY}, never to this host.
         */
        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setThreadCount(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        public Builder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public SpeedTester build() {
            return new SpeedTester(this);
        }
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                runTest();
            }
        }, "SpeedTester").start();
    }

    /** Cancels the requests in flight; no callback is delivered after this. */
    public void stop() {
        stopped = true;
        synchronized (calls) {
            for (Call call : calls) {
                call.cancel();
            }
        }
    }

    private void runTest() {
        String server = System.getProperty(SERVER_PROPERTY, "");
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        final String ping = server.isEmpty() ? "" : ping(server);
        deliver(new Runnable() {
            @Override
            public void run() {
                if (pingListener != null) pingListener.onResult(ping);
            }
        });
        deliver(new Runnable() {
            @Override
            public void run() {
                if (speedListener != null) speedListener.onStart();
            }
        });
        final long down = server.isEmpty() || ping.isEmpty() ? -1 : transfer(server, true, -1);
        final long up = server.isEmpty() || ping.isEmpty() ? -1 : transfer(server, false, down);
        deliver(new Runnable() {
            @Override
            public void run() {
                if (speedListener != null) speedListener.onFinish(down, up);
            }
        });
    }

    /** Average time of PING_COUNT requests to /ping on an open connection, in ms; "" on failure. */
    private String ping(String server) {
        Request request = new Request.Builder().url(server + "/ping").build();
        try {
            execute(request).close();
            long total = 0;
            for (int i = 0; i < PING_COUNT; i++) {
                long t0 = System.nanoTime();
                execute(request).close();
                total += System.nanoTime() - t0;
            }
            return String.valueOf(total / (double) PING_COUNT / 1e6);
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    /**
     * Runs threadCount downloads (or uploads), reports the speed every interval and returns the
     * average speed of the phase in bytes per second, or -1 if nothing was transferred.
     */
    private long transfer(final String server, final boolean download, final long downSpeed) {
        if (stopped) return -1;
        final AtomicLong bytes = new AtomicLong();
        ExecutorService pool = Executors.newFixedThreadPool(threadCount);
        for (int i = 0; i < threadCount; i++) {
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (download) {
                            downloadOnce(server, bytes);
                        } else {
                            uploadOnce(server, bytes);
                        }
                    } catch (IOException | RuntimeException ignored) {
                        // This connection adds no more bytes; the others go on.
                    }
                }
            });
        }
        pool.shutdown();
        long expected = threadCount * (download ? DOWNLOAD_BYTES : UPLOAD_BYTES);
        long start = System.currentTimeMillis();
        long lastTime = start;
        long lastBytes = 0;
        try {
            while (!pool.awaitTermination(interval, TimeUnit.MILLISECONDS)) {
                long now = System.currentTimeMillis();
                if (stopped || now - start >= MAX_PHASE_MS) break;
                long total = bytes.get();
                final long speed = (total - lastBytes) * 1000 / Math.max(1, now - lastTime);
                final float progress = (download ? 0f : 0.5f) + 0.5f * Math.min(1f, total / (float) expected);
                lastTime = now;
                lastBytes = total;
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        if (speedListener == null) return;
                        if (download) {
                            speedListener.onProgress(speed, 0, progress);
                        } else {
                            speedListener.onProgress(downSpeed, speed, progress);
                        }
                    }
                });
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        long elapsed = Math.max(1, System.currentTimeMillis() - start);
        synchronized (calls) {
            for (Call call : calls) {
                call.cancel();
            }
            calls.clear();
        }
        pool.shutdownNow();
        long total = bytes.get();
        return total == 0 ? -1 : total * 1000 / elapsed;
    }

    private void downloadOnce(String server, AtomicLong bytes) throws IOException {
        Request request = new Request.Builder().url(server + "/download?bytes=" + DOWNLOAD_BYTES).build();
        try (Response response = execute(request)) {
            InputStream in = response.body().byteStream();
            byte[] buffer = new byte[8192];
            int n;
            while (!stopped && (n = in.read(buffer)) != -1) {
                bytes.addAndGet(n);
            }
        }
    }

    private void uploadOnce(String server, final AtomicLong bytes) throws IOException {
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return UPLOAD_BYTES;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                byte[] buffer = new byte[8192];
                long left = UPLOAD_BYTES;
                while (left > 0) {
                    if (stopped) throw new IOException("stopped");
                    int n = (int) Math.min(buffer.length, left);
                    sink.write(buffer, 0, n);
                    sink.flush();
                    bytes.addAndGet(n);
                    left -= n;
                }
            }
        };
        Request request = new Request.Builder().url(server + "/upload").post(body).build();
        execute(request).close();
    }

    private Response execute(Request request) throws IOException {
        Call call = CLIENT.newCall(request);
        synchronized (calls) {
            if (stopped) throw new IOException("stopped");
            calls.add(call);
        }
        Response response = call.execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        return response;
    }

    private void deliver(final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!stopped) callback.run();
            }
        });
    }
}
