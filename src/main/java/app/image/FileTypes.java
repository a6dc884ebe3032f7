package app.image;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tells image files by their first bytes (JPEG, PNG, GIF, WebP, BMP), not by their name.
 */
class FileTypes {

    static boolean isImage(String path) {
        byte[] head = new byte[12];
        try (InputStream in = new FileInputStream(path)) {
            if (in.read(head) < head.length) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        String ascii = new String(head, java.nio.charset.StandardCharsets.ISO_8859_1);
        return (head[0] == (byte) 0xFF && head[1] == (byte) 0xD8)
                || ascii.startsWith("\u0089PNG") || ascii.startsWith("GIF8") || ascii.startsWith("BM")
                || (ascii.startsWith("RIFF") && ascii.substring(8).equals("WEBP"));
    }
}
