/*
 * Names the expression language "JMS" and leaves the supplied Language unchanged during
 * initialization.
 */
package com.ibm.ws.xd.jms.classify;

import com.ibm.wsspi.expr.Language;
import com.ibm.wsspi.expr.LanguageInitializer;

public class JMSClassificationProtocol implements LanguageInitializer  {
	
	public String getName() {
		return "JMS";
	}

	public void initializeLanguage(Language language)
			throws Exception {

	}
}
