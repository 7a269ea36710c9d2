package com.ibm.ws.xd.config.server.commands;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.InvalidParameterNameException;
import com.ibm.websphere.management.cmdframework.provider.AbstractAdminCommand;
import com.ibm.websphere.management.cmdframework.provider.SimpleCommandProvider;
import com.ibm.websphere.management.exception.AdminException;

/**
 * The server maintenance mode commands, on the server's node as target: setMaintenanceMode (name, mode: affinity, break
 * or stop; affinity when none is given) and unsetMaintenanceMode (name). Each runs a MaintenanceModeWorker on a session
 * of its own, discarded when the worker is done, and returns after its setup, while the placement controller takes the
 * change (or once it is rolled back, when no controller can be told).
 */
public class MaintenanceModeCommandProvider extends SimpleCommandProvider {

    public Boolean setMaintenanceMode(AbstractAdminCommand command)
            throws InvalidParameterNameException, AdminException, InterruptedException {
        String mode = (String) command.getParameter("mode");
        // Any other mode is passed on as given; it is not checked against affinity, break or stop
        // here.
        return runWorker(command, mode == null ? "affinity" : mode);
    }

    public Boolean unsetMaintenanceMode(AbstractAdminCommand command)
            throws InvalidParameterNameException, AdminException, InterruptedException {
        return runWorker(command, "false");
    }

    /** A server or node that does not exist is refused as the worker's setup finds it (its check of the current mode). */
    private Boolean runWorker(AbstractAdminCommand command, String mode)
            throws InvalidParameterNameException, AdminException, InterruptedException {
        MMServerUtil mmServerUtil = new MMServerUtil();
        // The result is discarded. The call is made for its exception, so a missing node or server
        // fails the command before any worker starts.
        mmServerUtil.checkMode(command.getConfigSession(), getCommandProviderHelper().getConfigService(),
                (String) command.getTargetObject(), (String) command.getParameter("name"));
        // The worker gets a fresh session and discards it itself when it unregisters; sync and
        // force are both off.
        MaintenanceModeWorker worker = new MaintenanceModeWorker(mmServerUtil, true, new Session(),
                getCommandProviderHelper().getConfigService(), (String) command.getTargetObject(),
                (String) command.getParameter("name"), mode, false, false);
        worker.start();
        // join waits only for the setup in run; the outcome comes later on notification and alarm
        // threads.
        worker.join();
        return Boolean.TRUE;
    }
}
