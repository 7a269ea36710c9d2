// Stand-in for the application server's Base64 codec (java.util.Base64, MIME line breaks allowed when decoding).
package com.ibm.ws.util;

import java.io.PrintStream;

public class Base64 {
    public static String encode(byte[] bytes) {
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }

    public static void encode(byte[] bytes, PrintStream out) {
        out.print(encode(bytes));
    }

    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
