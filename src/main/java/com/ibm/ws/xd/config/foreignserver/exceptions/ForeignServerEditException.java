/*
 * Reports a failed foreign server edit by message key and arguments; the forms taking a Throwable
 * add the cause's message as the template's last argument.
 */
package com.ibm.ws.xd.config.foreignserver.exceptions;

public class ForeignServerEditException extends ForeignServerException {

    public ForeignServerEditException(String msgKey, String exMsg) {
        super(msgKey, exMsg);
    }

    public ForeignServerEditException(String msgKey, String[] exMsgArgs) {
        super(msgKey, exMsgArgs);
    }

    public ForeignServerEditException(String msgKey, String exMsg, Throwable ex) {
        super(msgKey, exMsg, ex);
    }

    public ForeignServerEditException(String msgKey, String[] exMsgArgs, Throwable ex) {
        super(msgKey, exMsgArgs, ex);
    }

    /**
    * Return the localized message text.
    */
    public String toString() {
        // Makes toString show the localized text instead of the class name.
        return getLocalizedMessage();
    }
}
