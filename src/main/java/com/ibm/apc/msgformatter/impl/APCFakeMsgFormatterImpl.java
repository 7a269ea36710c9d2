package com.ibm.apc.msgformatter.impl;

import com.ibm.apc.msgformatter.APCMsgFormatter;

import java.util.Collection;

/**
 * Fake message formatter: appends each parameter in parentheses to the message key
 */
public class APCFakeMsgFormatterImpl
	implements APCMsgFormatter
{
    private String msgsFileClass;

    /**
     * ctor; pathname to msgfile may be passed in
     */
    public APCFakeMsgFormatterImpl(final String _messagesFileClass)
    {
	msgsFileClass = _messagesFileClass;
    }

    /**
     * ctor: no message file pathname
     */
    public APCFakeMsgFormatterImpl()
    {
	// Leaves the message file class null until setMsgFileClass is called.
	super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMsgFileClass(final String messagesFileClass)
    {
	msgsFileClass = messagesFileClass;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String formatMessage(final String messageKey,
	                            final Collection<String> parameters)
    {
	// The collection must not be null; its elements are copied into an array and passed to the
	// varargs form.
	return formatMessage(messageKey, parameters.toArray(new String[parameters.size()]));
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.apc.msgformatter.APCMsgFormatter#formatMessage(java.lang.String, java.lang.String[])
     */
    @Override
    public String formatMessage(final String messageKey,
	                            final String... parameters)
    {
	// Example: key "K" with parameters "a" and "b" gives "K(a)(b)". With no parameters the result
	// is just the key, and a null parameter is appended as "null".
	final StringBuffer retword = new StringBuffer(messageKey);
	for (final String goo : parameters)
	{
	    retword.append("(").append(goo).append(")");
	}
	return retword.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMsgFileClass()
    {
	// Only the stored name is returned; formatMessage never reads it.
	return msgsFileClass;
    }

}
