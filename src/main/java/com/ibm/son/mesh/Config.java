/*
 * Holds the mesh peer's settings as public static fields that are shared across the process and
 * can be reassigned at run time. Boot helper addresses enter through addBootHelper, which parses
 * host[:port] strings into InetSocketAddress entries kept in order in bootHelper. isBootHelper and
 * isFirstBootHelper match a raw IP and port against that list. checkConfigConsistency fills
 * defaults for empty boot helper and boot job lists, reports conflicting timing and count settings
 * through Util.panic, prefixes relative file paths with the SON_DIR directory, and raises the
 * broadcast in-request timeout when needed. format renders the current values as one brace-wrapped
 * line. Fields initialised from other fields copy those values once, at class initialisation, so
 * later assignments to the source field do not carry over.
 */
package com.ibm.son.mesh;

import com.ibm.son.util.SonInetAddress;
import com.ibm.son.util.SonLog;
import com.ibm.son.util.Util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.logging.Level;

/**
 * Static class holding the configuration parameters, with helpers to register
 * boot helpers, check the parameters for consistency and format them.
 */
public class Config
{
    /**
     * A compile-time constant: other classes that read it get the value inlined, so changing it
     * means recompiling those readers as well as this class.
     */
    public static final boolean DEBUG = true;
    public static final String version = "1.0";

    public static final String SON_DIR_PROPERTY_NAME = "SON_DIR";
    // If this system property is set, relative log, store and report paths are resolved against it.

    public static boolean debugModeSingleThread = false;
    public static boolean openConsole = false;
    public static boolean readyForRemoteConsole = false;
    public static boolean stderrLog = false;

    public static boolean inFastBoot  = false;

    public static boolean keepIndividualPeerLog = false; // if true, separate log file per each peer
    public static boolean keepSharedPeerLog     = true;  // if true, shared peer log file

    public static long waitConnectedDelay = 0L;

    public static int localPortUDP = 10000;     // This peer UDP port
    public static int localPortTCP = 20000;     // This peer TCP port
    public static String  listeningInterface = "*"; // interface for TCP/UDP listening sockets
    public static String  identityInterface = "*"; // interface used for the peer identity
    public static int localPortHttpProxy = 30000;
    public static int localPortHttpServer = 15000;

    public static String  masterMachine = null;
    /**
     * Copied from localPortUDP once when the class is initialised, so it starts at 10000; setting
     * localPortUDP later does not change it.
     */
    public static int     masterPort = Config.localPortUDP;

        public static int    httpServerThreads = 0;

    public static String  configFile = "son.xml";
    /**
     * Raw list whose elements are always InetSocketAddress, because addBootHelper and the default
     * in checkConfigConsistency only add that type; isBootHelper and isFirstBootHelper cast on
     * that basis. Order matters, because index 0 is what isFirstBootHelper checks.
     */
    public static ArrayList bootHelper = new ArrayList(); // list of InetSocketAddress, filled by Config.addBootHelper(String)

        /**
         * checkConfigConsistency rejects negative values; zero passes.
         */
        public static int numInstances  = 1;

    public static String  logFile = "son.log";
    public static boolean appendLog = false;
    public static Level logLevel = Level.FINEST;

    /**
     * 1000*60*5 evaluates to 300000.
     */
    public static int loggingThreadWakeupPeriod = 1000*60*5; // milliseconds, 5 mins

    /**
     * Holds class names; checkConfigConsistency adds RandNeighborMaintenanceJob's name when the
     * list is still empty.
     */
    public static ArrayList<String> bootJobs = new ArrayList<String>();
    public static ArrayList urlServeletMappings = new ArrayList();

        public static int bootRequestTimeout = 1000; // milliseconds
        public static int bootRequestRetries = 3;

    public static boolean alwaysAcceptNewNeighbor = true;
        public static int numNbrsLow  = 4;
        public static int numNbrsMed  = 5;
        public static int numNbrsHigh = 9;
        public static long nbrIncreasePeriod = 3000L;
        public static long nbrDecreasePeriod = 6000L;
        public static boolean randNeighbor = false;
        public static long neighborHeartbeatPeriod = 20000L; // how often to check neighbors (ms)
        public static int failNeighborAfterLost_k_Heartbeats = 6; // lost heartbeats before a neighbor is considered failed

    public static int defRTT = 50; //milliseconds
    public static int defUdpPacketTimeout = 500; //milliseconds
    public static int maxUdpPacketTimeout = 10000; // milliseconds
    public static int defUdpRetries       = 5;

    public static long UDP_MSG_KEEP_A_COPY_TIMEOUT = 300000L; // 5 mins
    public static long BCAST_MSG_KEEP_A_COPY_TIMEOUT = 300000L;

    /**
     * Takes neighborHeartbeatPeriod's value (20000) at class initialisation; a later change to
     * neighborHeartbeatPeriod leaves this at 20000.
     */
    public static long membershipProbePeriodWhenNoAck = neighborHeartbeatPeriod;
    /**
     * checkConfigConsistency enforces this rule: equal values pass, and a larger value goes to
     * Util.panic.
     */
    public static long membershipProbePeriodAfterAck = 5000L; // must not be larger than membershipProbePeriodWhenNoAck

    public static long retryBootDelay = 60000L; // 1 min

    public static String appUrl="index.html";
    public static String httpDirPrefix = "/p2p";
    public static boolean rewriteUrlWithVirtualHost = true;

    public static int httpServerPort = 25000;

    public static int numApps = 5;
    /**
     * checkConfigConsistency passes Util.panic any value greater than numApps; with numApps 5,
     * values up to 5 pass.
     */
    public static int appsPerNode = 2;                              // must not exceed numApps
    /**
     * 0*30000 evaluates to 0; checkConfigConsistency sends only negative values to Util.panic.
     */
    public static long placementChangeInterval = 0*30000;            // 0 -> turned off
    public static int bootPeersInterval = 100;
        public static long largeScaleConcurrentNodesBoot_TimeToBeConsideredStableAfterBooting = 30000;
        public static long singleNodeBoot_TimeToBeConsideredStableAfterBooting = 5000;

    public static boolean largeScaleConcurrentNodesBoot = false;

    // Dynamic Tree configs
        public static long treeMulticastPeriod = 15000L;
        public static long treeRefreshPeriod   = 15000L;

        public static int treeDistanceVectorRootMsgForwardDelay = 100; //milliseconds;
        /**
         * 1*120*1000 evaluates to 120000.
         */
        public static int treeDistanceVectorNeighborUpdatePeriod = 1*120*1000; // 2 min
        public static long treeUpdateDistanceVectorDelay= 100*1L;
        public static int treeRootMsgReceivedFromTreeForwardDelay = 2000;
        public static boolean oneTimeFloodingTree=false;
        public static boolean oneTimeFloodingTreeXMLConfig=true;
        public static int oneTimeFloodingTreeLeafSendStatDelay=50;
        public static int treeRootMsgNotReceivedFromTreeForwardDelay = 100;

        public static String treeMsgAttachmentProcessor = null; // class name

        public static String statGatherLocalAgent = null; // class name

        public static int statGatherPipelinePeriod = 100; //ms
        public static long statGatherStopTime = 10000L; //ms
        public static long statGatherStartTime = 500L; //ms
        /**
         * Checked strictly: with the defaults, 10000 > 1000 passes, but setting both to 1000 goes
         * to Util.panic.
         */
        public static int statGatherPeriod = 10000; //ms, must be larger than statGatherDataSendInterval
        public static int statGatherDataSendInterval = 1000; //ms

        public static String treeReportFile="son-com.ibm.son.tree.xml";
        public static String statReportFile="son-stat.txt";
        public static int numGatherStatCyclesToRepor=31;

        public static boolean refreshTree = true;

        public static boolean testNodeRandFail = false;
        public static long testNodeRandFailStartTime = 1000*60*5;
        public static long testNodeRandFailDelay = 1000*5;
        public static double   testNodeRandFailProbability = 0.2;
        public static double   testTcpConnectFailProbability = 0.0;
        public static int testTcpConnectFailDelay = 200;

        public static long checkConsistencyPeriod = 0;

        /**
         * Zero or negative values are sent to Util.panic by checkConfigConsistency.
         */
        public static long nodeLifetime = 1000000L; // must be positive

        public static int remoteConsolePort =  3951;

        public static long garbageCollectionPeriod = 0;

        public static long globalClockSyncPeriod = 300000L;

        public static long broadcastMsgRememberBodyEarlyTimeoutWhenConfirmedByAllNeighbors = 300000L;
        /**
         * Starts equal to the early timeout (300000). checkConfigConsistency requires the early
         * timeout to be at least this value, so equality passes.
         */
        public static long ageOfBraodcastMessagesRequestedFromNewNeighbor = broadcastMsgRememberBodyEarlyTimeoutWhenConfirmedByAllNeighbors;
        /**
         * Derived at class initialisation as 300000 + 120000 = 420000. checkConfigConsistency
         * requires it to be strictly above the early timeout (300000) and strictly below
         * broadcastMsgRememberIdTimeout (900000).
         */
        public static long broadcastMsgRememberBodyTimeout = broadcastMsgRememberBodyEarlyTimeoutWhenConfirmedByAllNeighbors+120000L; //must be smaller than broadcastMsgRememberIdTimeout
        public static long broadcastMsgRememberIdTimeout = 900000L;
        /**
         * Starts at 420000, copied from broadcastMsgRememberBodyTimeout. checkConfigConsistency
         * overwrites a smaller value with the body timeout's current value, so a configured 100000
         * becomes 420000 under the defaults.
         */
        public static long broadcastMsgInRequestTimeout  = broadcastMsgRememberBodyTimeout; // raised to broadcastMsgRememberBodyTimeout if smaller
        public static boolean useDiskAsBackupForBroadcastMessages = false;
        /**
         * 10*1024*1024 evaluates to 10485760, and the chunk size on the next line evaluates to
         * 16384.
         */
        public static long diskStoreInMemCacheSize = 10*1024*1024;
        public static int  diskStoreChunkSize      = 16*1024;
        public static String storeDir = "store";

        public static String webUser = null;
        public static String webPassword = null;

        public static final boolean runTaskOnAllNodesAggregProtocolUsingTcp = true;

        public static long dumpProfilePeriod = 0;

        public static int noFailNodeMaxId = 0;

        public static long periodToProbeAnchorPeer = 5000;

        public static long receiverSideTimeBetweenTwoAnchorProbes=5000;

        public static boolean relateNetworkPortToPeerID=true;

        public static boolean useNonConfiguredPorts=false;

        public static int numLocalPortScanAttemptsToFindAvailPort = 1000;

        public static long numLocalPortRetryAttempts=12;

        public static long delayBetweenSamePortOpenRetry=10000;

        public static int sizeOfBroadcastMessageToSendDirectly=1000;

        public static long deadNodeInMemoryTime=0;

	public static boolean compressNetworkTraffic = true;

	public static int maxUncompressedMsgLength = 1400;

	public static final boolean encryptNetworkTraffic = false;

	public static boolean floodSkipBusy = false;
	
	public static String networkTrafficEncryptionKey = "random-string";

	/**
	 * Full classname for channel to use in place of TCP
	 */
	public static String preferredTCPChannelClassName = null;

	public static boolean isZOSProxy = false;

	public static long leaderManager_fastGossipPeriod=1000;
	/**
	 * Copies neighborHeartbeatPeriod (20000) once at class initialisation.
	 */
	public static long leaderManager_slowGossipPeriod = neighborHeartbeatPeriod;
	/**
	 * Copies failNeighborAfterLost_k_Heartbeats (6) once at class initialisation, so the two can
	 * later differ.
	 */
	public static int leaderManager_considerLeaderDeadAfterLost_K_Heartbeats = failNeighborAfterLost_k_Heartbeats;
	public static int leaderManager_maxGossipPropagationHops=25;
	public static String leaderManager_leaderFinalizer = "com.ibm.son.leader.BasicLeaderFinalizer";

	/**
	 * 1000*60*2 evaluates to 120000; checkConfigConsistency sends values below 5000 to Util.panic,
	 * and exactly 5000 passes.
	 */
	public static int runTaskOnAllNodesReliable_maxWaitTimeForCompletion=1000*60*2; // 2 minutes
	public static int runTaskOnAllNodesReliable_toParentHeartbeatStartDelay=1000;
	public static int runTaskOnAllNodesReliable_toParentHeartbeatPeriod=2000;
	public static int runTaskOnAllNodesReliable_considerChildDeadAfter_K_HeartbeatsLost=5;
	/**
	 * Copies the heartbeat start delay (1000) at class initialisation and does not follow later
	 * changes to it.
	 */
	public static int runTaskOnAllNodesReliable_sendDataToParentPipelineStartDelay=runTaskOnAllNodesReliable_toParentHeartbeatStartDelay;
	public static int runTaskOnAllNodesReliable_sendDataToParentPipelinePeriod=200;
	/**
	 * Values below 1 are sent to Util.panic by checkConfigConsistency.
	 */
	public static int runTaskOnAllNodesReliable_numDirectAncestorFailuresToTolerate=1;

	public static int runTaskOnAllNodesReliable_forwardRequestDelay = 10;

    /**
     * The three mode codes are plain non-final ints, so they are read at run time rather than
     * inlined, and format prints automaticTestNodeComeAndGo as its number (3 by default).
     */
    protected static int NODE_COME_AND_GO_AUTOMATIC = 1;
    protected static int NODE_COME_AND_GO_MANUAL    = 2;
    protected static int NODE_COME_AND_GO_DISABLED  = 3;
    protected static int automaticTestNodeComeAndGo = NODE_COME_AND_GO_DISABLED;

    public static long membershipReportPeriod = 0;
    public static String membershipReportUrl = null;
    public static long nodeSilentTimeBeforeEmulatedFailure = 300000;
    
    public static String biseMonitorLogFile = null;
    public static String biseMachineStatCollectorUrl = "http://stats-collector.example:15000/servlet/DataCollectorPortalServlet/postData";
    public static ArrayList universalDataConsumerUrls = null;
    public static long universalDataCollectPeriod = 10000;

    public static long printPeerStatePeriod = 0;

    public static boolean tmpDebugFlag = true;

    public static int tcpWriteDelay = 0;

    public static boolean keepBug15832 = false;

    public static final boolean BRUTE_FORCE_FLOOD_GATHER = false;
    
    public static int netStatsPeriodSec = 0;

    /**
     * Parses "machine" or "machine:port" into an InetSocketAddress and appends it to bootHelper
     * unless an equal address and port is already present. Any exception thrown while parsing,
     * resolving or building the address is caught and logged through SonLog.severe, and the helper
     * is skipped. Nothing is returned, so callers cannot tell whether the entry was added.
     */
    public static void addBootHelper(String helper)
    {
    	try {
            // Only the first ':' splits, so "peer1:10001" gives machine "peer1" and port text
            // "10001".
            int idx = helper.indexOf(':');
            String machine;
            int port;

            if (idx == -1) {
                machine = helper;
                // Without a port the helper uses localPortUDP's value at the time of the call,
                // which is 10000 by default; setting localPortUDP after adding helpers does not
                // update them.
                port = Config.localPortUDP;
            }
            else {
                machine = helper.substring(0, idx);
                // A non-numeric port such as "peer1:abc" throws NumberFormatException, which lands
                // in the catch below and drops the helper.
                port = Integer.parseInt(helper.substring(idx+1, helper.length()));
            }

            InetAddress addr = SonInetAddress.getLocalHost(machine);
            // replace a loopback address with the local host address
            if(addr.isLoopbackAddress())
            	addr = SonInetAddress.getLocalHost();
            // The InetSocketAddress constructor throws IllegalArgumentException for ports outside
            // 0 to 65535; the catch below turns that into a skipped helper.
            InetSocketAddress sockAddr = new InetSocketAddress(addr, port);

            /* duplicate boot_helper check */
            int sz = bootHelper.size();
            // InetSocketAddress.equals compares both address and port, so the same host on two
            // different ports is kept as two helpers. The comparison uses the address after
            // loopback replacement, so two spellings that resolve to the same address count as
            // duplicates.
            for (int i = 0; i < sz; i++) {
                if (sockAddr.equals(bootHelper.get(i))) {
                    SonLog.severe("Duplicate boot_helper " + helper + " ignored.");
                    return;
                }
            }

            // Appending keeps insertion order, so the first valid helper added stays at index 0
            // for isFirstBootHelper.
            bootHelper.add(sockAddr);
	    }
        catch (Exception e) {
            // Catching Exception covers parse, resolution and construction failures alike, so a
            // bad entry never stops processing of the remaining configuration.
            SonLog.severe("Invalid boot_helper ignored " + helper);
        }
    }

    /**
     * Linear scan over bootHelper; returns true on the first entry whose port equals the given
     * port and whose IP bytes match through SonInetAddress.equalIP. An empty list returns false.
     * Both the port and the IP must match, so a known host on another port is not a boot helper.
     */
    public static boolean isBootHelper(byte[] addr, int port) {
        int sz = bootHelper.size();
        for(int i=0; i<sz; i++) {
            // The cast relies on every element being an InetSocketAddress.
            InetSocketAddress bsa = (InetSocketAddress)bootHelper.get(i);
            if ((bsa.getPort() == port) &&
                SonInetAddress.equalIP(addr, bsa.getAddress().getAddress()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Same port and IP match as isBootHelper, but only against the entry at index 0, which is the
     * first helper that was successfully added.
     */
    public static boolean isFirstBootHelper(byte[] addr, int port) {
    	// Guards get(0), which would throw IndexOutOfBoundsException on an empty list.
    	if (bootHelper.isEmpty()){
    		return false;
    	}
        InetSocketAddress bsa = (InetSocketAddress)bootHelper.get(0);
        if ( (bsa.getPort() == port) &&
             SonInetAddress.equalIP(addr, bsa.getAddress().getAddress()) )
        {
            return true;
        }
        return false;
    }

    /**
     * Runs in a fixed order: it fills list defaults, checks numeric rules, prefixes relative paths
     * with SON_DIR, raises broadcastMsgInRequestTimeout, and then checks the broadcast timeout
     * ordering. Every rule it breaks goes to Util.panic. Because the list defaults apply only to
     * empty lists, boot helpers and boot jobs configured beforehand replace the defaults instead
     * of being added beside them.
     */
    public static void checkConfigConsistency()
    {
        // boot_helper processing

	if (bootHelper.isEmpty()) {
	    // default to localhost
	    bootHelper.add(new InetSocketAddress("localhost", localPortUDP));
	}

	// boot_jobs processing
	if (bootJobs.isEmpty()) {
	    // Stores the class's name rather than an instance.
	    bootJobs.add(RandNeighborMaintenanceJob.class.getName());
	}


	// Passes when the two periods are equal; with the defaults 5000 against 20000 passes.
	if ( membershipProbePeriodAfterAck > membershipProbePeriodWhenNoAck ) {
            Util.panic("membershipProbePeriodAfterAck=" + membershipProbePeriodAfterAck +
                          " must be smaller than membershipProbePeriodWhenNoAck=" + membershipProbePeriodWhenNoAck);
	}

	if (runTaskOnAllNodesReliable_numDirectAncestorFailuresToTolerate < 1) {
            Util.panic("runTaskOnAllNodesReliable_numConsecutiveAncestorFailuresToTolerate (" + runTaskOnAllNodesReliable_numDirectAncestorFailuresToTolerate +
                          ") must be positive.");
	}

	// The limit is inclusive, so 5000 passes and 4999 is rejected.
	if (runTaskOnAllNodesReliable_maxWaitTimeForCompletion < 5000) {
            Util.panic("runTaskOnAllNodesReliable_maxWaitTimeForCompletion=" + runTaskOnAllNodesReliable_maxWaitTimeForCompletion +
                          ", which must be larger than "+5000+" milliseconds.");
	}

	// Zero passes; only negative counts are rejected.
	if ( numInstances < 0 ) {
            Util.panic("Wrong parameter: numInstances="+numInstances);
        }

	// numApps is checked first, so the appsPerNode comparison below always compares against a
	// positive numApps.
	if (numApps <= 0) {
            Util.panic("numApps: " + numApps);
        }

	// Equal values pass, so appsPerNode 5 with numApps 5 passes, while 6 is rejected.
	if (appsPerNode > numApps) {
            Util.panic("numApps: " + numApps + "  appsPerNode: " + appsPerNode);
        }

	if (placementChangeInterval < 0) {
            Util.panic("placementChangeInterval: " + placementChangeInterval);
        }

	// The check is on the long value, so zero is rejected as well as negative values.
	if (nodeLifetime <= 0L) {
            Util.panic("Config.nodeLifetime="+nodeLifetime);
        }

	// Equal values are rejected as well as smaller ones.
	if (statGatherPeriod <= statGatherDataSendInterval) {
            Util.panic("Config.statGatherPeriod="+statGatherPeriod + "  Config.statGatherDataSendInterval=" +statGatherDataSendInterval);
        }

        // If the SON_DIR system property is set, prefix relative logFile/storeDir/statReportFile paths with it.
        String pathSeparator = System.getProperty("file.separator");
        // Read on each call, so the system property has to be set before checkConfigConsistency
        // runs to affect the paths.
        String sonBaseDir = System.getProperty(Config.SON_DIR_PROPERTY_NAME);

        // When SON_DIR is unset all three paths keep their configured values.
        if (pathSeparator != null && sonBaseDir != null)
          {
            // Modify path only if log file is not already an absolute path
            if (!logFile.startsWith(pathSeparator))
              {
                // A path that starts with the separator is left as it is; otherwise it is placed
                // under SON_DIR. For example, SON_DIR "/base" with separator "/" turns "son.log"
                // into "/base/son.log". The result starts with the separator whenever SON_DIR
                // does, so a second call would not prefix it again.
                logFile = sonBaseDir + pathSeparator + logFile;
              }

            // Modify path only if store dir is not an absolute path
            if (!storeDir.startsWith(pathSeparator))
              {
                // storeDir "store" becomes "/base/store" under the same example.
                storeDir = sonBaseDir + pathSeparator + storeDir;
              }

	    // Modify path only if reporting file is not an absolute path
	    if (!statReportFile.startsWith(pathSeparator))
	      {
	        // Unlike logFile and storeDir, the report file goes into a "log" subdirectory:
	        // "son-stat.txt" becomes "/base/log/son-stat.txt".
	        statReportFile = sonBaseDir + pathSeparator + "log" + pathSeparator + statReportFile;
	      }
          }

        // Runs before the ordering check below, so a smaller configured in-request timeout is
        // raised to the body timeout instead of being rejected.
        if (broadcastMsgInRequestTimeout < broadcastMsgRememberBodyTimeout)
            broadcastMsgInRequestTimeout = broadcastMsgRememberBodyTimeout;

        // Requires early timeout < body timeout < id timeout. With the defaults 300000 < 420000 <
        // 900000 passes, but setting broadcastMsgRememberIdTimeout to 420000 makes the first
        // clause true and triggers Util.panic.
        if ( broadcastMsgRememberIdTimeout <= broadcastMsgRememberBodyTimeout  ||
             broadcastMsgRememberBodyTimeout <= broadcastMsgRememberBodyEarlyTimeoutWhenConfirmedByAllNeighbors ||
             broadcastMsgInRequestTimeout < broadcastMsgRememberBodyTimeout )
        {
            // Collects all four timeouts in one message, so the panic shows every value involved
            // in the ordering, whichever clause failed.
            StringBuilder sb = new StringBuilder();
            sb.append("\n");
            sb.append("Config.broadcastMsgRememberIdTimeout =").
                              append(broadcastMsgRememberIdTimeout).append("\n");
            sb.append("Config.broadcastMsgRememberBodyTimeout=").
                              append(broadcastMsgRememberBodyTimeout).append("\n");
            sb.append("Config.broadcastMsgRememberBodyEarlyTimeoutWhenConfirmedByAllNeighbors=").
                               append(broadcastMsgRememberBodyEarlyTimeoutWhenConfirmedByAllNeighbors).append("\n");
            sb.append("Config.broadcastMsgInRequestTimeout=").
                               append(broadcastMsgInRequestTimeout).append("\n");

            Util.panic(sb.toString());
        }

        // Passes when the two values are equal, as with the defaults of 300000; raising
        // ageOfBraodcastMessagesRequestedFromNewNeighbor to 300001 without raising the early
        // timeout is rejected.
        if (broadcastMsgRememberBodyEarlyTimeoutWhenConfirmedByAllNeighbors < ageOfBraodcastMessagesRequestedFromNewNeighbor)
            Util.panic("It must hold that age_of_braodcast_messages_requested_from_new_neighbor < broadcast_message_remember_body_early_timeout_when_confirmed_by_all_neighbors");
    }

    /**
     * Builds a single line of the form "{version=1.0, debugModeSingleThread=false, ...}" by
     * printing each label and value in field order. Null strings and lists print as "null", and
     * lists print through ArrayList.toString. The values are read one by one with no locking, so a
     * field changed on another thread during the call can appear with either its old or its new
     * value.
     */
    public static String format()
    {
	// PrintWriter over a StringWriter lets print handle every field type (boolean, long, double,
	// Level, lists) without explicit conversion.
	StringWriter stringWriter = new StringWriter();
	PrintWriter writer = new PrintWriter(stringWriter);

	writer.print("{version=");
	writer.print(version);

	writer.print(", debugModeSingleThread=");
	writer.print(debugModeSingleThread);

	writer.print(", openConsole=");
	writer.print(openConsole);

	writer.print(", readyForRemoteConsole=");
	writer.print(readyForRemoteConsole);

	writer.print(", stderrLog=");
	writer.print(stderrLog);

	writer.print(", inFastBoot=");
	writer.print(inFastBoot);

	writer.print(", keepIndividualPeerLog=");
	writer.print(keepIndividualPeerLog);

	writer.print(", keepSharedPeerLog=");
	writer.print(keepSharedPeerLog);

	writer.print(", waitConnectedDelay=");
	writer.print(waitConnectedDelay);

	writer.print(", localPortUDP=");
	writer.print(localPortUDP);

	writer.print(", localPortTCP=");
	writer.print(localPortTCP);

	writer.print(", listeningInterface=");
	writer.print(listeningInterface);

	writer.print(", identityInterface=");
	writer.print(identityInterface);

	writer.print(", localPortHttpProxy=");
	writer.print(localPortHttpProxy);

	writer.print(", localPortHttpServer=");
	writer.print(localPortHttpServer);

	writer.print(", masterMachine=");
	writer.print(masterMachine);

	writer.print(", masterPort=");
	writer.print(masterPort);

	writer.print(", httpServerThreads=");
	writer.print(httpServerThreads);

	writer.print(", configFile=");
	writer.print(configFile);

	writer.print(", bootHelper=");
	// Each element prints through InetSocketAddress.toString, so the output shows the resolved
	// address and port of each helper.
	writer.print(bootHelper);

	writer.print(", numInstances=");
	writer.print(numInstances);

	writer.print(", logFile=");
	writer.print(logFile);

	writer.print(", appendLog=");
	writer.print(appendLog);

	writer.print(", logLevel=");
	// Prints the Level's name, such as FINEST for the default.
	writer.print(logLevel);

	writer.print(", loggingThreadWakeupPeriod=");
	writer.print(loggingThreadWakeupPeriod);

	writer.print(", urlServeletMappings=");
	writer.print(urlServeletMappings);

	writer.print(", bootRequestTimeout=");
	writer.print(bootRequestTimeout);

	writer.print(", bootRequestRetries=");
	writer.print(bootRequestRetries);

	writer.print(", alwaysAcceptNewNeighbor=");
	writer.print(alwaysAcceptNewNeighbor);

	writer.print(", numNbrsLow=");
	writer.print(numNbrsLow);

	writer.print(", numNbrsMed=");
	writer.print(numNbrsMed);

	writer.print(", numNbrsHigh=");
	writer.print(numNbrsHigh);

	writer.print(", nbrIncreasePeriod=");
	writer.print(nbrIncreasePeriod);

	writer.print(", nbrDecreasePeriod=");
	writer.print(nbrDecreasePeriod);

	writer.print(", randNeighbor=");
	writer.print(randNeighbor);

	writer.print(", neighborHeartbeatPeriod=");
	writer.print(neighborHeartbeatPeriod);

	writer.print(", failNeighborAfterLost_k_Heartbeats=");
	writer.print(failNeighborAfterLost_k_Heartbeats);

	writer.print(", preferredTCPClassName=");
	writer.print(preferredTCPChannelClassName);

	writer.print(", isZOSProxy=");
	writer.print(isZOSProxy);

	writer.print(", defRTT=");
	writer.print(defRTT);

	writer.print(", defUdpPacketTimeout=");
	writer.print(defUdpPacketTimeout);

	writer.print(", maxUdpPacketTimeout=");
	writer.print(maxUdpPacketTimeout);

	writer.print(", defUdpRetries=");
	writer.print(defUdpRetries);

	writer.print(", UDP_MSG_KEEP_A_COPY_TIMEOUT=");
	writer.print(UDP_MSG_KEEP_A_COPY_TIMEOUT);

	writer.print(", BCAST_MSG_KEEP_A_COPY_TIMEOUT=");
	writer.print(BCAST_MSG_KEEP_A_COPY_TIMEOUT);

	writer.print(", membershipProbePeriodWhenNoAck=");
	writer.print(membershipProbePeriodWhenNoAck);

	writer.print(", membershipProbePeriodAfterAck=");
	writer.print(membershipProbePeriodAfterAck);

	writer.print(", retryBootDelay=");
	writer.print(retryBootDelay);

	writer.print(", appUrl=");
	writer.print(appUrl);

	writer.print(", httpDirPrefix=");
	writer.print(httpDirPrefix);

	writer.print(", rewriteUrlWithVirtualHost=");
	writer.print(rewriteUrlWithVirtualHost);

	writer.print(", httpServerPort=");
	writer.print(httpServerPort);

	writer.print(", numApps=");
	writer.print(numApps);

	writer.print(", appsPerNode=");
	writer.print(appsPerNode);

	writer.print(", placementChangeInterval=");
	writer.print(placementChangeInterval);

	writer.print(", bootPeersInterval=");
	writer.print(bootPeersInterval);

	writer.print(", largeScaleConcurrentNodesBoot_TimeToBeConsideredStableAfterBooting=");
	writer.print(largeScaleConcurrentNodesBoot_TimeToBeConsideredStableAfterBooting);

	writer.print(", singleNodeBoot_TimeToBeConsideredStableAfterBooting=");
	writer.print(singleNodeBoot_TimeToBeConsideredStableAfterBooting);

	writer.print(", largeScaleConcurrentNodesBoot=");
	writer.print(largeScaleConcurrentNodesBoot);

	writer.print(", treeMulticastPeriod=");
	writer.print(treeMulticastPeriod);

	writer.print(", treeRefreshPeriod=");
	writer.print(treeRefreshPeriod);

	writer.print(", treeDistanceVectorRootMsgForwardDelay=");
	writer.print(treeDistanceVectorRootMsgForwardDelay);

	writer.print(", treeDistanceVectorNeighborUpdatePeriod=");
	writer.print(treeDistanceVectorNeighborUpdatePeriod);

	writer.print(", treeUpdateDistanceVectorDelay=");
	writer.print(treeUpdateDistanceVectorDelay);

	writer.print(", treeRootMsgReceivedFromTreeForwardDelay=");
	writer.print(treeRootMsgReceivedFromTreeForwardDelay);

	writer.print(", oneTimeFloodingTree=");
	writer.print(oneTimeFloodingTree);

	writer.print(", oneTimeFloodingTreeXMLConfig=");
	writer.print(oneTimeFloodingTreeXMLConfig);

	writer.print(", oneTimeFloodingTreeLeafSendStatDelay=");
	writer.print(oneTimeFloodingTreeLeafSendStatDelay);

	writer.print(", treeRootMsgNotReceivedFromTreeForwardDelay=");
	writer.print(treeRootMsgNotReceivedFromTreeForwardDelay);

	writer.print(", treeMsgAttachmentProcessor=");
	writer.print(treeMsgAttachmentProcessor);

	writer.print(", statGatherLocalAgent=");
	writer.print(statGatherLocalAgent);

	writer.print(", statGatherPipelinePeriod=");
	writer.print(statGatherPipelinePeriod);

	writer.print(", statGatherStopTime=");
	writer.print(statGatherStopTime);

	writer.print(", statGatherStartTime=");
	writer.print(statGatherStartTime);

	writer.print(", statGatherPeriod=");
	writer.print(statGatherPeriod);

	writer.print(", statGatherDataSendInterval=");
	writer.print(statGatherDataSendInterval);

	writer.print(", treeReportFile=");
	writer.print(treeReportFile);

	writer.print(", statReportFile=");
	writer.print(statReportFile);

	writer.print(", numGatherStatCyclesToRepor=");
	writer.print(numGatherStatCyclesToRepor);

	writer.print(", refreshTree=");
	writer.print(refreshTree);

	writer.print(", testNodeRandFail=");
	writer.print(testNodeRandFail);

	writer.print(", testNodeRandFailStartTime=");
	writer.print(testNodeRandFailStartTime);

	writer.print(", testNodeRandFailDelay=");
	writer.print(testNodeRandFailDelay);

	writer.print(", testNodeRandFailProbability=");
	writer.print(testNodeRandFailProbability);

	writer.print(", testTcpConnectFailProbability=");
	writer.print(testTcpConnectFailProbability);

	writer.print(", testTcpConnectFailDelay=");
	writer.print(testTcpConnectFailDelay);

	writer.print(", checkConsistencyPeriod=");
	writer.print(checkConsistencyPeriod);

	writer.print(", nodeLifetime=");
	writer.print(nodeLifetime);

	writer.print(", remoteConsolePort=");
	writer.print(remoteConsolePort);

	writer.print(", garbageCollectionPeriod=");
	writer.print(garbageCollectionPeriod);

	writer.print(", globalClockSyncPeriod=");
	writer.print(globalClockSyncPeriod);

	writer.print(", broadcastMsgRememberBodyEarlyTimeoutWhenConfirmedByAllNeighbors=");
	writer.print(broadcastMsgRememberBodyEarlyTimeoutWhenConfirmedByAllNeighbors);

	writer.print(", ageOfBraodcastMessagesRequestedFromNewNeighbor=");
	writer.print(ageOfBraodcastMessagesRequestedFromNewNeighbor);

	writer.print(", broadcastMsgRememberBodyTimeout=");
	writer.print(broadcastMsgRememberBodyTimeout);

	writer.print(", broadcastMsgRememberIdTimeout=");
	writer.print(broadcastMsgRememberIdTimeout);

	writer.print(", broadcastMsgInRequestTimeout=");
	writer.print(broadcastMsgInRequestTimeout);

	writer.print(", useDiskAsBackupForBroadcastMessages=");
	writer.print(useDiskAsBackupForBroadcastMessages);

	writer.print(", diskStoreInMemCacheSize=");
	writer.print(diskStoreInMemCacheSize);

	writer.print(", diskStoreChunkSize=");
	writer.print(diskStoreChunkSize);

	writer.print(", storeDir=");
	writer.print(storeDir);

	writer.print(", webUser=");
	writer.print(webUser);

	writer.print(", webPassword=");
	writer.print(webPassword);

	writer.print(", runTaskOnAllNodesAggregProtocolUsingTcp=");
	writer.print(runTaskOnAllNodesAggregProtocolUsingTcp);

	writer.print(", dumpProfilePeriod=");
	writer.print(dumpProfilePeriod);

	writer.print(", noFailNodeMaxId=");
	writer.print(noFailNodeMaxId);

	writer.print(", periodToProbeAnchorPeer=");
	writer.print(periodToProbeAnchorPeer);

	writer.print(", receiverSideTimeBetweenTwoAnchorProbes=");
	writer.print(receiverSideTimeBetweenTwoAnchorProbes);

	writer.print(", relateNetworkPortToPeerID=");
	writer.print(relateNetworkPortToPeerID);

	writer.print(", numLocalPortScanAttemptsToFindAvailPort=");
	writer.print(numLocalPortScanAttemptsToFindAvailPort);

	writer.print(", numLocalPortRetryAttempts=");
	writer.print(numLocalPortRetryAttempts);

	writer.print(", delayBetweenSamePortOpenRetry=");
	writer.print(delayBetweenSamePortOpenRetry);

	writer.print(", sizeOfBroadcastMessageToSendDirectly=");
	writer.print(sizeOfBroadcastMessageToSendDirectly);

	writer.print(", deadNodeInMemoryTime=");
	writer.print(deadNodeInMemoryTime);

	writer.print(", compressNetworkTraffic=");
	writer.print(compressNetworkTraffic);

	writer.print(", maxUncompressedMsgLength=");
	writer.print(maxUncompressedMsgLength);

	writer.print(", encryptNetworkTraffic=");
	writer.print(encryptNetworkTraffic);

	writer.print(", floodSkipBusy=");
	writer.print(floodSkipBusy);
	
	writer.print(", networkTrafficEncryptionKey=");
	writer.print(networkTrafficEncryptionKey);

	writer.print(", leaderManager_fastGossipPeriod=");
	writer.print(leaderManager_fastGossipPeriod);

	writer.print(", leaderManager_slowGossipPeriod=");
	writer.print(leaderManager_slowGossipPeriod);

	writer.print(", leaderManager_considerLeaderDeadAfterLost_K_Heartbeats=");
	writer.print(leaderManager_considerLeaderDeadAfterLost_K_Heartbeats);

	writer.print(", leaderManager_maxGossipPropagationHops=");
	writer.print(leaderManager_maxGossipPropagationHops);

	writer.print(", leaderManager_leaderFinalizer=");
	writer.print(leaderManager_leaderFinalizer);

	writer.print(", runTaskOnAllNodesReliable_maxWaitTimeForCompletion=");
	writer.print(runTaskOnAllNodesReliable_maxWaitTimeForCompletion);

	writer.print(", runTaskOnAllNodesReliable_toParentHeartbeatStartDelay=");
	writer.print(runTaskOnAllNodesReliable_toParentHeartbeatStartDelay);

	writer.print(", runTaskOnAllNodesReliable_toParentHeartbeatPeriod=");
	writer.print(runTaskOnAllNodesReliable_toParentHeartbeatPeriod);

	writer.print(", runTaskOnAllNodesReliable_considerChildDeadAfter_K_HeartbeatsLost=");
	writer.print(runTaskOnAllNodesReliable_considerChildDeadAfter_K_HeartbeatsLost);

	writer.print(", runTaskOnAllNodesReliable_sendDataToParentPipelineStartDelay=");
	writer.print(runTaskOnAllNodesReliable_sendDataToParentPipelineStartDelay);

	writer.print(", runTaskOnAllNodesReliable_sendDataToParentPipelinePeriod=");
	writer.print(runTaskOnAllNodesReliable_sendDataToParentPipelinePeriod);

	writer.print(", runTaskOnAllNodesReliable_numDirectAncestorFailuresToTolerate=");
	writer.print(runTaskOnAllNodesReliable_numDirectAncestorFailuresToTolerate);

	writer.print(", runTaskOnAllNodesReliable_forwardRequestDelay=");
	writer.print(runTaskOnAllNodesReliable_forwardRequestDelay);

	writer.print(", automaticTestNodeComeAndGo=");
	writer.print(automaticTestNodeComeAndGo);

	writer.print(", membershipReportPeriod=");
	writer.print(membershipReportPeriod);

	writer.print(", membershipReportUrl=");
	writer.print(membershipReportUrl);

	writer.print(", biseMonitorLogFile=");
	writer.print(biseMonitorLogFile);

	writer.print(", biseMachineStatCollectorUrl=");
	writer.print(biseMachineStatCollectorUrl);

	writer.print(", universalDataConsumerUrls=");
	// Prints "null" under the default, because this list is never created in the code shown.
	writer.print(universalDataConsumerUrls);

	writer.print(", universalDataCollectPeriod=");
	writer.print(universalDataCollectPeriod);

	writer.print(", printPeerStatePeriod=");
	writer.print(printPeerStatePeriod);

	writer.print(", nodeSilentTimeBeforeEmulatedFailure=");
	writer.print(nodeSilentTimeBeforeEmulatedFailure);

	writer.print(", tmpDebugFlag=");
	writer.print(tmpDebugFlag);

	writer.print(", tcpWriteDelay=");
	writer.print(tcpWriteDelay);

	writer.print(", keepBug15832=");
	writer.print(keepBug15832);

	writer.print(", BRUTE_FORCE_FLOOD_GATHER=");
	writer.print(BRUTE_FORCE_FLOOD_GATHER);

	writer.print(", netStatsPeriodSec=");
	writer.print(netStatsPeriodSec);

	// The closing brace pairs with the "{" printed before version.
	writer.print("}");
	// PrintWriter.flush passes any buffered text on to the StringWriter, so toString on the next
	// line returns the complete line.
	writer.flush();
	return stringWriter.toString();
    }

}
