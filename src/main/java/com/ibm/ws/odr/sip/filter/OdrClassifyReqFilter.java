package com.ibm.ws.odr.sip.filter;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.classify.definitions.Protocols;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.odr.util.TrUtil;
import com.ibm.wsspi.expr.EvaluationContext;
import com.ibm.wsspi.expr.core.BooleanExpression;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.ibm.wsspi.odr.OdrManagerFactory;
import com.ibm.wsspi.odr.XdServiceContext;
import com.ibm.wsspi.proxy.filter.sip.SipDefaultFilter;
import com.ibm.wsspi.proxy.filter.sip.SipFilterStatusCode;
import com.ibm.wsspi.proxy.filter.sip.SipProxyServiceContext;

import java.util.Properties;

/**
 * Classifies a SIP request that is not of a known dialog: it goes to the first SIP application module of the target
 * tree (a web module with a sip.xml) whose sip.xml servlet mapping holds for it, in the SIP rule language. Its cluster
 * is the module's, its transaction class the first that the module's service policy links to it. A request that no SIP
 * application takes is answered 404.
 */
public class OdrClassifyReqFilter extends SipDefaultFilter {
    private static final TraceComponent tc = TrUtil.register(OdrClassifyReqFilter.class);

    public StatusCodes doFilter(SipProxyServiceContext context) throws Exception {
        // A message already classified, for example by affinity, is not classified again. Only an
        // unclassified message that no module takes is answered 404.
        if (OdrManagerFactory.getManager().getXdServiceContext(context).getClusterNode() != null || classify(context)) {
            return SipFilterStatusCode.STATUS_FILTER_SUCCESS;
        }
        return StatusCodes.getByOrdinal(404);
    }

    /** Classifies the message by the sip.xml of the tree's modules; false when none takes it. */
    static boolean classify(SipProxyServiceContext context) throws Exception {
        XDODCHelper odc = XDODCHelper.getXdInstance();
        EvaluationContext message = new EvaluationContext();
        message.setObject(context.getMessage());
        // The walk holds the tree's lock. The first matching module in application and module
        // order wins, so that order decides between overlapping mappings.
        synchronized (TargetTree.getTree()) {
            for (ODCNode app : TargetTree.getMyCell().getChildren(odc.application)) {
                for (ODCNode module : app.getChildren(odc.webModule)) {
                    String expression = (String) module.getProperty(odc.sipXmlExpression);
                    ODCNode[] clusters = module.getParents(odc.cluster), txClasses = module.getNodes(odc.txcls);
                    // A module with no sip.xml rule or no cluster is skipped. With several
                    // clusters, only the first is used.
                    if (expression == null || clusters.length == 0 || !matches(module, expression, message)) continue;
                    OdrManagerFactory.getManager().getXdServiceContext(context)
                        .setClassification(clusters[0], txClasses.length == 0 ? null : txClasses[0], false);
                    if (tc.isDebugEnabled()) Tr.debug(tc, context.getMessage() + " classified to " + module.getPath());
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the module's sip.xml rule holds for the message; a rule that does not compile is reported once. */
    private static boolean matches(ODCNode module, String expression, EvaluationContext message) throws Exception {
        // Compiled rules are kept in the module's transient properties, keyed by the rule text, so
        // a changed sip.xml compiles anew.
        Properties compiled = module.getTransientProperties();
        Object rule = compiled.get(expression);
        if (rule == null) {
            try {
                rule = Protocols.SIP.createBooleanExpression(expression);
            } catch (Exception e) {
                Tr.warning(tc, "sip.xml of " + module.getPath() + " is not a SIP rule: " + e.getMessage());
                // The exception is cached in place of a rule, so a broken rule is warned about
                // once and then never matches.
                rule = e;
            }
            compiled.put(expression, rule);
        }
        // A cached exception is not a BooleanExpression, so it is false without evaluating.
        return rule instanceof BooleanExpression && ((BooleanExpression) rule).evaluate(message);
    }
}
