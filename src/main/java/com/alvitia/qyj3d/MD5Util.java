/*
 * Computes the lowercase hex MD5 of a file's whole contents, loading every byte into memory
 * through readStream first.
 */
package com.alvitia.qyj3d;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5Util {
    /**
     * Maps a nibble value from 0 to 15 to its hex character.
     */
    protected static char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Returns null when the file is null or does not exist.
     */
    public static byte[] ToByteArray(File data) throws Exception {
        if (data != null && data.exists()) {
            return readStream(new FileInputStream(data));
        }
        return null;
    }

    public static String getFileMD5String(File data) {
        try {
            byte[] dataBuffer = ToByteArray(data);
            // An empty file returns null, the same as an unreadable one.
            if (dataBuffer == null || dataBuffer.length <= 0) {
                return null;
            }
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.update(dataBuffer);
            byte[] byteArray = messagedigest.digest();
            char[] str = new char[byteArray.length * 2];
            int k = 0;
            for (byte byte0 : byteArray) {
                // The byte is widened to int with sign extension, and the mask keeps one nibble.
                // For example, byte 0xAB (-85) gives 'a' then 'b'. The 16 digest bytes give 32
                // characters.
                str[k++] = hexDigits[(byte0 >>> 4) & 15];
                str[k++] = hexDigits[byte0 & 15];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads 1024-byte chunks until read returns -1, then closes both streams and returns the
     * collected bytes. The passed stream is closed here, not by the caller.
     */
    public static byte[] readStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            int len = inStream.read(buffer);
            if (len == -1) {
                byte[] data = outStream.toByteArray();
                outStream.close();
                inStream.close();
                return data;
            }
            outStream.write(buffer, 0, len);
        }
    }
}
