/*
 * Builds the JMS SLA classifier from the JMS SLA workclass of the XD ODC helper. If the helper
 * lookup throws, the exception is handed to JMSUtility.generateSystemException instead of being
 * returned.
 */
package com.ibm.ws.xd.jms.classify;

import com.ibm.ws.classify.definitions.Protocols;
import com.ibm.ws.xd.jms.util.JMSUtility;
import com.ibm.wsspi.classify.ClassificationResultType;
import com.ibm.wsspi.classify.Classifier;
import com.ibm.wsspi.odc.xd.XDODCHelper;

public class JMSClassification {
	
	/**
	 * JMSClassificationFilter calls this once, from its static initializer, so all filter
	 * instances share the classifier returned here.
	 */
	public static Classifier createClassifier() {
		XDODCHelper xdODCHelper = null;
		try
		{
			xdODCHelper = XDODCHelper.getXdInstance();
		}
		catch(Exception e)
		{
			JMSUtility.generateSystemException("JMSClassification", "createClassifier", e);
		}

		// generateSystemException throws, so a failed getXdInstance never reaches this line.
		Classifier sla_classifier = Protocols.createClassifier(
				Protocols.JMS, ClassificationResultType.SLA, 
				xdODCHelper.JMSSLAWorkClass);
		
		return sla_classifier;
	}
}
