/*
 * Holds an immutable pair of node and server names that compares equal by both names and prints as
 * node/server.
 */
package com.ibm.wsmm.common;

public class XdServer
{
   public final String nodeName;
   public final String serverName;
   private final String asString;
   public XdServer(String n, String s) {
      nodeName=n;
      serverName=s;
      asString=n+"/"+s;
   }
   public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof XdServer)) return false;
      XdServer xdServer = (XdServer)o;
      if (!serverName.equals(xdServer.serverName)) return false;
      if (!nodeName.equals(xdServer.nodeName)) return false;
      return true;
   }
   public int hashCode() {
      // XOR is symmetric, so a/b and b/a share a hash code yet are not equal.
      return nodeName.hashCode()^serverName.hashCode();
   }
   public String toString() {
      return asString;
   }
}
