/*
 * Covers what the deployment manager does when dynamic cluster, node and node group documents are
 * saved. setUp starts the manager and listener components and creates dc1 over
 * DynamicClusterCommandsTest's cell; tearDown stops them. An edit to dc1's template server must
 * reach every member. A node3 added to NG1 must get a member: either through a saved workspace,
 * or, when written directly to disk, through MembershipPolicyStartup once the server reports it is
 * running.
 */
package com.ibm.ws.xd.config.dc.impl;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.xd.config.dc.DynamicClusterCommandsTest;
import com.ibm.ws.xd.config.dc.DynamicClusterConfigManagerTest;
import com.ibm.ws.xd.config.dc.membershippolicy.MembershipPolicyStartup;

import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;
import javax.management.StandardEmitterMBean;

/** What the deployment manager does when config documents of dynamic clusters, nodes and node groups are saved. */
public class DynamicClusterNotificationListenerTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    File root;
    final List<ComponentImpl> components = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        root = DynamicClusterCommandsTest.configRoot(temp);
        DynamicClusterConfigManagerTest.startDeploymentManager(root, components, new DynamicClusterConfigManagerImpl(),
                new DynamicClusterNotificationListener());
        DynamicClusterConfigManagerTest.createDc1();
    }

    @After
    public void tearDown() throws Exception {
        DynamicClusterConfigManagerTest.stop(components);
    }

    /** Saves one document edited as text (replacing old by new) in a workspace of its own. */
    private void edit(String context, String document, String old, String text) throws Exception {
        WorkSpace ws = WorkSpaceManagerFactory.getManager().getWorkSpace("edit");
        RepositoryContext holder = ws.findContext(context);
        // Extraction puts a copy of the document in the workspace, so the file at holder.getPath()
        // can be edited before the synch.
        holder.extract(document, true);
        File file = new File(holder.getPath(), document);
        String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        Files.write(file.toPath(), content.replace(old, text).getBytes(StandardCharsets.UTF_8));
        ws.synch(new HashMap());
        ws.release();
    }

    @Test
    public void aTemplateChangeIsMergedIntoEveryMember() throws Exception {
        // Raises the template's transport pool maximum from 10 to 20 and adds a properties element
        // after it.
        edit("cells/c1/dynamicclusters/dc1/servers/dc1", "server.xml", "maximumSize=\"10\"/>", "maximumSize=\"20\"/><properties name=\"p1\"/>");
        for (String member : new String[] {"node1/servers/dc1_node1", "node2/servers/dc1_node2"}) {
            String server = DynamicClusterCommandsTest.document(root, "cells/c1/nodes/" + member + "/server.xml");
            assertTrue(server, server.contains("maximumSize=\"20\"") && server.contains("<properties name=\"p1\"/>")
                    && server.contains("name=\"" + member.substring(member.lastIndexOf('/') + 1) + "\""));
        }
    }

    /** Node node3 of the extension, in node group NG1: written to the config root, or saved through a workspace. */
    private void addNode3(boolean saved) throws Exception {
        File config = saved ? null : root;
        WorkSpace ws = WorkSpaceManagerFactory.getManager().getWorkSpace("node3");
        if (saved) {
            RepositoryContext cell = ws.findContext("cells/c1");
            // From the new node context's path, four parent steps (node3, nodes, c1, cells) lead
            // to the workspace's own root, so the same relative paths work for both targets.
            config = new File(cell.create(ws.getMetaData().getContextType("nodes"), "node3").getPath()).getParentFile().getParentFile()
                    .getParentFile().getParentFile();
            // The node group document is extracted so the rewrite at 546 lands in the workspace
            // copy that the synch saves.
            cell.findContext("nodegroups/NG1").extract("nodegroup.xml", true);
        }
        String node1 = "cells/c1/nodes/node1/";
        for (String document : new String[] {"node-metadata.properties", "serverindex.xml"}) {
            // node3 gets node1's metadata and server index, so it carries WXDOP and matches the
            // membership policy of dc1.
            DynamicClusterCommandsTest.write(config, "cells/c1/nodes/node3/" + document, DynamicClusterCommandsTest.document(root, node1 + document));
        }
        String group = "cells/c1/nodegroups/NG1/nodegroup.xml";
        // Inserts node3's members element before each "</". In the text configRoot writes, the
        // members elements are self-closing, so only the root's closing tag qualifies.
        DynamicClusterCommandsTest.write(config, group, DynamicClusterCommandsTest.document(root, group).replace("</", "<members nodeName=\"node3\"/></"));
        if (saved) {
            ws.synch(new HashMap());
        }
        // The workspace is released in both cases, including when nothing was synched.
        ws.release();
    }

    private boolean hasMemberOnNode3() throws Exception {
        return DynamicClusterCommandsTest.document(root, "cells/c1/clusters/dc1/cluster.xml").contains("memberName=\"dc1_node3\"");
    }

    @Test
    public void aNodeJoiningTheMembershipPolicyGetsAMember() throws Exception {
        // Threads already running are noted so that only threads started by the save are waited
        // for.
        java.util.Set<Thread> running = Thread.getAllStackTraces().keySet();
        addNode3(true);
        for (Thread evaluation : Thread.getAllStackTraces().keySet()) {
            // Each new thread named "Thread-…" is joined for up to 10 s, because the member on
            // node3 is added off the saving thread.
            if (!running.contains(evaluation) && evaluation.getName().startsWith("Thread-")) { // the policy evaluation
                evaluation.join(10000);
            }
        }
        assertTrue(hasMemberOnNode3());
    }

    @Test
    public void theStartupWorkItemsRunWhenTheDeploymentManagerRuns() throws Exception {
        // Written to disk without a save, so no save event arrives and only the startup work can
        // find node3.
        addNode3(false);
        NotificationBroadcasterSupport server = new NotificationBroadcasterSupport();
        ObjectName name = AdminServiceFactory.getAdminService().getLocalServer();
        // Registers an emitter MBean under the local server's own name, with a no-op Runnable as
        // its interface, so the test can send server state notifications from it.
        AdminServiceFactory.getAdminService().getMBeanServer().registerMBean(new StandardEmitterMBean((Runnable) () -> { }, Runnable.class, server), name);
        try {
            MembershipPolicyStartup startup = new MembershipPolicyStartup();
            startup.initialize(null);
            // Started before the notification is sent, so the startup component can already see
            // it.
            startup.start();
            server.sendNotification(new Notification("j2ee.state.running", name, 1));
            // Checked right after the running notification, with no wait.
            assertTrue(hasMemberOnNode3());
        } finally {
            // Unregistered so the local server's name is free for later tests.
            AdminServiceFactory.getAdminService().getMBeanServer().unregisterMBean(name);
        }
    }
}
