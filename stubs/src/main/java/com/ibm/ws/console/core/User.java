// Stand-in for the application server's console: the logged-in user held in the session under "user".
package com.ibm.ws.console.core;

public class User {
    private final String userID;

    public User(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}
