/*
 * Runtime component that sets up session rebalancing on an on-demand router. initialize disables
 * the component unless XD is enabled, the server is an ODR and, on z/OS, the JVM is neither a
 * servant nor a CRA JVM. start reads this server's cell, node and server names and subscribes the
 * DWLM listener singleton to the rebalancer subject, in the public scope and in each peer's remote
 * scope. It then joins an HA group with the ODC listener as the member and gives the joined group
 * to that listener. destroy undoes this by closing the public-scope subscription and leaving the
 * group; _ss and _haGroup carry this state from start to destroy.
 */
package com.ibm.ws.xd.runtime.component;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.exception.ConfigurationError;
import com.ibm.ws.exception.ConfigurationWarning;
import com.ibm.ws.exception.RuntimeError;
import com.ibm.ws.exception.RuntimeWarning;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.odc.nd.util.Util;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.ws.util.PlatformHelper;
import com.ibm.ws.util.PlatformHelperFactory;
import com.ibm.ws.xd.dwlm.subscriber.RebalancerDWLMListener61;
import com.ibm.ws.xd.odc.RebalancerODCListener61;
import com.ibm.ws.xd.util.XD;
import com.ibm.wsspi.hamanager.GroupManager;
import com.ibm.wsspi.hamanager.HAGroup;
import com.ibm.wsspi.hamanager.HAGroupLeftException;
import com.ibm.wsspi.hamanager.HAInternalStateException;
import com.ibm.wsspi.hamanager.HAParameterRejectedException;
import com.ibm.wsspi.hamanager.bboard.BulletinBoard;
import com.ibm.wsspi.hamanager.bboard.BulletinBoardScope;
import com.ibm.wsspi.hamanager.bboard.SubjectInfo;
import com.ibm.wsspi.hamanager.bboard.SubjectSubscription;
import com.ibm.wsspi.hamanager.bboard.SubjectSubscriptionClosedException;
import com.ibm.wsspi.hamanager.corestack.CoreStack;
import com.ibm.wsspi.xd.bboard.BulletinBoardScopes;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RebalancerStartup61 extends ComponentImpl {

    private static TraceComponent tc = Tr.register(RebalancerStartup61.class.getName(), "session.rebalance", "com.ibm.ws.xd.session.resources.session");
    /**
     * Static, so the version trace is written only for the first instance created while debug is
     * enabled.
     */
    private static boolean _loggedVersion = false;

    private static final String BB_NAME = "HttpSessionRebalancer";
    private static final String BB_SUBJECT_NAME_PREFIX = "SESSIONS_TO_MOVE_61:";

    private static final PlatformHelper _platform = PlatformHelperFactory.getPlatformHelper();

    SubjectSubscription _ss = null;

    HAGroup _haGroup = null;

    public RebalancerStartup61() {

        // Trace the CMVC version once
        if (tc.isDebugEnabled()) {
            if (!_loggedVersion) {
                Tr.debug(tc, "CMVC Version 1.2 4/1/05 13:25:23");
                _loggedVersion = true;
            }
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.ws.runtime.component.ComponentImpl#initialize(java.lang.Object)
     */
    public void initialize(Object config) throws ConfigurationWarning, ConfigurationError, ComponentDisabledException {

        if (tc.isEntryEnabled()) Tr.entry(tc, "RebalancerStartup61.initialize() Entry.");

        // Disable this component if XD isn't enabled
        if (!XD.isEnabled()) throw new ComponentDisabledException("XD disabled");

        AdminServiceFactory.getAdminService().getProcessType();

        // Only run in the ODR
        if (!Util.isODR(AdminServiceFactory.getAdminService().getServerType())) {
            throw new ComponentDisabledException("Server is not an ODR");
        }

        // On z/OS only run in the controller region
        if (_platform.isZOS() && (_platform.isServantJvm() || _platform.isCRAJvm())) {
            throw new ComponentDisabledException("ODR is Z but not a CR");
        }

        if (tc.isEntryEnabled()) Tr.exit(tc, "RebalancerStartup61.initialize() Exit.");
    }

    /* (non-Javadoc)
     * @see com.ibm.ws.runtime.component.ComponentImpl#start()
     */
    public void start() throws RuntimeWarning, RuntimeError {

        // Subscribe to BB
        if (tc.isEntryEnabled()) Tr.entry(tc, "RebalancerStartup61.start() Entry.");

        // The repository service is used only for the three identity names and is released right
        // away.
        Repository reposService = (Repository) this.getService(Repository.class);
        String cellName = reposService.getCellName();
        String nodeName = reposService.getNodeName();
        String serverName = reposService.getServerName();
        this.releaseService(reposService);

        BulletinBoard bb = null;

        // BB subscription and HAGroup tasks are skipped in z/OS servant and CRA JVMs
        if (!_platform.isZOS() || (!_platform.isServantJvm() && !_platform.isCRAJvm())) {

            CoreStack coreStackService = null;
            try {
                coreStackService = (CoreStack) this.getService(CoreStack.class);

                // Any failure while locating the board is logged and rethrown as RuntimeError,
                // which stops start before any subscription or group join.
                bb = coreStackService.getBulletinboardFactory().findBulletinBoard(BB_NAME);
            } catch (Exception e) {
                FFDCFilter.processException(e, "com.ibm.ws.xd.runtime.component.RebalancerStartup61.start", "128", this);
                throw new RuntimeError(e);
            } finally {
                this.releaseService(coreStackService);
            }

            // The subject name is only the fixed prefix, so every ODR subscribes to the same
            // subject.
            String subjectName = BB_SUBJECT_NAME_PREFIX;

            BulletinBoardScopes bbScopes = null;

            try {
                bbScopes = (BulletinBoardScopes) this.getService(BulletinBoardScopes.class);

                // setId runs before subscribe so the listener has this server's identity before it
                // can receive events; _ss keeps the public-scope subscription for destroy.
                SubjectInfo subjInfo = bb.createSubject(bbScopes.getPublicScope(), subjectName);
                RebalancerDWLMListener61 dwlmObj = RebalancerDWLMListener61.getInstance();
                dwlmObj.setId(cellName, nodeName, serverName);
                _ss = bb.subscribe(subjInfo, dwlmObj);
                // subscribe to all peer access points
                Map map = bbScopes.getPeerAccessPointsMap();
                Set peerSet = map.keySet();
                Iterator peerSetIter = peerSet.iterator();
                while (peerSetIter.hasNext()) {
                    SubjectInfo remoteSubjInfo = null;
                    Object peerName = peerSetIter.next();
                    HashMap attributes = new HashMap();
                    attributes.put("peerName", peerName);
                    // Each peer gets a remote scope built from a map holding just its peerName;
                    // with two peers, the listener ends up subscribed three times.
                    BulletinBoardScope bbscope = bbScopes.getRemoteScope(attributes);
                    remoteSubjInfo = bb.createSubject(bbscope, subjectName);
                    bb.subscribe(remoteSubjInfo, dwlmObj);
                }
            } catch (HAParameterRejectedException e) {
                FFDCFilter.processException(e, "com.ibm.ws.xd.runtime.component.RebalancerStartup61.start", "150", this);
                throw new RuntimeError(e);
            } finally {
                if (bbScopes != null) {
                    this.releaseService(bbScopes);
                }
            }

            RebalancerODCListener61 odcServer = RebalancerODCListener61.getInstance(cellName, nodeName, serverName);

            HashMap attrMap = new HashMap();
            // These two pairs determine the group name, so every ODR that builds the same map
            // joins the same group.
            attrMap.put("ODRSessRebal", "ODRSessRebal");
            attrMap.put("policy", "DefaultNoQuorumOneOfNPolicy");

            // Create the GroupName
            coreStackService = (CoreStack) this.getService(CoreStack.class);

            GroupManager groupManager = coreStackService.getGroupManager();
            try {
                String tmpName;
                tmpName = groupManager.createGroupName(attrMap);

                HashMap group_properties = new HashMap();

                // The ODC listener is passed as the group member, and setHAGroup is called only
                // after the join returns.
                _haGroup = groupManager.joinGroup(tmpName, group_properties, odcServer);

                odcServer.setHAGroup(_haGroup);
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, " HAGroup tasks completed");
                }
            } catch (Throwable e) {
                FFDCFilter.processException(e, "com.ibm.ws.xd.runtime.component.RebalancerStartup61.start", "197", this);
            } finally {
                this.releaseService(coreStackService);
            }
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "RebalancerStartup61.start() Exit.");
    }

    /* (non-Javadoc)
     * @see com.ibm.ws.runtime.component.ComponentImpl#destroy()
     */
    @Override
    public void destroy() {
        try {
            // Both fields can be null if start was skipped on this platform or failed before
            // assigning them.
            if (null != _ss) {
                _ss.close();
            }

            if (null != _haGroup) {
                _haGroup.leave();
            }

        } catch (SubjectSubscriptionClosedException e) {
            FFDCFilter.processException(e, "com.ibm.ws.xd.runtime.component.RebalancerStartup61.destroy", "187", this);
        } catch (HAGroupLeftException e) {
            FFDCFilter.processException(e, "com.ibm.ws.xd.runtime.component.RebalancerStartup61.destroy", "188", this);
        } catch (HAInternalStateException e) {
            FFDCFilter.processException(e, "com.ibm.ws.xd.runtime.component.RebalancerStartup61.destroy", "188", this);
        }

        // super.destroy is reached after any of the three caught exceptions has been logged.
        super.destroy();
    }

}
