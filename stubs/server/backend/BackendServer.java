/*
 * Stand-in for the app's backend server (the real service cannot be had): an HTTP server on localhost
 * answering the app's net tasks (README, Stand-ins) from the in-memory Store, the upload host that the
 * Qiniu SDK's form upload posts to, the uploaded files and the terms page. Start command: main [port],
 * default 8080.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/** 后台服务替身：本机HTTP服务 */
public class BackendServer extends Store {
    private static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>用户协议</title></head><body>"
            + "<h3>用户协议</h3><p>1. 注册即表示您同意本协议。</p><p>2. 请遵守法律法规，不得发布违法、色情、暴力等内容。</p>"
            + "<p>3. 视频聊天按对方设定的每分钟价格扣除爱币，余额不足时通话结束。</p><p>4. 违反本协议的账号将被冻结。</p></body></html>";
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public BackendServer(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.setExecutor(executor);
        server.start();
    }

    public static void main(String[] args) {
        System.out.println(new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).getUrl());
    }

    public String getUrl() {
        return "http://localhost:" + getPort() + "/";
    }

    @Override
    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getRawQuery();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.equals("/") && type.startsWith("multipart/form-data")) {
            Map<String, byte[]> parts = parts(body, type.replaceFirst(".*boundary=\"?([^\";]+).*", "$1"));
            if (!parts.containsKey("file")) {
                send(ex, 400, "{\"error\":\"file is empty\"}");
                return;
            }
            JsonObject answer = upload(text(parts.get("token")), text(parts.get("key")), parts.get("file"));
            send(ex, answer == null ? 401 : 200, answer == null ? "{\"error\":\"bad token\"}" : answer.toString());
        } else if (path.startsWith("/files/")) {
            byte[] data = file(path.substring(7));
            if (data == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (query != null && query.startsWith("vframe")) {
                BufferedImage frame = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
                int[] pixels = new int[160 * 120];
                Arrays.fill(pixels, Arrays.hashCode(data));
                frame.setRGB(0, 0, 160, 120, pixels, 0, 160);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(frame, "png", png);
                send(ex, 200, "image/png", png.toByteArray());
            } else {
                String mime = URLConnection.guessContentTypeFromName(path);
                send(ex, 200, mime == null ? "application/octet-stream" : mime, data);
            }
        } else if (path.equals("/protocol.html")) {
            send(ex, 200, "text/html; charset=UTF-8", PAGE.getBytes(StandardCharsets.UTF_8));
        } else {
            Map<String, String> params = new HashMap<>();
            form(params, query);
            form(params, new String(body, StandardCharsets.UTF_8));
            JsonObject answer = new JsonObject();
            try {
                JsonElement data = handle(path.substring(1), params);
                if (data == UNKNOWN) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                answer.addProperty("code", 0);
                answer.addProperty("msg", "ok");
                answer.add("data", data);
            } catch (RuntimeException e) {
                answer.addProperty("code", 1);
                answer.addProperty("msg", e.getMessage() != null ? e.getMessage() : e.toString());
            }
            send(ex, 200, GSON.toJson(answer));
        }
    }

    private static void form(Map<String, String> params, String form) {
        if (form == null) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** The parts of a multipart/form-data body by name (binary-safe). */
    private static Map<String, byte[]> parts(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] b = new byte[body.length + 2], delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        b[0] = '\r';
        b[1] = '\n';
        System.arraycopy(body, 0, b, 2, body.length);
        for (int at = find(b, delimiter, 0); at >= 0; ) {
            int start = at + delimiter.length, head = find(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (start + 2 > b.length || b[start] == '-' && b[start + 1] == '-' || head < 0) break;
            at = find(b, delimiter, head + 4);
            Matcher name = NAME.matcher(new String(b, start, head - start, StandardCharsets.UTF_8));
            if (at >= 0 && name.find()) parts.put(name.group(1), Arrays.copyOfRange(b, head + 4, at));
        }
        return parts;
    }

    private static int find(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String text(byte[] part) {
        return part == null ? null : new String(part, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        send(ex, code, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length > 0 ? data.length : -1);
        if (data.length > 0) ex.getResponseBody().write(data);
    }
}
