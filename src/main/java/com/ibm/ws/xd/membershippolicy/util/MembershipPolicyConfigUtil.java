/*
 * Decides which nodes of a workspace a membership policy selects and which node groups hold them.
 * For each node it collects a NodeFacts record: the node's name, the names of the groups that list
 * it, and the properties of its node-metadata.properties. It then evaluates the parsed policy
 * against that record in the shared rule language, whose three operands read those fields back.
 * getDynamicClusterNodeGroups builds on the node selection. getNodeGroupName only scans the policy
 * text with a regular expression and never touches a workspace.
 */
package com.ibm.ws.xd.membershippolicy.util;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.models.config.topology.nodegroup.NodeGroup;
import com.ibm.ws.expr.LanguageImpl;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.console.distmanagement.topology.nodegroup.NodeGroupXDUtil;
import com.ibm.ws.xd.console.distmanagement.topology.nodegroup.NodeGroupXDUtilFactory;
import com.ibm.wsspi.classify.RuleParserException;
import com.ibm.wsspi.expr.EvaluationContext;
import com.ibm.wsspi.expr.core.BooleanExpression;
import com.ibm.wsspi.expr.core.ListType;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operand.FieldName;
import com.ibm.wsspi.expr.operand.Operand;
import com.ibm.wsspi.expr.operand.OperandContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Evaluates the membership policy of a dynamic cluster: a rule expression over the nodes of the cell,
 * for example node_nodegroup = 'NG1' AND node_property$com.ibm.websphere.wxdopProductShortName = 'WXDOP'.
 * Its operands are node_name, node_nodegroup (the node groups the node belongs to) and
 * node_property$name (a property of the node's node-metadata.properties).
 */
public class MembershipPolicyConfigUtil {

    private static final TraceComponent tc = Tr.register(MembershipPolicyConfigUtil.class, "XDAdmin", null);

    /**
     * Captures the quoted text after node_nodegroup, allowing spaces around '=' and any letter
     * case; "NODE_NODEGROUP = 'NG1' AND x" yields NG1.
     */
    private static final Pattern NODE_GROUP = Pattern.compile("node_nodegroup\\s*=\\s*'([^']*)'", Pattern.CASE_INSENSITIVE);

    /**
     * One language is shared by every call; its operands are registered once in the static block
     * below, and every policy is parsed against it.
     */
    private static final LanguageImpl language = new LanguageImpl("MembershipPolicy");

    static {
        // Any failure to register an operand turns into ExceptionInInitializerError, so the class
        // cannot be loaded at all.
        try {
            language.registerOperand(new Operand("node_name", new Type[] { Type.STRING }) {
                // Each operand casts the evaluation object to NodeFacts, so any context must be
                // obtained with a NodeFacts, as getDynamicClusterNodes does.
                protected Object getValue(OperandContext oc, EvaluationContext ctx) {
                    return ((NodeFacts) ctx.getObject()).name;
                }
            });
            language.registerOperand(new Operand("node_nodegroup", new Type[] { ListType.STRING }) {
                protected Object getValue(OperandContext oc, EvaluationContext ctx) {
                    // A node in no group gives an empty array.
                    return ((NodeFacts) ctx.getObject()).nodeGroups.toArray(new String[0]);
                }
            });
            language.registerOperand(new Operand("node_property", new Type[] { Type.STRING }, new FieldName("name")) {
                protected Object getValue(OperandContext oc, EvaluationContext ctx) {
                    // The field value is the property name written after '$' in the policy; a
                    // property the node lacks gives null.
                    return ((NodeFacts) ctx.getObject()).metadata.getProperty((String) oc.getFieldValues()[0]);
                }
            });
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** What a policy knows of a node. */
    private static class NodeFacts {
        final String name;
        /**
         * Filled in the order of the workspace's groups; a node listed twice in one group gets
         * that group's name twice.
         */
        final List nodeGroups = new ArrayList();
        final Properties metadata = new Properties();

        NodeFacts(String name) {
            this.name = name;
        }
    }

    /**
     * The nodes of the workspace that the policy selects, in the order of the cell's nodes; none for an
     * empty policy.
     */
    public static String[] getDynamicClusterNodes(String membershipPolicy, WorkSpace workSpace) throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicClusterNodes", new Object[] { membershipPolicy, workSpace });
        List selected = new ArrayList();
        // A null or blank policy is never parsed and selects no node.
        if (membershipPolicy != null && membershipPolicy.trim().length() > 0) {
            // Parsed once before the loop, so a syntax error is thrown before any node is read.
            BooleanExpression policy = language.createBooleanExpression(membershipPolicy);
            NodeGroupXDUtil nodeGroups = NodeGroupXDUtilFactory.getNodeGroupXDUtil(workSpace);
            for (Iterator i = workSpace.findContext(workSpace.getMetaData().getContextType("nodes")).iterator(); i.hasNext();) {
                RepositoryContext node = (RepositoryContext) i.next();
                NodeFacts facts = new NodeFacts(node.getName());
                // For every node this walks all groups and all their members, so the cost grows
                // with nodes times group memberships.
                for (Iterator g = nodeGroups.getNodeGroups().iterator(); g.hasNext();) {
                    NodeGroup group = (NodeGroup) g.next();
                    for (String member : nodeGroups.listNodeGroupMembers(group)) {
                        if (member.equals(facts.name)) {
                            facts.nodeGroups.add(group.getName());
                        }
                    }
                }
                if (node.isAvailable("node-metadata.properties")) {
                    // The document is extracted first, because the properties are then read as a
                    // file under the node's path.
                    node.extract("node-metadata.properties", false);
                    InputStream in = new FileInputStream(new File(node.getPath(), "node-metadata.properties"));
                    try {
                        facts.metadata.load(in);
                    } finally {
                        in.close();
                    }
                }
                EvaluationContext ctx = language.obtainEvaluationContext(facts);
                try {
                    if (policy.evaluate(ctx)) {
                        selected.add(facts.name);
                    }
                } finally {
                    // Released in finally, so the context is given back even when evaluation
                    // throws.
                    language.releaseEvaluationContext(ctx);
                }
            }
        }
        String[] nodes = (String[]) selected.toArray(new String[selected.size()]);
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDynamicClusterNodes", nodes);
        return nodes;
    }

    /** The node group the policy names (node_nodegroup = 'name'), "" when it names none. */
    public static String getNodeGroupName(String membershipPolicy) throws RuleParserException {
        // A policy that is blank or names no group also yields "", from the failed match below.
        if (membershipPolicy == null) {
            return "";
        }
        Matcher m = NODE_GROUP.matcher(membershipPolicy);
        // Only the first match counts: "node_nodegroup='NG1' OR node_nodegroup='NG2'" gives NG1.
        return m.find() ? m.group(1) : "";
    }

    /** The node groups holding at least one of the nodes the policy selects, in the order of the workspace's groups. */
    public static String[] getDynamicClusterNodeGroups(String membershipPolicy, WorkSpace workSpace) throws Exception {
        // Reuses the node selection, so an empty policy gives no groups.
        List<String> nodes = Arrays.asList(getDynamicClusterNodes(membershipPolicy, workSpace));
        List<String> groups = new ArrayList<String>();
        NodeGroupXDUtil nodeGroups = NodeGroupXDUtilFactory.getNodeGroupXDUtil(workSpace);
        for (Iterator g = nodeGroups.getNodeGroups().iterator(); g.hasNext();) {
            NodeGroup group = (NodeGroup) g.next();
            for (String member : nodeGroups.listNodeGroupMembers(group)) {
                // The contains check keeps each group once: a group holding two selected nodes is
                // added when its first such member is seen.
                if (nodes.contains(member) && !groups.contains(group.getName())) {
                    groups.add(group.getName());
                }
            }
        }
        return groups.toArray(new String[groups.size()]);
    }
}
