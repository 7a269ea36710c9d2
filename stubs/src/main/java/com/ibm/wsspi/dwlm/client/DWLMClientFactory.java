// Stand-in for the application server's dynamic workload management client factory: the one client of this process.
package com.ibm.wsspi.dwlm.client;

public class DWLMClientFactory {
    private static final DWLMClient client = new DWLMClient();

    public static DWLMClient getDWLMClient() {
        return client;
    }
}
