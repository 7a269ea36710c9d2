// Stand-in for the application server's console: builds page messages from a message bundle.
package com.ibm.ws.console.core.error;

import java.util.Locale;
import org.apache.struts.util.MessageResources;

public class IBMErrorMessages {
    public static IBMErrorMessage createMessage(Locale locale, MessageResources resources, String key, String[] args) {
        return new IBMErrorMessage(IBMErrorMessage.ERROR, resources.getMessage(locale, key, args));
    }

    public static IBMErrorMessage createWarningMessage(Locale locale, MessageResources resources, String key, String[] args) {
        return new IBMErrorMessage(IBMErrorMessage.WARNING, resources.getMessage(locale, key, args));
    }
}
