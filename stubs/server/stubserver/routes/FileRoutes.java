package stubserver.routes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.extractor.POITextExtractor;

import stubserver.Json;
import stubserver.Reply;
import stubserver.Router;
import stubserver.Routes;
import stubserver.State;
import stubserver.StubServer;

/**
 * The file servers of config_server.xml (upload, download, transcoding), the upgrade service and the
 * behaviour/end log posts. Uploaded files are kept in memory; downloads serve them and the seeded files:
 * any part's seed key may hold "files": {"<path>": {"contentType": "..", "text": ".." | "base64": ".."}}.
 */
public class FileRoutes implements Routes {

    /** A stored file. */
    public static final class StoredFile {
        public String name;
        public String contentType;
        public byte[] bytes;
        public long totalSize;
        /** Length in ms of a seeded media file (its "duration"), 0 if none. */
        public int duration;
    }

    /** Uploaded files by path (the fileId the upload answered). */
    public static Map<String, StoredFile> files(State s) {
        return s.part("files.uploaded", LinkedHashMap::new);
    }

    /** The stored or seeded file at a download path (relative, without the server prefix), or null. */
    public static StoredFile find(State s, String path) {
        StoredFile f = files(s).get(path);
        if (f != null) return f;
        JsonObject o = null;
        for (String key : s.seedKeys()) {
            JsonElement e = s.seedElement(key);
            if (e != null && e.isJsonObject() && e.getAsJsonObject().has("files") && e.getAsJsonObject().get("files").isJsonObject()
                    && e.getAsJsonObject().getAsJsonObject("files").has(path)) {
                o = e.getAsJsonObject().getAsJsonObject("files").getAsJsonObject(path);
            }
        }
        if (o == null) return null;
        f = new StoredFile();
        f.name = path.substring(path.lastIndexOf('/') + 1);
        f.contentType = Json.str(o, "contentType", "application/octet-stream");
        f.bytes = o.has("base64") ? Base64.getDecoder().decode(Json.str(o, "base64"))
                : Json.str(o, "text", "").getBytes(StandardCharsets.UTF_8);
        f.totalSize = f.bytes.length;
        f.duration = Json.num(o, "duration", 0);
        return f;
    }

    @Override
    public void register(Router r) {
        r.prefix("/file/upload", FileRoutes::upload);
        r.prefix("/file/download/", FileRoutes::download);
        r.prefix("/file/transcode", FileRoutes::transcode);
        r.post("/upgrade/getUpdateVersion", c -> {
            JsonObject app = Json.find(Json.arr(c.seed("upgrade"), "apps"), "appID", c.str("appID"));
            JsonObject o = new JsonObject();
            o.addProperty("succflag", app != null);
            o.addProperty("errcode", app == null ? 1 : 0);
            o.addProperty("errmsg", app == null ? "unknown appID" : "");
            if (app != null) {
                JsonObject d = new JsonObject();
                for (String k : new String[] {"latestVersion", "updateContent", "updateAddress"}) d.addProperty(k, Json.str(app, k));
                d.addProperty("forceUpgrade", app.has("forceUpgrade") && app.get("forceUpgrade").getAsBoolean());
                o.add("data", d);
            }
            return Reply.json(o);
        });
        r.post("/uploadBehaviorLog", c -> logs(c.state, c.arr("behaviorLogList"), "userId"));
        r.post("/uploadEndLog", c -> logs(c.state, c.arr("logList"), "content"));
    }

    /** Stores log rows that carry appId and the given key; answers how many were stored. */
    private static Reply logs(State s, JsonArray rows, String required) {
        JsonArray store = s.part("files.logs", JsonArray::new);
        int n = 0;
        for (JsonElement e : rows) {
            if (e.isJsonObject() && Json.str(e.getAsJsonObject(), "appId") != null && Json.str(e.getAsJsonObject(), required) != null) {
                store.add(e);
                n++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("errcode", rows.size() > 0 && n == 0 ? "1" : "0");
        o.addProperty("errmsg", rows.size() > 0 && n == 0 ? "no valid rows" : "");
        JsonObject d = new JsonObject();
        d.addProperty("rowCount", String.valueOf(n));
        d.addProperty("interval", "300000");
        o.add("data", d);
        return Reply.json(o);
    }

    /** A multipart/form-data part. */
    static final class Part {
        String name;
        String filename;
        byte[] data;
    }

    static List<Part> multipart(HttpExchange ex, byte[] body) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int bi = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || bi < 0) return null;
        String boundary = type.substring(bi + 9).replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition")) {
                    p.name = attr(line, "name");
                    p.filename = attr(line, "filename");
                }
            }
            p.data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static String attr(String line, String key) {
        for (String seg : line.split(";")) {
            seg = seg.trim();
            if (seg.startsWith(key + "=")) return seg.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String md5(byte[] b) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String ext(String name) {
        int i = name == null ? -1 : name.lastIndexOf('.');
        return i < 0 ? "" : name.substring(i + 1).toLowerCase();
    }

    /**
     * Form upload ("files" part) and split upload (/file/uploadSplit: fileId, fileSize, totalSize, filesMd5).
     * Answers both reply forms the app reads: {successFlg, errorMsg, msgObj[1]} and {isSuccess, msgCode, data[1]}.
     */
    private static void upload(HttpExchange ex, State s) throws Exception {
        byte[] body = StubServer.readAll(ex.getRequestBody());
        List<Part> parts = multipart(ex, body);
        Map<String, Part> byName = new LinkedHashMap<>();
        if (parts != null) for (Part p : parts) byName.put(p.name, p);
        Part file = byName.get("files");
        String error = null;
        StoredFile stored = null;
        String id = null;
        long size = 0;
        synchronized (s) {
            if (file == null || file.filename == null) {
                error = "no file part \"files\"";
            } else if (ex.getRequestURI().getPath().startsWith("/file/uploadSplit")) {
                String md5 = text(byName.get("filesMd5"));
                int len = Integer.parseInt(text(byName.get("fileSize")).isEmpty() ? "-1" : text(byName.get("fileSize")));
                id = text(byName.get("fileId"));
                if (!md5.equalsIgnoreCase(md5(file.data))) {
                    error = "chunk MD5 differs";
                } else if (len < 0 || len > file.data.length) {
                    error = "bad fileSize";
                } else {
                    stored = id.isEmpty() ? null : files(s).get(id);
                    if (stored == null) {
                        stored = new StoredFile();
                        stored.name = file.filename;
                        stored.contentType = "application/octet-stream";
                        stored.bytes = new byte[0];
                        stored.totalSize = Long.parseLong(text(byName.get("totalSize")).isEmpty() ? "0" : text(byName.get("totalSize")));
                        id = "upload/" + s.newId("f") + (ext(file.filename).isEmpty() ? "" : "." + ext(file.filename));
                        files(s).put(id, stored);
                    }
                    byte[] all = Arrays.copyOf(stored.bytes, stored.bytes.length + len);
                    System.arraycopy(file.data, 0, all, stored.bytes.length, len);
                    stored.bytes = all;
                    size = len;
                }
            } else {
                stored = new StoredFile();
                stored.name = file.filename;
                stored.contentType = "application/octet-stream";
                stored.bytes = file.data;
                stored.totalSize = file.data.length;
                id = "upload/" + s.newId("f") + (ext(file.filename).isEmpty() ? "" : "." + ext(file.filename));
                files(s).put(id, stored);
                size = file.data.length;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("successFlg", error == null);
        o.addProperty("errorMsg", error == null ? "" : error);
        o.addProperty("isSuccess", String.valueOf(error == null));
        o.addProperty("msgCode", error == null ? "" : "file_0001");
        JsonArray objs = new JsonArray();
        if (error == null) {
            JsonObject m = new JsonObject();
            m.addProperty("fileId", id);
            m.addProperty("fileName", stored.name);
            m.addProperty("fileExtName", ext(stored.name));
            m.addProperty("fileSize", size);
            objs.add(m);
        }
        o.add("msgObj", objs);
        o.add("data", objs);
        StubServer.send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String text(Part p) {
        return p == null ? "" : new String(p.data, StandardCharsets.UTF_8).trim();
    }

    /**
     * GET a stored or seeded file; a Range "bytes=N-" answers the rest from N (206). A seeded media file's length (ms)
     * is sent in the header X-Duration, which the player stand-in asks for with HEAD.
     */
    private static void download(HttpExchange ex, State s) throws Exception {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath().substring("/file/download/".length()), StandardCharsets.UTF_8)
                .replaceFirst("^/+", "");
        StoredFile f;
        synchronized (s) {
            f = find(s, path);
        }
        if (f == null) {
            StubServer.send(ex, 404, "text/plain", ("no file " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        serve(ex, f);
    }

    static void serve(HttpExchange ex, StoredFile f) throws Exception {
        if (f.duration > 0) ex.getResponseHeaders().set("X-Duration", String.valueOf(f.duration));
        if (ex.getRequestMethod().equals("HEAD")) {
            StubServer.send(ex, 200, f.contentType, new byte[0]);
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
            int from = Integer.parseInt(range.substring(6, range.length() - 1));
            if (from >= f.bytes.length) {
                StubServer.send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (f.bytes.length - 1) + "/" + f.bytes.length);
            StubServer.send(ex, 206, f.contentType, Arrays.copyOfRange(f.bytes, from, f.bytes.length));
            return;
        }
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + f.name + "\"");
        StubServer.send(ex, 200, f.contentType, f.bytes);
    }

    /**
     * The transcoding server: ?path=<file path>&type=<pdf|mp4|…>. A file already of that type is served as it is; for
     * type pdf a txt or office file is converted: its text (POI's extractors) laid out on PDF pages. Else 415.
     */
    private static void transcode(HttpExchange ex, State s) throws Exception {
        JsonObject q = new JsonObject();
        StubServer.addForm(q, ex.getRequestURI().getRawQuery());
        String path = Json.str(q, "path", "").replaceFirst("^/+", "");
        String type = Json.str(q, "type", "").toLowerCase();
        StoredFile f;
        synchronized (s) {
            f = find(s, path);
        }
        boolean same = f == null || type.isEmpty() || ext(path).equals(type) || ext(f.name).equals(type);
        if (f == null || !same && !(type.equals("pdf") && CONVERTIBLE.contains(ext(f.name)))) {
            StubServer.send(ex, f == null ? 404 : 415, "text/plain", ("cannot give " + path + " as " + type).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!same) {
            StoredFile pdf = new StoredFile();
            pdf.name = f.name.substring(0, f.name.lastIndexOf('.')) + ".pdf";
            pdf.contentType = "application/pdf";
            if (ext(f.name).equals("txt")) {
                pdf.bytes = pdf(new String(f.bytes, StandardCharsets.UTF_8));
            } else {
                try (POITextExtractor x = ExtractorFactory.createExtractor(new ByteArrayInputStream(f.bytes))) {
                    pdf.bytes = pdf(x.getText());
                }
            }
            pdf.totalSize = pdf.bytes.length;
            f = pdf;
        }
        serve(ex, f);
    }

    private static final List<String> CONVERTIBLE = List.of("txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx");

    /** The text on A4 pages in Helvetica 11 pt, lines wrapped at the margins; a character Helvetica lacks is drawn as '?'. */
    private static byte[] pdf(String text) throws Exception {
        PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
        float size = 11, leading = 14, margin = 50, width = PDRectangle.A4.getWidth() - 2 * margin;
        int perPage = (int) ((PDRectangle.A4.getHeight() - 2 * margin) / leading);
        List<String> lines = new ArrayList<>();
        for (String para : text.stripTrailing().replace("\t", "    ").split("\r\n|\r|\n")) {
            StringBuilder line = new StringBuilder();
            int space = 0; // where the line may be broken: after its last space
            for (int cp : para.codePoints().toArray()) {
                String ch = Character.toString(cp);
                try {
                    font.encode(ch);
                } catch (IllegalArgumentException e) {
                    ch = "?";
                }
                if (line.length() > 0 && font.getStringWidth(line + ch) / 1000 * size > width) {
                    int cut = space > 0 ? space : line.length();
                    lines.add(line.substring(0, cut));
                    line.delete(0, cut);
                    space = 0;
                }
                line.append(ch);
                if (cp == ' ') space = line.length();
            }
            lines.add(line.toString());
        }
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (int first = 0; first < lines.size(); first += perPage) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(font, size);
                    cs.setLeading(leading);
                    cs.newLineAtOffset(margin, PDRectangle.A4.getHeight() - margin - size);
                    for (String l : lines.subList(first, Math.min(lines.size(), first + perPage))) {
                        cs.showText(l);
                        cs.newLine();
                    }
                    cs.endText();
                }
            }
            doc.save(out);
            return out.toByteArray();
        }
    }
}
