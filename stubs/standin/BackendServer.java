// Stand-in for the app's backend server (the real backend is not served here). A JDK HTTP server on 127.0.0.1 at a
// free port that answers every path and method with {"code":0,"msg":"ok","data":{...}}; data is the union of the
// top-level keys of stubs/data/backend/*.json (working directory, read at start). The value under "videoPage" is
// sent encrypted as the app expects: Base64(RSA private-key blocks of URLEncoder.encode(json text, UTF-8)), with the
// private key of stubs/data/backend-private-key.txt (its public half is in com.xiang.yun.encode.EncodeUtils).
// "{backend}" in the data files is replaced with this server's own address (the video URLs).
// GET covers/<name> answers the PNG file stubs/data/covers/<name> (the drama covers), else 404.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

public final class BackendServer {
    public static final String DATA_DIR = "stubs/data/backend";
    public static final String PRIVATE_KEY_FILE = "stubs/data/backend-private-key.txt";
    public static final String ENCRYPTED_KEY = "videoPage";
    public static final String COVERS_DIR = "stubs/data/covers";
    /** Stands in the data files for this server's own address (e.g. the video URLs). */
    public static final String BASE_URL_MARK = "{backend}";

    private final HttpServer server;
    private final ExecutorService executor;
    private final byte[] answer;

    private BackendServer(HttpServer server, ExecutorService executor, byte[] answer) {
        this.server = server;
        this.executor = executor;
        this.answer = answer;
    }

    public static BackendServer start() throws IOException {
        File base = new File(System.getProperty("user.dir"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        Map<String, Object> data = readData(new File(base, DATA_DIR), baseUrl(server));
        Object videoPage = data.get(ENCRYPTED_KEY);
        if (videoPage != null) {
            String text = videoPage instanceof String ? (String) videoPage : JSON.toJSONString(videoPage);
            data.put(ENCRYPTED_KEY, encryptByPrivate(URLEncoder.encode(text, "UTF-8"),
                    readKey(new File(base, PRIVATE_KEY_FILE))));
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", 0);
        envelope.put("msg", "ok");
        envelope.put("data", data);
        byte[] answer = JSON.toJSONString(envelope).getBytes(StandardCharsets.UTF_8);

        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-standin");
            t.setDaemon(true);
            return t;
        });
        BackendServer backend = new BackendServer(server, executor, answer);
        server.createContext("/", backend::handle);
        server.createContext("/covers/", exchange -> cover(exchange, new File(base, COVERS_DIR)));
        server.setExecutor(executor);
        server.start();
        return backend;
    }

    /** "http://127.0.0.1:<port>/" */
    public String baseUrl() {
        return baseUrl(server);
    }

    private static String baseUrl(HttpServer server) {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            in.readAllBytes();
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static void cover(HttpExchange exchange, File dir) throws IOException {
        File file = new File(dir, new File(exchange.getRequestURI().getPath()).getName());
        byte[] png = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(png.length > 0 ? 200 : 404, png.length > 0 ? png.length : -1);
        exchange.getResponseBody().write(png);
        exchange.close();
    }

    private static Map<String, Object> readData(File dir, String baseUrl) throws IOException {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data folder " + dir);
        }
        Arrays.sort(files);
        Map<String, Object> data = new LinkedHashMap<>();
        for (File file : files) {
            JSONObject part = JSON.parseObject(readText(file).replace(BASE_URL_MARK, baseUrl), Feature.OrderedField);
            if (part == null) {
                continue;
            }
            for (Map.Entry<String, Object> e : part.entrySet()) {
                if (data.containsKey(e.getKey())) {
                    System.err.println("BackendServer: key \"" + e.getKey() + "\" of " + file.getName()
                            + " is also in another data file; the later file wins");
                }
                data.put(e.getKey(), e.getValue());
            }
        }
        return data;
    }

    private static String encryptByPrivate(String text, String privateKeyBase64) throws IOException {
        try {
            RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKeyBase64)));
            int chunk = (key.getModulus().bitLength() + 7) / 8 - 11;
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] plain = text.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < plain.length; offset += chunk) {
                out.write(cipher.doFinal(plain, offset, Math.min(chunk, plain.length - offset)));
            }
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot encrypt " + ENCRYPTED_KEY, e);
        }
    }

    /** The key file's Base64 text, without its "#" comment lines. */
    private static String readKey(File file) throws IOException {
        StringBuilder key = new StringBuilder();
        for (String line : readText(file).split("\n")) {
            if (!line.trim().startsWith("#")) {
                key.append(line.trim());
            }
        }
        return key.toString();
    }

    private static String readText(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Starts the server and prints its address; runs until the process is stopped. */
    public static void main(String[] args) throws Exception {
        BackendServer backend = start();
        System.out.println(backend.baseUrl());
        Thread.currentThread().join();
    }
}
