// Stand-in for the application server's ODC component, started and stopped by the ODC manager.
package com.ibm.wsspi.odc;

public interface ODCComponent {
    void start() throws Exception;

    void stop();
}
