package com.ibm.ws.classify.definitions;

import com.ibm.ws.expr.LanguageImpl;
import com.ibm.wsspi.classify.ClassificationResultType;
import com.ibm.wsspi.classify.Classifier;
import com.ibm.wsspi.expr.EvaluationContext;
import com.ibm.wsspi.expr.Language;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operand.Operand;
import com.ibm.wsspi.expr.operand.OperandContext;
import com.ibm.wsspi.http.channel.HttpRequestMessage;
import com.ibm.wsspi.odc.ODCNodeType;
import com.ibm.wsspi.sip.channel.SIPMessage;

/**
 * The rule languages of the classified protocols, each named as its protocol. Every language has the common
 * operands; the HTTP based ones also have "uri", the URI of the HTTP request being classified; SIP has the variables
 * of a sip.xml servlet mapping that the SIP message being classified carries whole: request.method, request.uri,
 * request.from and request.to.
 */
public final class Protocols {

    /**
     * Shared by HTTP, SOAP and HTTPREQANDRSP; evaluating it on anything but an HttpRequestMessage
     * throws ClassCastException.
     */
    private static final Operand URI = new Operand("uri", new Type[] {Type.STRING}) {
        protected Object getValue(OperandContext oc, EvaluationContext ctx) {
            return ((HttpRequestMessage) ctx.getObject()).getRequestURI();
        }
    };

    private static Operand sip(String name) {
        return new Operand(name, new Type[] {Type.STRING}) {
            protected Object getValue(OperandContext oc, EvaluationContext ctx) {
                SIPMessage msg = (SIPMessage) ctx.getObject();
                // The value is chosen by name on each call; any name other than the first three
                // reads the To header.
                return name.equals("request.method") ? msg.getMethod() : name.equals("request.uri") ? msg.getRequestURI()
                    : name.equals("request.from") ? msg.getFrom() : msg.getTo();
            }
        };
    }

    /**
     * Static fields initialize in text order, so URI must stay above these or the languages get a
     * null operand.
     */
    public static final Language HTTP = create("HTTP", URI);
    public static final Language SOAP = create("SOAP", URI);
    public static final Language HTTPREQANDRSP = create("HTTPREQANDRSP", URI);
    public static final Language IIOP = create("IIOP");
    public static final Language JMS = create("JMS");
    public static final Language JOB = create("JOB");
    public static final Language SIP =
        create("SIP", sip("request.method"), sip("request.uri"), sip("request.from"), sip("request.to"));

    /**
     * Must follow the languages or it holds nulls; its order decides findLanguage, so "uri" and
     * every common operand give HTTP.
     */
    private static final Language[] ALL = {HTTP, SOAP, IIOP, JMS, JOB, HTTPREQANDRSP, SIP};

    private Protocols() {
    }

    private static Language create(String name, Operand... operands) {
        LanguageImpl language = new LanguageImpl(name);
        try {
            for (Operand operand : operands) {
                language.registerOperand(operand);
            }
        } catch (Exception e) {
            // Thrown during class initialization, so a failed registration makes Protocols
            // unusable.
            throw new IllegalStateException(e);
        }
        return language;
    }

    /** The language of the protocol of that name (case ignored). */
    public static Language getLanguage(String protocol) {
        for (Language language : ALL) {
            // A null or unknown name throws instead of returning null.
            if (language.toString().equalsIgnoreCase(protocol)) {
                return language;
            }
        }
        throw new IllegalArgumentException("unknown protocol '" + protocol + "'");
    }

    /** The first language that has an operand of that name, or null. */
    public static Language findLanguage(String operandName) {
        for (Language language : ALL) {
            // Names are looked up in lower case; a null name throws NullPointerException.
            if (language.getOperand(operandName.toLowerCase()) != null) {
                return language;
            }
        }
        return null;
    }

    /** A classifier that compiles rules of the language. */
    public static Classifier createClassifier(Language language) {
        // No result type and no work class type.
        return new Classifier(language, null, null);
    }

    /** A classifier of the language for work classes of that type, giving results of that type. */
    public static Classifier createClassifier(Language language, ClassificationResultType resultType,
                                              ODCNodeType workClassType) {
        return new Classifier(language, resultType, workClassType);
    }
}
