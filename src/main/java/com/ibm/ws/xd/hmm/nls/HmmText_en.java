/*
 * Supplies the English display text for health-management labels, symptom messages, reaction
 * names, units and metric names as a fixed key-to-string table. The JDK's ResourceBundle machinery
 * creates the class through its public no-argument constructor, then calls getContents once per
 * instance to fill its own lookup table, so every later getString or getObject is answered from
 * that table. The single static array is the only state and is shared by every instance. Keys are
 * case-sensitive, and a key absent here is looked up in any parent bundle before
 * MissingResourceException is thrown.
 */
package com.ibm.ws.xd.hmm.nls;

import java.util.ListResourceBundle;

/**
 * The _en suffix ties this class to ResourceBundle.getBundle for English locales: with base name
 * com.ibm.ws.xd.hmm.nls.HmmText and a locale such as en_US, the lookup tries HmmText_en_US first,
 * then HmmText_en, so this class answers unless a more specific class exists. It must stay public,
 * keep its name and stay in this package for that lookup to find and instantiate it.
 */
public class HmmText_en extends ListResourceBundle {
    /**
     * Kept public and argument-free because ResourceBundle.getBundle creates the bundle by
     * reflection through exactly this constructor shape; with parameters added, that lookup could
     * not instantiate the class.
     */
    public HmmText_en() {
        // The ListResourceBundle constructor leaves the lookup table unbuilt; the rows are first
        // read when a key is requested, not here.
        super();
    }
    /**
     * ListResourceBundle reads this once per bundle instance, under its own lock, turning each
     * two-element row into a map entry: row[0] must be a non-null String key and row[1] a non-null
     * value, or loading throws NullPointerException. Rows are put into the map in array order, so
     * when two rows share a key the later one wins; adding a second {"Increase", "Raise"} below
     * the first would make getString("Increase") return "Raise".
     */
    public Object[][] getContents() {
        // Returns the same static array on every call rather than a copy, so its rows must be
        // treated as read-only; after the first lookup ListResourceBundle answers from its own
        // table built from these rows.
        return resources;
    }
    /**
     * Set during class initialization, so it exists before any constructor or getContents call
     * despite appearing below them. Rows up to Units_Seconds hold condition, reaction, symptom and
     * unit labels; rows after the blank line are keyed by metric names, some dotted such as
     * methods.methodCalls. Most Policy_Location texts use {n} placeholders in the order policy,
     * server, node, limit, current value: HMS_Age_Symptom_Policy_Location with P, S1, N1, 24, 25
     * reads "...The limit is 24 hours and the current age is 25 hours." If formatted by
     * MessageFormat, a literal apostrophe must be doubled; percent signs need no escaping.
     */
    private static final Object[][] resources = {
        {"Condition_Level", "detection level"},
        {"Condition_Level_Aggressive", "aggressive"},
        {"Condition_Level_Conservative", "conservative"},
        {"Condition_Level_Normal", "normal"},
        {"Condition_Type", "condition type"},
        {"Condition_Type_Age", "age-based"},
        {"Condition_Type_Memory", "excessive memory usage"},
        {"Condition_Type_MemoryLeak", "memory leak"},
        {"Condition_Type_Response", "response time"},
        {"Condition_Type_StormDrain", "storm drain"},
        {"Condition_Type_Timeout", "excessive request timeout"},
        {"Condition_Type_Workload", "workload"},
        {"Condition_Value_Age", "maximum age"},
        {"Condition_Value_Memory", "percentage of memory used"},
        {"Condition_Value_Requests", "total number of requests"},
        {"Condition_Value_Response", "response time"},
        {"Condition_Value_TimeOverThreshold", "time over threshold"},
        {"Condition_Value_Timeout", "percentage of requests timing out"},
        {"Decrease", "Decrease"},
        {"HMS_Age_Symptom", "The maximum server age has been reached"},
        {"HMS_Age_Symptom_Policy_Location", "The maximum server age specified by policy {0} was reached by server {1} on node {2}. The limit is {3} hours and the current age is {4} hours."},
        {"HMS_Custom_Symptom", "A custom health condition violation has been detected"},
        {"HMS_Custom_Symptom_Policy_Location", "A custom health condition violation is suspected by health policy {0} for server {1} on node {2}."},
        {"HMS_Leak_Symptom", "A memory leak is suspected"},
        {"HMS_Leak_Symptom_Policy_Location", "A memory leak is suspected by policy {0} for server {1} on node {2}."},
        {"HMS_Memory_Symptom", "Memory consumption has exceeded the limit"},
        {"HMS_Memory_Symptom_Policy_Location", "The memory consumption limit specified by policy {0} was exceeded by server {1} on node {2}. The limit is {3} % and the current heap size is {4} % of the maximum of {5} KB."},
        {"HMS_Response_Symptom", "Average response time has exceeded the limit"},
        {"HMS_Response_Symptom_Policy_Location", "The average response time limit specified by policy {0} was exceeded by server {1} on node {2}.  The limit is {3} ms and the current value is {4} ms."},
        {"HMS_Storm_Drain_Symptom", "A significant decrease in response time and increase in routing weight has been observed"},
        {"HMS_Storm_Drain_Symptom_Policy_Location", "A storm drain condition is suspected by policy {0} for server {1} on node {2}. The average response time has dropped to {3} ms."},
        {"HMS_Timeout_Hang_Symptom", "Requests are timing out and threads are hung"},
        {"HMS_Timeout_Hang_Symptom_Policy_Location", "The request timeout limit specified by policy {0} was exceeded by server {1} on node {2}. The limit is {3} % and the current timeout fraction is {4} %.  A total of {5} threads may be hung."},
        {"HMS_Timeout_Symptom", "Requests are timing out"},
        {"HMS_Timeout_Symptom_Policy_Location","The request timeout limit specified by policy {0} was exceeded by server {1} on node {2}. The limit is {3} % and the current timeout fraction is {4} %."},
        {"HMS_Work_Symptom", "The maximum number of requests has been reached"},
        {"HMS_Work_Symptom_Policy_Location", "The maximum number of requests specified by policy {0} was reached by server {1} on node {2}. The limit is {3} requests and the current work is {4} requests."},
        {"Increase", "Increase"},
        {"MBeanAttributeMetric_TypeLong", "MBean attribute metric: Long return type"},
        {"MBeanAttributeMetric_TypeString", "MBean attribute metric: String return type"},
        {"MBeanOperationMetric_TypeLong", "MBean operation metric: Long return type"},
        {"MBeanOperationMetric_TypeString", "MBean operation metric: String return type"},
        {"ODRCellMetric_FromLastInterval", "ODR cell level metric: Last reported interval"},
        {"ODRCellMetric_FromServerStart", "ODR cell level metric: From ODR start"},
        {"ODRServerMetric_FromLastInterval", "ODR server level metric: Last reported interval"},
        {"ODRServerMetric_FromServerStart", "ODR server level metric: From server start"},
        {"PMIMetric_FromLastInterval", "PMI metric: Last reported interval"},
        {"PMIMetric_FromServerStart", "PMI metric: From server start"},
        {"PortNumber", "URL port number "},
        {"Protocol", "Protocol"},
        {"Reaction", "reaction"},
        {"Reaction_Custom", "custom action"},
        {"Reaction_HeapDump", "heap dump"},
        {"Reaction_Mode", "reaction mode"},
        {"Reaction_Mode_Automatic", "automatic"},
        {"Reaction_Mode_Supervised", "supervised"},
        {"Reaction_Restart", "server restart"},
        {"Reaction_SetMaintMode", "set server to maintenance mode"},
        {"Reaction_SetMaintModeBreak", "set server to maintenance mode and break session affinity"},
        {"Reaction_SetMaintModeStop", "set server to maintenance mode and stop server"},
        {"Reaction_ThreadDump", "thread dump"},
        {"Reaction_UnSetMaintMode", "unset server from maintenance mode"},
        {"RelativePath", "URL relative path"},
        {"URLReturnCodeMetric", "URL return code metric"},
        {"Units_Days","days"},
        {"Units_Hours","hours"},
        {"Units_Milliseconds","milliseconds"},
        {"Units_Minutes","minutes"},
        {"Units_Seconds","seconds"},
        
        {"activates", "Activates"},
        {"activationTime", "Activation time (milliseconds)"},
        {"activeMethods", "Average concurrent active methods"},
        {"activeThreads", "Active threads"},                  
        {"activeTime", "Average active time (milliseconds)"},
        {"arrivals", "Arrivals"},
        {"attributeName", "Attribute name"},
        {"avgCpuUtilization", "CPU Utilization: Since server start"}, 
        {"avgCreateTime", "Average create time (milliseconds)"},
        {"avgDrainSize", "Average drain size"},
        {"avgMethodRt", "Average method response time (milliseconds)"},
        {"avgQueueLength", "Average queue length"},
        {"avgRemoveTime", "Average remove time (milliseconds)"},                 
        {"avgSrvSessionWaitTime", "Average server session wait time (milliseconds)"},
        {"avgUseTime", "Average use time (milliseconds)"},
        {"avgWaitTime","Average wait time (milliseconds)"},
        {"beanModule", "EJB module"},
        {"concurrentLives", "Average concurrent live beans "},
        {"concurrentRequests", "Concurrent requests"},
        {"concurrentWaiters", "Concurrent waiters"},          
        {"concurrentlyHungThreads", "Concurrently hung threads"},
        {"connectionPoolModule", "Connection pool module"},
        {"cpuUtilization", "CPU Utilization: Last interval"}, 
        {"creates","Creates"},
        {"currentQueueLength", "Current queue length"},
        {"currentlyExecuting", "Currently executing requests"},
        {"declaredThreadHangCleared", "Number of cleared thread stops "},
        {"declaredThreadHung", "Number of thread stops"},         
        {"delayed", "Delayed"},
        {"departs","Departs"},
        {"destroys", "Destroys"},
        {"drainsFromPool", "Drains from pool"},
        {"errors","Errors"},
        {"faults", "Faults"},
        {"freeMemory", "Free memory (KB)"},
        {"freePoolSize", "Free pool size"},
        {"getsFound", "Gets found"},
        {"getsFromPool","Gets from pool"},
        {"instantiates", "Instantiates"},         
        {"jdbcOperationTimer", "JDBC time (milliseconds)"},
        {"jvmRuntimeModule", "JVM runtime module"},
        {"loadTime", "Load time (milliseconds)"},
        {"loads", "Loads"},
        {"messageBackoutCount", "Message backout count"},
        {"messageCount", "Message count"},        
        {"methodName", "MBean method name"},
        {"methods.methodCalls", "Methods submodule: Method calls"},
        {"methods.methodLoad", "Methods submodule: Method loads"},                 
        {"methods.methodRt", "Methods submodule: Method response time (milliseconds) "},
        {"metricName", "Metric name"},
        {"moduleName", "PMI module name"},
        {"numAllocates", "Number of allocates"}, 
        {"numConnectionHandles", "Number of connection handles"},
        {"numCreates", "Number of creates"},
        {"numDestroys", "Number of destroys"},
        {"numErrors", "Number of errors"},
        {"numLoadedServlets", "Number of loaded servlets"},
        {"numManagedConnections", "Number of managed connections"},        
        {"numReloads", "Number of reloads"},                                  
        {"numReturns", "Number of returns"},
        {"onameQueryString", "Object name query string"},
        {"passivates", "Passivates"},
        {"passivationCount", "Passivation count"},
        {"passivationTime", "Passivation time (milliseconds)"},
        {"percentMaxed", "Percent maxed"},
        {"percentUsed", "Percent used"},
        {"poolSize", "Pool size"},
        {"prepStmtCacheDiscards", "Prepared statement cache discards"},        
        {"processOverallCpu", "Process CPU utilization: Since server start"},  
        {"processRecentCpu", "Process CPU utilization: Last interval"},
        {"processResidentMemory", "Process resident memory (KB)"},
        {"processTotalMemory", "Process total memory (KB)"},
        {"queueDrops", "Queue drops"},
        {"queueOverflowDrops", "Queue overflow drops"},        
        {"readyCount", "Ready count"},         
        {"removes", "Removes"},
        {"responseTime", "Response time (milliseconds)"},
        {"returnsDiscarded", "Returns discarded"},
        {"returnsToPool", "Returns to pool"},       
        {"serverSessionUsage", "Server session usage (percentage)"},
        {"serviceTime", "Service time (milliseconds)"},
        {"serviced", "Serviced"},
        {"storeTime", "Store time (milliseconds)"},        
        {"stores", "Stores"},
        {"systemModule", "System module"},
        {"threadCreates", "Thread creates"},
        {"threadDestroys", "Thread destroys"},
        {"threadPoolModule", "Thread pool module"},
        {"timeouts", "Timeouts"},
        {"totalMemory", "Total memory (KB)"},
        {"totalMethodCalls", "Total method calls"},
        {"totalRequests", "Total requests"},
        {"upTime", "Up time (seconds)"},        
        {"usedMemory", "Used memory (KB)"},
        {"waitTime", "Wait time (milliseconds)"},
        {"webAppModule", "Web application module"},
        {"xdProcessModule", "Process module"}
    };
  }
