/*
 * Reads a whole file into memory and returns its bytes as one-line Base64 text.
 */
package com.prirotec.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Base64 {

    /**
     * The file's bytes as Base64 text on one line.
     */
    public static String encodeFile(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        try {
            int read = 0;
            // read may return fewer bytes than asked for, so it loops until the array is full or
            // the stream ends.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } finally {
            in.close();
        }
        // Fully qualified because this class has the same simple name; NO_WRAP keeps the output
        // free of line breaks.
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }
}
