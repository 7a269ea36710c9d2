// Stand-in for the application server's channel framework: a named group of chains.
package com.ibm.websphere.channel.framework;

public interface ChainGroupData {
    String getName();
}
