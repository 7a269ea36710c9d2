package com.ibm.apc.msgformatter;

import java.util.Collection;

/**
 * Message formatter
 */
public interface APCMsgFormatter
{
    // -------- Formatter

    /**
     * set the name of the message resource bundle file to use
     */
    public void setMsgFileClass(final String messagesFileClass);

    /**
     * @return the name of the message resource bundle file currently in use
     */
    public String getMsgFileClass();

    /**
     * Format a message.
     * 
     * @param messageKey
     *            the key of the message
     * @param parameters
     *            the placeholder substitution parameters to place into the formatted message
     * @return the actual message, formatted nicely with substitutions applied
     */
    public String formatMessage(final String messageKey,
	                            final Collection<String> parameters);

    /**
     * Format a message.
     * 
     * @param messageKey
     *            the key of the message
     * @param parameters
     *            the placeholder substitution parameters to place into the formatted message
     * @return the actual message, formatted nicely with substitutions applied
     */
    public String formatMessage(final String messageKey,
	                            final String... parameters);

}
