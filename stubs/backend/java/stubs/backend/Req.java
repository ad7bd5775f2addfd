// Part of the backend stand-in: a small working replacement for the maker's server, which can't be had.
// One request to the stand-in: its parameters from the query string, a form body, a JSON object body
// or a multipart body (text parts as parameters, file parts kept as bytes); names are case-insensitive.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * The constructor parses the query string before the body, and put keeps the first value stored
 * for a name, so a query parameter wins over a body field of the same name in any letter case.
 * parseBody picks multipart by the content type, JSON when the type mentions json or the trimmed
 * text starts with "{", and form decoding for a form type or no type at all; any other type leaves
 * only the query parameters. Multipart parts that carry a filename go straight into files and
 * fileNames, not through put, while text parts go through put like any other parameter.
 */
public final class Req {
    private final String method;
    private final String path;
    private final String contentType;
    private final byte[] body;
    private final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, byte[]> files = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, String> fileNames = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    /** path: the request path without the leading "/"; query: the raw query string or null. */
    public Req(String method, String path, String query, String contentType, byte[] body) {
        this.method = method == null ? "POST" : method;
        this.path = path == null ? "" : path;
        this.contentType = contentType == null ? "" : contentType;
        this.body = body == null ? new byte[0] : body;
        parseUrlEncoded(query);
        parseBody();
    }

    static Req read(String method, String path, String query, String contentType, InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new Req(method, path, query, contentType, out.toByteArray());
    }

    /** The parameter (any case of its name), or null when absent. */
    public String p(String name) {
        return params.get(name);
    }

    /** The parameter, trimmed; throws Fail("name required") when absent or blank. */
    public String need(String name) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(name + " required");
        }
        return v.trim();
    }

    /** The bytes of a multipart file part, or null. */
    public byte[] file(String partName) {
        return files.get(partName);
    }

    /** The file name a multipart file part was sent with, or null. */
    public String fileName(String partName) {
        return fileNames.get(partName);
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    public String path() {
        return path;
    }

    public String method() {
        return method;
    }

    public byte[] body() {
        return body;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    private void parseBody() {
        if (body.length == 0) {
            return;
        }
        String ct = contentType.toLowerCase();
        String text = bodyText().trim();
        if (ct.startsWith("multipart/")) {
            parseMultipart();
        } else if (ct.contains("json") || text.startsWith("{")) {
            parseJson(text);
        } else if (ct.contains("x-www-form-urlencoded") || ct.isEmpty()) {
            parseUrlEncoded(text);
        }
    }

    private void put(String name, String value) {
        if (name != null && !name.isEmpty() && !params.containsKey(name)) {
            params.put(name, value);
        }
    }

    private void parseUrlEncoded(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void parseJson(String text) {
        JsonElement root;
        try {
            root = new JsonParser().parse(text);
        } catch (RuntimeException e) {
            throw new Fail("Invalid JSON body");
        }
        if (!root.isJsonObject()) {
            return;
        }
        JsonObject o = root.getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v == null || v.isJsonNull()) {
                put(e.getKey(), null);
            } else if (v.isJsonPrimitive()) {
                put(e.getKey(), v.getAsString());
            } else {
                put(e.getKey(), v.toString());
            }
        }
    }

    private void parseMultipart() {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            throw new Fail("Multipart boundary missing");
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipLineBreak(start);
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            readPart(start, end);
            pos = next;
        }
    }

    private int skipLineBreak(int i) {
        if (i < body.length && body[i] == '\r') {
            i++;
        }
        if (i < body.length && body[i] == '\n') {
            i++;
        }
        return i;
    }

    private void readPart(int start, int end) {
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int h = indexOf(body, sep, start);
        int contentStart;
        if (h < 0 || h > end) {
            sep = "\n\n".getBytes(StandardCharsets.ISO_8859_1);
            h = indexOf(body, sep, start);
            if (h < 0 || h > end) {
                return;
            }
        }
        contentStart = h + sep.length;
        String headers = new String(body, start, h - start, StandardCharsets.UTF_8);
        String name = null;
        String fileName = null;
        for (String line : headers.split("\r?\n")) {
            if (line.toLowerCase().startsWith("content-disposition")) {
                name = attr(line, "name");
                fileName = attr(line, "filename");
            }
        }
        if (name == null) {
            return;
        }
        byte[] content = new byte[Math.max(0, end - contentStart)];
        System.arraycopy(body, contentStart, content, 0, content.length);
        if (fileName != null) {
            files.put(name, content);
            fileNames.put(name, fileName);
        } else {
            put(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String header, String attr) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            int eq = piece.indexOf('=');
            if (eq > 0 && piece.substring(0, eq).trim().equalsIgnoreCase(attr)) {
                return piece.substring(eq + 1).trim().replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
