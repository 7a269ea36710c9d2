// Stand-in for the application server's password decoding exception: the text is not an encoded password.
package com.ibm.ws.security.util;

public class InvalidPasswordDecodingException extends Exception {
    private static final long serialVersionUID = 1L;

    public InvalidPasswordDecodingException(String message) {
        super(message);
    }
}
