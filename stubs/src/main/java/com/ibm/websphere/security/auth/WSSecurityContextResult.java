// Stand-in for the application server's security context result: the subject an accepted token stands for.
package com.ibm.websphere.security.auth;

import javax.security.auth.Subject;

public interface WSSecurityContextResult {
    Subject getSubject();
}
