// Stand-in for the remote image API: a local JDK HTTP server that checks the HS256 JWT and computes every answer from the uploaded image.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {
    private final byte[] key;

    private ApiServer(byte[] key) {
        this.key = key;
    }

    /** Reads a string resource of the app (api_key, base_endpoint) from the working directory's project. */
    static String setting(String name) throws IOException {
        String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), UTF_8);
        Matcher m = Pattern.compile("name=\"" + name + "\"[^>]*>([^<]*)<").matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }

    static int port() throws IOException {
        return URI.create(setting("base_endpoint")).getPort();
    }

    public static void main(String[] args) throws Exception {
        ApiServer api = new ApiServer(Base64.getDecoder().decode(setting("api_key")));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
        server.createContext("/", api::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String json;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (!authorized(ex.getRequestHeaders().getFirst("Authorization"))) {
                code = 401;
                json = "{\"error\":\"unauthorized\"}";
            } else {
                json = answer(ex.getRequestURI().getPath().substring(1),
                        parts(ex.getRequestHeaders().getFirst("Content-Type"), body));
                if (json == null) {
                    code = 404;
                    json = "{\"error\":\"not found\"}";
                }
            }
        } catch (Exception e) {
            code = 500;
            json = "{\"error\":\"" + e.getClass().getSimpleName() + "\"}";
        }
        byte[] out = json.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** HS256 signature with the api_key, and an exp (seconds) still in the future. */
    private boolean authorized(String header) {
        try {
            String[] jwt = header.substring("Bearer ".length()).trim().split("\\.");
            Base64.Decoder b64 = Base64.getUrlDecoder();
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            byte[] sig = mac.doFinal((jwt[0] + "." + jwt[1]).getBytes(UTF_8));
            Matcher exp = Pattern.compile("\"exp\":\\s*(\\d+)").matcher(new String(b64.decode(jwt[1]), UTF_8));
            return new String(b64.decode(jwt[0]), UTF_8).contains("\"HS256\"")
                    && MessageDigest.isEqual(sig, b64.decode(jwt[2]))
                    && exp.find() && Long.parseLong(exp.group(1)) > System.currentTimeMillis() / 1000;
        } catch (Exception e) {
            return false;
        }
    }

    static Map<String, byte[]> parts(String type, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        if (type == null || !type.contains("boundary=")) {
            return parts;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (start >= 0 && name.find() && name.start() < start) {
                parts.put(name.group(1), part.substring(start + 4, part.length() - 2).getBytes(ISO_8859_1));
            }
        }
        return parts;
    }

    private String answer(String path, Map<String, byte[]> p) throws IOException {
        String session = p.containsKey("session_id") ? new String(p.get("session_id"), UTF_8) : id();
        String head = "{\"session_id\":\"" + session + "\",\"event_id\":\"" + id() + "\",";
        switch (path) {
            case "token":
                return "{\"token\":\"" + id() + "\",\"exp\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            case "scan":
                return head + scan(read(p.get("original_preview_image")));
            case "detect-text":
            case "detect-wire": {
                BufferedImage img = read(p.get("original_preview_image"));
                boolean[] m = thinDark(pixels(img), img.getWidth(), img.getHeight());
                boolean found = false;
                for (boolean b : m) {
                    found |= b;
                }
                return head + "\"mask\":\"" + mask(m, img.getWidth(), img.getHeight()) + "\",\"having_"
                        + path.substring(7) + "\":" + found + "}";
            }
            case "erase":
                return head + erase(p);
            case "restoration":
                return "{\"image_id\":\"" + id() + "\",\"output_image\":{\"image\":\""
                        + png(stretch(read(p.get("input_image")))) + "\",\"image_id\":\"" + id() + "\"}}";
            case "remove-background": {
                BufferedImage img = read(p.get("image"));
                return "{\"output\":\"" + mask(foreground(img), img.getWidth(), img.getHeight()) + "\"}";
            }
            default:
                return null;
        }
    }

    /** One object per distinct colour (2 bits a channel) covering at least 1% of the image, the commonest being background. */
    private static String scan(BufferedImage img) throws IOException {
        int w = img.getWidth(), h = img.getHeight();
        int[] px = pixels(img);
        Map<Integer, Integer> counts = new HashMap<>();
        for (int c : px) {
            counts.merge(c & 0xC0C0C0, 1, Integer::sum);
        }
        int background = counts.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
        List<String> objects = new ArrayList<>(), ids = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            if (e.getKey() == background || e.getValue() < w * h / 100 || objects.size() == 16) {
                continue;
            }
            boolean[] m = new boolean[px.length];
            int x1 = w, y1 = h, x2 = 0, y2 = 0;
            for (int i = 0; i < px.length; i++) {
                if ((px[i] & 0xC0C0C0) == e.getKey()) {
                    m[i] = true;
                    x1 = Math.min(x1, i % w);
                    y1 = Math.min(y1, i / w);
                    x2 = Math.max(x2, i % w);
                    y2 = Math.max(y2, i / w);
                }
            }
            String id = "\"" + (objects.size() + 1) + "\"";
            ids.add(id);
            objects.add("{\"id\":" + id + ",\"type\":\"object\",\"box\":[" + x1 + "," + y1 + "," + x2 + "," + y2
                    + "],\"mask\":\"" + mask(m, w, h) + "\"}");
        }
        return "\"detected_objects\":" + objects + ",\"suggest_object_ids\":" + ids + "}";
    }

    /** Dark pixels whose horizontal or vertical dark run is thin (strokes, not areas). */
    private static boolean[] thinDark(int[] px, int w, int h) {
        boolean[] dark = new boolean[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            dark[i] = ((c >> 16 & 255) * 299 + (c >> 8 & 255) * 587 + (c & 255) * 114) / 1000 < 80;
        }
        int[] rows = runs(dark, h, w, w, 1), cols = runs(dark, w, h, 1, w);
        int thin = Math.max(3, Math.max(w, h) / 100);
        boolean[] m = new boolean[px.length];
        for (int i = 0; i < px.length; i++) {
            m[i] = dark[i] && Math.min(rows[i], cols[i]) <= thin;
        }
        return m;
    }

    private static int[] runs(boolean[] d, int lines, int len, int lineStep, int step) {
        int[] r = new int[d.length];
        for (int l = 0; l < lines; l++) {
            for (int k = 0, start = 0; k <= len; k++) {
                if (k == len || !d[l * lineStep + k * step]) {
                    for (int j = start; j < k; j++) {
                        r[l * lineStep + j * step] = k - start;
                    }
                    start = k + 1;
                }
            }
        }
        return r;
    }

    /** Fills the union of the sent masks with the mean colour of the unmasked pixels. */
    private static String erase(Map<String, byte[]> p) throws IOException {
        BufferedImage img = read(p.get("original_preview_image"));
        int w = img.getWidth(), h = img.getHeight();
        int[] px = pixels(img);
        boolean[] m = new boolean[px.length];
        for (String k : new String[] {"mask_base", "mask_brush", "mask_text", "mask_wire"}) {
            add(m, p.containsKey(k) ? read(p.get(k)) : null, w, h);
        }
        Matcher objects = Pattern.compile("\"mask\":\"([^\"]*)\"")
                .matcher(p.containsKey("mask_objects") ? new String(p.get("mask_objects"), UTF_8) : "");
        while (objects.find()) {
            String b64 = objects.group(1).replace("\\u003d", "=").replace("\\n", "");
            add(m, read(Base64.getMimeDecoder().decode(b64)), w, h);
        }
        long[] sum = new long[4];
        for (int i = 0; i < px.length; i++) {
            if (!m[i]) {
                sum[0] += px[i] >> 16 & 255;
                sum[1] += px[i] >> 8 & 255;
                sum[2] += px[i] & 255;
                sum[3]++;
            }
        }
        long n = Math.max(1, sum[3]);
        int mean = (int) (0xFF000000L | sum[0] / n << 16 | sum[1] / n << 8 | sum[2] / n);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < px.length; i++) {
            out.setRGB(i % w, i / w, m[i] ? mean : px[i]);
        }
        return "\"edited_image\":{\"image_id\":\"" + id() + "\",\"image\":\"" + png(out) + "\",\"mask\":\""
                + mask(m, w, h) + "\"},\"result_session_id\":\"" + id() + "\"}";
    }

    /** Marks pixels where a mask (scaled to the image) is opaque and bright. */
    private static void add(boolean[] m, BufferedImage mask, int w, int h) {
        for (int i = 0; mask != null && i < m.length; i++) {
            int c = mask.getRGB(i % w * mask.getWidth() / w, i / w * mask.getHeight() / h);
            m[i] |= (c >>> 24) > 127 && Math.max(c >> 16 & 255, Math.max(c >> 8 & 255, c & 255)) > 127;
        }
    }

    /** Stretches each channel's range to 0..255. */
    private static BufferedImage stretch(BufferedImage img) {
        int[] px = pixels(img), lo = {255, 255, 255}, hi = {0, 0, 0};
        for (int c : px) {
            for (int k = 0; k < 3; k++) {
                lo[k] = Math.min(lo[k], c >> 16 - 8 * k & 255);
                hi[k] = Math.max(hi[k], c >> 16 - 8 * k & 255);
            }
        }
        BufferedImage out = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < px.length; i++) {
            int rgb = 0;
            for (int k = 0; k < 3; k++) {
                int v = px[i] >> 16 - 8 * k & 255;
                rgb = rgb << 8 | (hi[k] > lo[k] ? (v - lo[k]) * 255 / (hi[k] - lo[k]) : v);
            }
            out.setRGB(i % img.getWidth(), i / img.getWidth(), rgb);
        }
        return out;
    }

    /** Pixels that differ from the mean border colour. */
    private static boolean[] foreground(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        int[] px = pixels(img);
        long[] sum = new long[4];
        for (int i = 0; i < px.length; i++) {
            if (i % w == 0 || i % w == w - 1 || i < w || i >= px.length - w) {
                for (int k = 0; k < 3; k++) {
                    sum[k] += px[i] >> 16 - 8 * k & 255;
                }
                sum[3]++;
            }
        }
        boolean[] m = new boolean[px.length];
        for (int i = 0; i < px.length; i++) {
            int diff = 0;
            for (int k = 0; k < 3; k++) {
                diff += Math.abs((px[i] >> 16 - 8 * k & 255) - sum[k] / sum[3]);
            }
            m[i] = diff > 60;
        }
        return m;
    }

    private static int[] pixels(BufferedImage img) {
        return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
    }

    /** A base64 PNG, opaque white where set and transparent elsewhere. */
    private static String mask(boolean[] m, int w, int h) throws IOException {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < m.length; i++) {
            out.setRGB(i % w, i / w, m[i] ? 0xFFFFFFFF : 0);
        }
        return png(out);
    }

    private static String png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static BufferedImage read(byte[] bytes) throws IOException {
        return ImageIO.read(new ByteArrayInputStream(bytes));
    }

    private static String id() {
        return UUID.randomUUID().toString();
    }
}
