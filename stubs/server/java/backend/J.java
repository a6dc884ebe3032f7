/*
 * Stand-in for the app's backend: small shared helpers (JSON building, dates, money, hashes,
 * PNG placeholders) used by the endpoint classes of StubServer.
 */
package backend;

import com.google.gson.*;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.zip.*;

final class J {
    private J() {}

    static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd"), DASH = DateTimeFormatter.ofPattern("yyyy-MM-dd"),
            YMDHM = DateTimeFormatter.ofPattern("yyyyMMddHHmm"), STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss"),
            HM = DateTimeFormatter.ofPattern("HHmm"), CLOCK = DateTimeFormatter.ofPattern("HH:mm"),
            FULL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A JSON object from key/value pairs; null values are left out, numbers become strings (the entity classes hold strings), lists become arrays. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    static JsonElement el(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Number) return new JsonPrimitive(String.valueOf(v));
        if (v instanceof Collection) { JsonArray a = new JsonArray(); for (Object x : (Collection<?>) v) a.add(el(x)); return a; }
        return StubServer.GSON.toJsonTree(v);
    }

    /** Page no (from 1) of a list. */
    static <T> List<T> page(List<T> l, int no, int size) { return l.subList(Math.min(l.size(), (no - 1) * size), Math.min(l.size(), no * size)); }

    static JsonArray arr(Object... items) { return (JsonArray) el(Arrays.asList(items)); }

    static String str(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static int num(JsonObject j, String k) { try { return (int) Math.round(Double.parseDouble(str(j, k))); } catch (Exception e) { return 0; } }

    static JsonArray list(JsonObject j, String k) { JsonElement e = j == null ? null : j.get(k); return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray(); }

    static List<JsonObject> objs(JsonArray a) { List<JsonObject> l = new ArrayList<>(); for (JsonElement e : a) if (e.isJsonObject()) l.add(e.getAsJsonObject()); return l; }

    static LocalDate today() { return LocalDate.now(); }

    /** A date sent as yyyyMMdd, yyyy-MM-dd or yyyy-M-d; null when it does not parse. */
    static LocalDate date(String s) {
        try {
            if (s == null) return null;
            s = s.trim();
            if (s.matches("\\d{8}")) return LocalDate.parse(s, YMD);
            String[] p = s.split("[-/]");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2].substring(0, Math.min(2, p[2].length()))));
        } catch (Exception e) { return null; }
    }

    static String ymd(LocalDate d) { return d.format(YMD); }

    static long millis(LocalDateTime t) { return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(); }

    /** A java.util.Date as Gson writes it (year since 1900, month from 0), the shape of the *Date entity classes. */
    static JsonObject dateObj(LocalDate d) {
        LocalDateTime t = d.atStartOfDay();
        int off = -ZoneId.systemDefault().getRules().getOffset(t).getTotalSeconds() / 60;
        return o("date", d.getDayOfMonth(), "day", d.getDayOfWeek().getValue() % 7, "hours", 0, "minutes", 0, "month", d.getMonthValue() - 1,
                "seconds", 0, "time", millis(t), "timezoneOffset", off, "year", d.getYear() - 1900);
    }

    static int round10(double v) { return (int) (Math.round(v / 10.0) * 10); }

    /** A stable non-negative number for a key: used for load factors, delays, weather, gates. */
    static int hash(String key) {
        int h = 0;
        for (char c : key.toCharArray()) h = h * 31 + c;
        h ^= h >>> 16; h *= 0x85ebca6b; h ^= h >>> 13; h *= 0xc2b2ae35; h ^= h >>> 16;
        return h & 0x7fffffff;
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** The password form the app sends: upper(md5(upper(md5(pwd)))). */
    static String pwdHash(String plain) { return md5(md5(plain).toUpperCase()).toUpperCase(); }

    static boolean strongPassword(String p) { return p.matches("\\w{8,18}") && p.matches(".*[a-z].*") && p.matches(".*[A-Z].*") && p.matches(".*\\d.*"); }

    /** A solid-colour PNG of w x h with a darker frame: the placeholder art the server names. */
    static byte[] png(int w, int h, int rgb) {
        w = Math.max(1, Math.min(w, 2000)); h = Math.max(1, Math.min(h, 2000));
        int dark = (rgb >> 1) & 0x7f7f7f;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int c = x < 4 || y < 4 || x >= w - 4 || y >= h - 4 ? dark : rgb;
                raw.write(c >> 16); raw.write(c >> 8 & 255); raw.write(c & 255);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { raw.writeTo(d); } catch (Exception e) { throw new IllegalStateException(e); }
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        byte[] all = ByteBuffer.allocate(12 + data.length).putInt(data.length).put(type.getBytes()).put(data).putInt((int) crc.getValue()).array();
        out.write(all, 0, all.length);
    }
}
