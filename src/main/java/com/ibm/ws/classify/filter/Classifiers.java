/*
 * Builds four classifier constants when the class loads. Each one pairs the HTTP or SOAP rule
 * language with a routing or SLA result type and with the work class node type taken from the
 * shared helper.
 */
package com.ibm.ws.classify.filter;

import com.ibm.ws.classify.definitions.Protocols;
import com.ibm.wsspi.classify.ClassificationResultType;
import com.ibm.wsspi.classify.Classifier;
import com.ibm.wsspi.odc.xd.XDODCHelper;

/** The classifiers of HTTP requests: routing and SLA, for web applications and for web services. */
public final class Classifiers {
    /**
     * Declared above the classifiers because their static initializers read it, and static fields
     * initialize in textual order.
     */
    private static final XDODCHelper odc = XDODCHelper.getXdInstance();

    public static final Classifier HTTP_ROUTING =
        Protocols.createClassifier(Protocols.HTTP, ClassificationResultType.ROUTING, odc.webRouteWorkClass);
    public static final Classifier HTTP_SLA =
        Protocols.createClassifier(Protocols.HTTP, ClassificationResultType.SLA, odc.webSLAWorkClass);
    public static final Classifier SOAP_ROUTING =
        Protocols.createClassifier(Protocols.SOAP, ClassificationResultType.ROUTING, odc.webServiceRouteWorkClass);
    public static final Classifier SOAP_SLA =
        Protocols.createClassifier(Protocols.SOAP, ClassificationResultType.SLA, odc.webServiceSLAWorkClass);

    private Classifiers() {
    }
}
