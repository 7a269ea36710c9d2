// Stand-in for the application server's asynchronous PMI server, to which a process registers the PMI paths it reports
// asynchronously and the components that supply their stats (nothing in this build reads those back, so it keeps
// none). Every PMI cycle (15 s) it samples the stats of its own process that the clients read: jvmRuntimeModule the
// heap in use in KB (3) and the process's CPU usage in percent of the machine (5), from the JVM's management beans;
// systemModule the machine's CPU usage since the last sample in percent (1), from /proc/stat, and its free memory in
// KB (3). The first sample, taken at the start, covers the time since the JVM or the machine started. Its MBean
// (WebSphere:type=AsyncPmiServer,...) hands the latest sample to the clients of other processes.
package com.ibm.wsspi.xd.pmi.async.server;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.pmi.stat.WSCountStatistic;
import com.ibm.websphere.pmi.stat.WSStatistic;
import com.ibm.websphere.pmi.stat.WSStats;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import javax.management.JMException;
import javax.management.ObjectName;

public class AsyncPmiServer implements AsyncPmiServerMBean {
    /** The PMI cycle in ms, the one that the gateways count with. */
    public static final long CYCLE = 15000;

    private static ScheduledExecutorService cycles;
    private static final Map<String, WSStats> latest = new HashMap<String, WSStats>();
    private static long[] machine = {0, 0}; // busy and total CPU time of the machine at the last sample (/proc/stat)
    private static long processCpu, processTime; // CPU time (ns) and uptime (ms) of the process at the last sample

    public static void registerPMIPath(String path) {
    }

    /** The proxy supplies the stats of the path under that name. */
    public static void registerAsyncStatsProxy(String path, String name, AsyncPmiStatProxy proxy) {
    }

    /** Starts sampling this process's stats, once. */
    public static synchronized void start() {
        if (cycles == null) {
            cycles = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "AsyncPmiServer");
                t.setDaemon(true);
                return t;
            });
            sample();
            cycles.scheduleWithFixedDelay(AsyncPmiServer::sample, CYCLE, CYCLE, TimeUnit.MILLISECONDS);
        }
    }

    /** Registers the MBean through which other processes read this process's stats (as the process does at its start). */
    public static ObjectName register() throws JMException {
        start();
        AdminService admin = AdminServiceFactory.getAdminService();
        ObjectName name = new ObjectName("WebSphere:type=AsyncPmiServer,process=" + admin.getProcessName()
                + ",cell=" + admin.getCellName() + ",node=" + admin.getNodeName());
        ManagementFactory.getPlatformMBeanServer().registerMBean(new AsyncPmiServer(), name);
        return name;
    }

    /** The latest stats of the module of this process, or null for a module not sampled. */
    public static synchronized WSStats stats(String module) {
        start();
        return latest.get(module);
    }

    public WSStats getStats(String module) {
        return stats(module);
    }

    private static synchronized void sample() {
        com.sun.management.OperatingSystemMXBean os =
                (com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        long now = System.currentTimeMillis();
        long cpu = os.getProcessCpuTime(), uptime = ManagementFactory.getRuntimeMXBean().getUptime();
        long nanos = (uptime - processTime) * 1000000L * os.getAvailableProcessors();
        List<WSStatistic> jvm = new ArrayList<WSStatistic>();
        long heap = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage().getUsed();
        jvm.add(new WSCountStatistic(3, heap / 1024, now));
        if (cpu >= 0 && nanos > 0) {
            jvm.add(new WSCountStatistic(5, Math.round(100.0 * (cpu - processCpu) / nanos), now));
        }
        processCpu = cpu;
        processTime = uptime;
        latest.put("jvmRuntimeModule", new WSStats(jvm.toArray(new WSStatistic[0])));

        List<WSStatistic> system = new ArrayList<WSStatistic>();
        try {
            // cpu  user nice system idle iowait irq softirq steal ...: busy is all but idle and iowait
            String[] ticks = Files.readAllLines(Paths.get("/proc/stat")).get(0).trim().split("\\s+");
            long total = 0, idle = Long.parseLong(ticks[4]) + Long.parseLong(ticks[5]);
            for (int i = 1; i <= 8; i++) {
                total += Long.parseLong(ticks[i]);
            }
            if (total > machine[1]) {
                long busy = total - idle - machine[0];
                system.add(new WSCountStatistic(1, Math.round(100.0 * busy / (total - machine[1])), now));
            }
            machine = new long[] {total - idle, total};
        } catch (IOException | RuntimeException e) {
            // no /proc/stat here: no machine CPU
        }
        system.add(new WSCountStatistic(3, os.getFreeMemorySize() / 1024, now));
        latest.put("systemModule", new WSStats(system.toArray(new WSStatistic[0])));
    }
}
