/*
 * Static bitmap helpers over files and byte arrays. They identify an image file by its leading
 * signature bytes, scale a bitmap, encode it as JPEG bytes, decode bytes and write a bitmap to
 * disk. The methods share no state, and none of them recycles the bitmap it is given.
 */
package com.quavotor.myutils.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ImageUtils {

    public enum ImageType {
        TYPE_JPG, TYPE_PNG, TYPE_GIF, TYPE_BMP, TYPE_WEBP, TYPE_UNKNOWN
    }

    private ImageUtils() {
    }

    /**
     * The type of the image file at filePath, told by its first bytes; TYPE_UNKNOWN when the file
     * cannot be read or matches no known type.
     */
    public static ImageType getImageType(String filePath) {
        if (filePath == null) return ImageType.TYPE_UNKNOWN;
        // Twelve bytes cover the longest signature checked, the WEBP tag at offsets 8 to 11.
        byte[] b = new byte[12];
        int n = 0;
        try (InputStream is = new FileInputStream(new File(filePath))) {
            int r;
            // read may return fewer bytes than asked, so it loops until the buffer is full or the
            // stream ends; n then counts the valid bytes, and each test below checks n first so a
            // short file never matches on unfilled zeros.
            while (n < b.length && (r = is.read(b, n, b.length - n)) != -1) {
                n += r;
            }
        } catch (IOException e) {
            return ImageType.TYPE_UNKNOWN;
        }
        // Masking with 0xFF compares bytes as unsigned, since Java bytes above 0x7F are negative;
        // 0xFF alone reads as -1.
        if (n >= 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8 && (b[2] & 0xFF) == 0xFF) {
            return ImageType.TYPE_JPG;
        }
        if (n >= 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G'
                && b[4] == 0x0D && b[5] == 0x0A && b[6] == 0x1A && b[7] == 0x0A) {
            return ImageType.TYPE_PNG;
        }
        if (n >= 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8'
                && (b[4] == '7' || b[4] == '9') && b[5] == 'a') {
            return ImageType.TYPE_GIF;
        }
        // Only two bytes are tested, so any file starting with "BM" counts as a bitmap; it runs
        // after the longer signatures.
        if (n >= 2 && b[0] == 'B' && b[1] == 'M') {
            return ImageType.TYPE_BMP;
        }
        // A RIFF container whose bytes 8 to 11 read WEBP; bytes 4 to 7 hold a size and are not
        // checked.
        if (n >= 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
                && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return ImageType.TYPE_WEBP;
        }
        return ImageType.TYPE_UNKNOWN;
    }

    /**
     * src scaled to newWidth x newHeight (src itself when it already has that size); src is not
     * recycled.
     */
    public static Bitmap compressByScale(Bitmap src, int newWidth, int newHeight) {
        if (src == null) return null;
        // The true flag asks for filtering, which gives smoother results when scaling.
        return Bitmap.createScaledBitmap(src, newWidth, newHeight, true);
    }

    /**
     * Writes src to filePath in the given format at quality 100, creating parent folders;
     * true when written.
     */
    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format) {
        if (src == null || src.isRecycled() || filePath == null) return false;
        File file = new File(filePath);
        File parent = file.getParentFile();
        // If the folder is absent and cannot be created, the write cannot succeed, so false is
        // returned before a stream is opened.
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try (OutputStream os = new BufferedOutputStream(new FileOutputStream(file))) {
            // Lossless formats such as PNG ignore the quality value; try-with-resources flushes
            // the buffer and closes the file even when compress returns false.
            return src.compress(format, 100, os);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * src encoded as JPEG at quality (0-100).
     */
    public static byte[] compressByQuality(Bitmap src, int quality) {
        if (src == null) return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The compress result is not checked, so the returned array holds whatever was written.
        src.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        return baos.toByteArray();
    }

    public static Bitmap bytes2Bitmap(byte[] bytes) {
        // decodeByteArray returns null for bytes it cannot decode, so callers get null for
        // missing, empty or invalid input alike.
        return (bytes == null || bytes.length == 0) ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
