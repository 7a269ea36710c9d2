// Stand-in for the application server's security context token handling: a token names the user it was made for (its
// UTF-8 bytes); accepting it yields that user's subject.
package com.ibm.websphere.security.auth;

import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.util.Collections;
import javax.security.auth.Subject;

public class WSSecurityContext {
    public WSSecurityContextResult acceptSecContext(byte[] token) {
        String user = new String(token, StandardCharsets.UTF_8);
        return () -> new Subject(true, Collections.singleton((Principal) () -> user), Collections.emptySet(), Collections.emptySet());
    }
}
