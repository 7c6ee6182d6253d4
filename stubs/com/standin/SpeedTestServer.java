package com.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Stand-in for the speed-test server the app measures against (com.common.SpeedTester): a plain
 * HTTP server on the loopback address only.
 * <ul>
 * <li>{@code GET /ping} answers 200 with an empty body;</li>
 * <li>{@code GET /download?bytes=N} sends N zero bytes (at most 64 MiB, default 2 MiB);</li>
 * <li>{@code POST /upload} reads and drops the body and answers 200 with the byte count.</li>
 * </ul>
 * Start: {@code java -cp target/classes com.standin.SpeedTestServer [port]} (default 8090), then
 * point the app at it with {@code -Dfdq.speedtest.server=http://127.0.0.1:8090}.
 */
public class SpeedTestServer {
    private static final long MAX_DOWNLOAD = 64L * 1024 * 1024;

    private final HttpServer server;

    /** Binds 127.0.0.1 on the given port (0 picks a free one); call {@link #start()} next. */
    public SpeedTestServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/ping", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                drain(exchange.getRequestBody());
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            }
        });
        server.createContext("/download", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                long size = Math.min(MAX_DOWNLOAD, bytesParam(exchange.getRequestURI().getQuery()));
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, size);
                try (OutputStream out = exchange.getResponseBody()) {
                    byte[] buffer = new byte[8192];
                    for (long left = size; left > 0; left -= buffer.length) {
                        out.write(buffer, 0, (int) Math.min(buffer.length, left));
                    }
                } finally {
                    exchange.close();
                }
            }
        });
        server.createContext("/upload", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = String.valueOf(drain(exchange.getRequestBody())).getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                } finally {
                    exchange.close();
                }
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Base URL to give SpeedTester, e.g. http://127.0.0.1:8090 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static long bytesParam(String query) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("bytes=")) {
                    try {
                        return Math.max(0, Long.parseLong(pair.substring(6)));
                    } catch (NumberFormatException ignored) {
                        break;
                    }
                }
            }
        }
        return 2L * 1024 * 1024;
    }

    private static long drain(InputStream in) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        for (int n; (n = in.read(buffer)) != -1; ) {
            total += n;
        }
        in.close();
        return total;
    }

    public static void main(String[] args) throws IOException {
        SpeedTestServer s = new SpeedTestServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        s.start();
        System.out.println("Speed-test stand-in server on " + s.url() + " (Ctrl-C stops it)");
    }
}
