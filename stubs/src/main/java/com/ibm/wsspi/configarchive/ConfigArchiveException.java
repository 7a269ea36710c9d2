// Stand-in for the application server's configuration archive support: an import or export failed.
package com.ibm.wsspi.configarchive;

public class ConfigArchiveException extends Exception {
    public ConfigArchiveException(Throwable cause, String message) {
        super(message, cause);
    }
}
