package com.ibm.apc.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.apc.changes.APCChangeRet;
import com.ibm.apc.changes.APCMultiChangeRet;
import com.ibm.apc.xd.controller.APCXDControllerImpl;
import com.ibm.apc.xd.mapper.APCXDCluster.APCXDClusterOpMode;
import com.ibm.apc.xd.task.APCXDTaskNotificationHandler;
import com.ibm.ws.management.AdminServiceImpl;
import com.ibm.ws.taskmanagement.proxy.TaskManagementServiceProxy;
import com.ibm.ws.taskmanagement.proxy.TaskManagementServiceProxyFactory;
import com.ibm.ws.taskmanagement.task.PlannedTask;

import java.lang.management.ManagementFactory;
import java.util.List;
import java.util.function.LongConsumer;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Supervised mode: a cycle's decision goes out to the deployment manager's task management as an approval task; approving it
 * runs the change (through the controller's MBean), denying it or letting it expire (here expired at once, as the task
 * management does once the approval time is over) drops the change.
 */
public class APCSupervisedChangesTest {
    static APCXDControllerImpl controller;
    static final TaskManagementServiceProxy tasks = TaskManagementServiceProxyFactory.getProxy();

    @BeforeClass
    public static void dmgr() throws Exception {
        // The same cell as in APCBrainOnRampTest: node agents on node1 to node3.
        APCBrainOnRampTest.cell();
        AdminServiceImpl.start(); // the deployment manager's host MBeans, as the launcher registers them
        controller = new APCXDControllerImpl();
        new APCXDTaskNotificationHandler(1).enable();
    }

    @AfterClass
    public static void stop() {
        controller.disable();
    }

    /** Runs the cycle's changes while the operator answers the task they sent out; whether the member was started. */
    static APCChangeRet engage(ApcTestMaps maps, LongConsumer operator) throws Exception {
        assertEquals(List.of("START node2/dc_node2"), APCBrainOnRampTest.cycle(maps));
        // The new task is expected at index before, and its id is taken to be before + 1.
        final int before = tasks.getTasks().size();
        // The operator answers from its own thread while this one engages the changes.
        Thread answer = new Thread(() -> {
            try {
                // Waits at most 200 × 50 ms = 10 s for the new task to appear.
                for (int i = 0; i < 200 && tasks.getTasks().size() == before; i++) {
                    Thread.sleep(50);
                }
            } catch (InterruptedException e) {
                return;
            }
            assertTrue(tasks.getTasks().get(before) instanceof PlannedTask);
            operator.accept(before + 1);
        });
        answer.start();
        APCMultiChangeRet made = APCBrainOnRampTest.lastChanges.engageForChanges();
        // The answer must be given before the result is read.
        answer.join();
        return made.getMostSeriousRet();
    }

    static void approve(ObjectName tm, long id) {
        try {
            MBeanServer mbeans = ManagementFactory.getPlatformMBeanServer();
            // Calls approve with a primitive long on the first task management MBean that matches.
            mbeans.invoke(mbeans.queryNames(tm, null).iterator().next(), "approve", new Object[] {id}, new String[] {"long"});
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean started(String server, String node) throws Exception {
        return !ManagementFactory.getPlatformMBeanServer()
                .queryNames(new ObjectName("WebSphere:type=Server,name=" + server + ",node=" + node + ",*"), null).isEmpty();
    }

    @Test
    public void approvedTaskRunsTheChangeDeniedOrExpiredOneDropsIt() throws Exception {
        ApcTestMaps maps = new ApcTestMaps(APCXDClusterOpMode.SUPERVISED, 1, 3);
        maps.running(maps.node("node1", 1000, 2048));
        maps.node("node2", 1000, 2048);
        maps.demand(1500);
        // Each engage runs a fresh cycle expecting the same START, which holds only while dc_node2
        // stays stopped.
        assertEquals(APCChangeRet.NOTPERMITTED, engage(maps, id -> tasks.deny(id)));
        assertTrue(!started("dc_node2", "node2"));
        assertEquals(APCChangeRet.NOTPERMITTED, engage(maps, id -> tasks.expire(id)));
        assertTrue(!started("dc_node2", "node2"));

        // the operator approves through the deployment manager's task management MBean
        ObjectName tm = new ObjectName("WebSphere:type=TaskManagement,process=dmgr,*");
        assertEquals(APCChangeRet.SUCCESS, engage(maps, id -> approve(tm, id)));
        assertTrue(started("dc_node2", "node2"));
        // a task that does not exist is neither approved nor denied
        MBeanServer mbeans = ManagementFactory.getPlatformMBeanServer();
        ObjectName name = mbeans.queryNames(tm, null).iterator().next();
        // Unknown task ids give false for both approve and deny.
        assertEquals(false, mbeans.invoke(name, "approve", new Object[] {999L}, new String[] {"long"}));
        assertEquals(false, mbeans.invoke(name, "deny", new Object[] {98L}, new String[] {"long"}));
    }
}
