// Stand-in for the application server's realm-qualified user names ("realm/user").
package com.ibm.ISecurityUtilityImpl;

public class RealmSecurityName {
    /** The user name without its realm prefix. */
    public static String getSecurityName(String realmSecurityName) {
        return realmSecurityName.substring(realmSecurityName.indexOf('/') + 1);
    }
}
