// Stand-in for the application server's password utility: passwords kept in configuration as "{xor}" + base64 of the
// password's bytes each XORed with '_'; a text without an algorithm tag is a plain password.
package com.ibm.ws.security.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class PasswordUtil {
    public static String decode(String encoded) throws InvalidPasswordDecodingException, UnsupportedCryptoAlgorithmException {
        if (null == encoded) {
            throw new InvalidPasswordDecodingException("no password");
        }
        if (!encoded.startsWith("{")) {
            return encoded;
        }
        int end = encoded.indexOf('}');
        if (end < 0) {
            throw new InvalidPasswordDecodingException("no end of the algorithm tag");
        }
        if (!"xor".equalsIgnoreCase(encoded.substring(1, end))) {
            throw new UnsupportedCryptoAlgorithmException(encoded.substring(1, end));
        }
        try {
            byte[] b = Base64.getDecoder().decode(encoded.substring(end + 1));
            for (int i = 0; i < b.length; i++) {
                b[i] ^= '_';
            }
            return new String(b, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new InvalidPasswordDecodingException(e.getMessage());
        }
    }
}
