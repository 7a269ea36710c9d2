// Stand-in for the application server's password decoding exception: the password's algorithm is unknown.
package com.ibm.ws.security.util;

public class UnsupportedCryptoAlgorithmException extends Exception {
    private static final long serialVersionUID = 1L;

    public UnsupportedCryptoAlgorithmException(String message) {
        super(message);
    }
}
