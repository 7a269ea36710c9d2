/*
 * Runs the deployment manager's health config monitor over a temporary config root and checks its
 * response when health class documents, or the documents they refer to, change. setUp writes
 * health classes hc1 and hc2, both targeting cluster cl1 and server s1 on node1, and installs a
 * deployment-manager admin service. It then initializes and starts the monitor, finds its
 * HealthConfigMonitor MBean and records each notification. Changes arrive either through a saved
 * workspace or through a file written straight to disk and picked up by the repository's polling.
 * tearDown removes the monitor as a repository listener, unregisters the MBean and clears the
 * admin service and system properties, so each test starts with its own monitor.
 */
package com.ibm.ws.xd.healthconfig.monitor.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;

/** The deployment manager's health config monitor over a small config root, driven by saved workspaces. */
public class HealthConfigMonitorImplTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    File root;
    HealthConfigMonitorImpl monitor;
    ObjectName mbean;
    /**
     * Each entry is the notification type without its websphere.healthclass. prefix, then the user
     * data in key order, for example "created {healthClassName=hc3}".
     */
    final List<String> notifications = new ArrayList<>();

    /**
     * reactionMode is written as a number; body holds conditions, memberships and actions.
     */
    static String healthClass(String name, int reactionMode, String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<healthpolicy:HealthClass xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\""
                + " xmlns:healthpolicy=\"http:///healthpolicy.ecore\" name=\"" + name + "\" reactionMode=\"" + reactionMode + "\">"
                + body + "</healthpolicy:HealthClass>\n";
    }

    /**
     * The type 2 membership names cluster cl1, and the type 1 membership names server s1 on node1
     * in the s1:!:node1 form.
     */
    static final String MEMBERS = "<targetMemberships type=\"2\" memberString=\"cl1\"/><targetMemberships type=\"1\" memberString=\"s1:!:node1\"/>";

    static void write(File root, String path, String text) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static String read(File root, String path) throws Exception {
        return new String(Files.readAllBytes(new File(root, path).toPath()), StandardCharsets.UTF_8);
    }

    @Before
    public void setUp() throws Exception {
        root = temp.newFolder("config");
        // Both classes start with maxAge 10 in ageUnits 1; only hc1 has a RESTART action.
        String age = "<healthCondition xmi:type=\"healthpolicy:AgeCondition\" maxAge=\"10\" ageUnits=\"1\"/>";
        write(root, "cells/c1/healthclasses/hc1/healthclass.xml", healthClass("hc1", 1, age + MEMBERS + "<healthActions actionType=\"RESTART\"/>"));
        write(root, "cells/c1/healthclasses/hc2/healthclass.xml", healthClass("hc2", 1, age + MEMBERS));
        // Minimal documents for cluster cl1 and server s1, which the deletion test removes through
        // workspace contexts.
        write(root, "cells/c1/clusters/cl1/cluster.xml", "<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\"/>");
        write(root, "cells/c1/nodes/node1/servers/s1/server.xml", "<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\"/>");
        // All three properties point at this test's folder, and tearDown clears each of them.
        System.setProperty("xd.enabled", "true");
        System.setProperty("xd.config.root", root.getPath());
        System.setProperty("was.repository.root", root.getPath());
        AdminService admin = new AdminService("c1", "dmgrNode", "dmgr", AdminService.DEPLOYMENT_MANAGER_PROCESS, "DEPLOYMENT_MANAGER");
        AdminServiceFactory.setAdminService(admin);
        monitor = new HealthConfigMonitorImpl(); // as the launcher starts the component registered for the deployment manager
        monitor.initialize(null);
        monitor.start();
        // Takes the first MBean matching the HealthConfigMonitor type pattern once the monitor has
        // started.
        mbean = (ObjectName) admin.queryNames(new ObjectName("WebSphere:type=HealthConfigMonitor,*"), null).iterator().next();
        // The TreeMap orders the Properties by key, so the recorded text is the same on every run.
        NotificationListener listener = (n, handback) -> notifications.add(n.getType().substring("websphere.healthclass.".length()) + " " + new TreeMap<>((Properties) n.getUserData()));
        admin.getMBeanServer().addNotificationListener(mbean, listener, null, null);
    }

    @After
    public void tearDown() throws Exception {
        ConfigRepositoryFactory.getConfigRepository().removeListener(monitor);
        AdminServiceFactory.getAdminService().getMBeanServer().unregisterMBean(mbean);
        AdminServiceFactory.setAdminService(null);
        for (String property : new String[] {"xd.enabled", "xd.config.root", "was.repository.root"}) {
            System.clearProperty(property);
        }
    }

    @Test
    public void savedHealthClassChangesAreNotified() throws Exception {
        // hc1's document is extracted into the workspace and overwritten there: reaction mode 2,
        // maxAge 20, s1 replaced by dynamic cluster dc1 (type 3), and RESTART replaced by a custom
        // action.
        WorkSpace ws = WorkSpaceManagerFactory.getManager().getWorkSpace("edit");
        RepositoryContext hc1 = ws.findContext("cells/c1/healthclasses/hc1");
        hc1.extract("healthclass.xml", true);
        write(new File(hc1.getPath()), "healthclass.xml", healthClass("hc1", 2,
                "<healthCondition xmi:type=\"healthpolicy:AgeCondition\" maxAge=\"20\" ageUnits=\"1\"/>"
                + "<targetMemberships type=\"2\" memberString=\"cl1\"/><targetMemberships type=\"3\" memberString=\"dc1\"/>"
                + "<healthActions xmi:type=\"healthpolicy:CustomHealthAction\" actionType=\"CUSTOM\" actionName=\"notify\"/>"));
        // hc3 is created as a new healthclasses context under the cell and hc2 is deleted, all in
        // the same save.
        RepositoryContext hc3 = ws.findContext("cells/c1").create(ws.getMetaData().getContextType("healthclasses"), "hc3");
        write(new File(hc3.getPath()), "healthclass.xml", healthClass("hc3", 1, MEMBERS));
        ws.findContext("cells/c1/healthclasses/hc2").delete(true);
        // synch saves the workspace's changes to the config root, and release frees the workspace.
        ws.synch(new HashMap());
        ws.release();
        Thread.sleep(2500); // the repository's poll of the config root does not tell this save again

        // The action changes are reported as modifiedValue 5 for the added custom action and 0 for
        // the removed RESTART one.
        assertEquals(List.of(
                "reaction.mode.modified {healthClassName=hc1, modifiedValue=2}",
                "age.modified {healthClassName=hc1, modifiedValue=20, modifiedValueUnits=1}",
                "member.removed {childName=s1:!:node1, childType=1, healthClassName=hc1}",
                "member.added {childName=dc1, childType=3, healthClassName=hc1}",
                "health.action.added {healthClassName=hc1, modifiedValue=5}",
                "health.action.removed {healthClassName=hc1, modifiedValue=0}",
                "created {healthClassName=hc3}",
                "removed {healthClassName=hc2}"), sortedByClass(notifications));
    }

    @Test
    public void aHealthClassEditedOnDiskIsNotifiedOnce() throws Exception {
        // Only hc2 changes, written straight to disk with no workspace: reaction mode goes from 1
        // to 2 and dc1 is added.
        write(root, "cells/c1/healthclasses/hc2/healthclass.xml", healthClass("hc2", 2,
                "<healthCondition xmi:type=\"healthpolicy:AgeCondition\" maxAge=\"10\" ageUnits=\"1\"/>" + MEMBERS
                + "<targetMemberships type=\"3\" memberString=\"dc1\"/>"));
        // Checks every 100 ms, for up to about ten seconds, until two notifications arrive; the
        // further 2.5 second wait gives any repeat time to show up.
        for (int i = 0; i < 100 && notifications.size() < 2; i++) {
            Thread.sleep(100); // the repository polls its config root
        }
        Thread.sleep(2500);
        assertEquals(List.of(
                "reaction.mode.modified {healthClassName=hc2, modifiedValue=2}",
                "member.added {childName=dc1, childType=3, healthClassName=hc2}"), notifications);
    }

    /** The workspace saves documents in no fixed order: the notifications of each health class, in hc1, hc3, hc2 order. */
    private static List<String> sortedByClass(List<String> notifications) {
        // Grouping keeps each class's notifications in their recorded order; the size check fails
        // if a notification names none of the three classes.
        List<String> sorted = new ArrayList<>();
        for (String hc : new String[] {"hc1", "hc3", "hc2"}) {
            for (String n : notifications) {
                if (n.contains("healthClassName=" + hc)) {
                    sorted.add(n);
                }
            }
        }
        assertEquals(notifications.size(), sorted.size());
        return sorted;
    }

    /**
     * Builds one proxy-environment document with an HTTP generic server cluster per name;
     * gscs("gscB"), for example, holds only gscB.
     */
    static String gscs(String... names) {
        StringBuilder doc = new StringBuilder("<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:proxy=\"http:///proxy.ecore\">");
        for (String name : names) doc.append("<proxy:GenericServerCluster name=\"").append(name).append("\" protocol=\"HTTP\"/>");
        return doc.append("</xmi:XMI>\n").toString();
    }

    /** One save changes the generic server clusters of two dynamic clusters: only the one dropped leaves the health class. */
    @Test
    public void aGenericServerClusterDroppedInOneOfTwoDocumentsLeavesTheHealthClass() throws Exception {
        // hcg targets three generic server clusters (type 6): gscA is in dc1's document, and gscB
        // and gscC are in dc2's.
        write(root, "cells/c1/healthclasses/hcg/healthclass.xml", healthClass("hcg", 1, "<targetMemberships type=\"6\" memberString=\"gscA\"/>"
                + "<targetMemberships type=\"6\" memberString=\"gscB\"/><targetMemberships type=\"6\" memberString=\"gscC\"/>"));
        write(root, "cells/c1/dynamicclusters/dc1/proxy-environment.xml", gscs("gscA"));
        write(root, "cells/c1/dynamicclusters/dc2/proxy-environment.xml", gscs("gscB", "gscC"));
        WorkSpace ws = WorkSpaceManagerFactory.getManager().getWorkSpace("gsc");
        for (String dc : new String[] {"dc1", "dc2"}) {
            RepositoryContext context = ws.findContext("cells/c1/dynamicclusters/" + dc);
            context.extract("proxy-environment.xml", true);
            // dc1 keeps gscA and gains gscD, while dc2 keeps gscB and drops gscC, so gscC is the
            // only cluster that disappears in the save.
            write(new File(context.getPath()), "proxy-environment.xml", dc.equals("dc1") ? gscs("gscA", "gscD") : gscs("gscB"));
        }
        ws.synch(new HashMap());
        ws.release();

        // hcg's document is read right after the save with no wait, so the rewrite must already be
        // on disk.
        String saved = read(root, "cells/c1/healthclasses/hcg/healthclass.xml");
        assertTrue(saved, saved.contains("\"gscA\"") && saved.contains("\"gscB\""));
        assertFalse(saved, saved.contains("\"gscC\""));
    }

    @Test
    public void deletedClusterAndServerLeaveEveryHealthClass() throws Exception {
        WorkSpace ws = WorkSpaceManagerFactory.getManager().getWorkSpace("delete");
        // Deleting cl1 and s1 in one save leaves hc1 and hc2 with no memberships, while their age
        // conditions stay.
        ws.findContext("cells/c1/clusters/cl1").delete(true);
        ws.findContext("cells/c1/nodes/node1/servers/s1").delete(true);
        ws.synch(new HashMap());
        ws.release();

        for (String hc : new String[] {"hc1", "hc2"}) {
            String saved = read(root, "cells/c1/healthclasses/" + hc + "/healthclass.xml");
            assertFalse(saved, saved.contains("memberString"));
            assertTrue(saved, saved.contains("maxAge=\"10\""));
            assertTrue(notifications.toString(), notifications.contains("member.removed {childName=cl1, childType=2, healthClassName=" + hc + "}"));
        }
    }
}
