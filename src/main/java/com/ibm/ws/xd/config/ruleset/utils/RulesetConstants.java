/*
 * Shared names for ruleset handling: the message bundle, the ruleset document file and the
 * protocol names SOAP and HTTP, which RULESET_PROTOCOLS lists in that order.
 */
package com.ibm.ws.xd.config.ruleset.utils;

import com.ibm.ws.classify.definitions.Protocols;

public interface RulesetConstants {
	public String RULESET_MESSAGE_BUNDLE = "com.ibm.ws.xd.config.ruleset.messages.rulesetNLS";
	public String RULESET_DOCUMENT_NAME = "ruleset.xml";

	public String RULESET_PROTOCOL_SOAP = "SOAP";
	public String RULESET_PROTOCOL_HTTP = "HTTP";

	/**
	 * The value is computed from the Protocols constant when this interface is initialized.
	 */
	public String RULES_PROTOCOL_HTTPREQANDRSP = Protocols.HTTPREQANDRSP.toString();

	public String[] RULESET_PROTOCOLS = new String[] { RULESET_PROTOCOL_SOAP,
			RULESET_PROTOCOL_HTTP };
}
