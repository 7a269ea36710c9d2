/*
 * Adds the default ODR service and routing rules to the configuration workspace as an extra step
 * of an admin task command that targets a node. executeStep first calls initCommandObjects to
 * store the config service and session and to set the message locale. It then reads the target
 * node, the name parameter and the templateName parameter. Rules are created only when a node is
 * given and the template is null or one of the seven standard names; for each protocol,
 * RulesManagerFactory supplies a service rules manager and then a routing rules manager. Any
 * failure is stored on the task command result instead of being thrown.
 */
package com.ibm.ws.xd.config.rules.commands;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractCommandStep;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.CommandProviderHelper;
import com.ibm.websphere.management.cmdframework.provider.TaskCommandResultImpl;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.rules.commands.helpers.RulesCommandHelper;
import com.ibm.ws.xd.config.rules.manager.RulesManagerFactory;
import com.ibm.ws.xd.config.rules.utils.RulesConstants;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The taskCmd passed to the constructor is where executeStep reads the target node and every
 * parameter, and where it stores any failure.
 */
public class RulesODRConfigStepExt extends AbstractCommandStep {

    protected static final String _className = "RulesODRConfigStepExt";
    protected static Logger _logger = null;
    static {
        _logger = Logger.getLogger(RulesODRConfigStepExt.class.getName());

    }

    /**
     * Standard ODR template names.
     */

    private final static String TEMPLATE_ODR = "odr";
    /**
     * These names and TEMPLATE_ODR form the standard set. For example, templateName "odr_60X" or a
     * null template leads to rules creation, while any other non-null name, such as "myodr", skips
     * it.
     */
    private final static String TEMPLATE_ODR_ZOS = "odr_zos";
    private final static String TEMPLATE_ODR_60X = "odr_60X";
    private final static String TEMPLATE_HTTP_SIP_ODR_SERVER = "http_sip_odr_server";
    private final static String TEMPLATE_HTTP_SIP_ODR_SERVER_ZOS = "http_sip_odr_server_zos";
    private final static String TEMPLATE_SIP_ODR_SERVER = "sip_odr_server";
    private final static String TEMPLATE_SIP_ODR_SERVER_ZOS = "sip_odr_server_zos";

    /**
     * The value of this parameter is passed to the rules managers as is; executeStep does not
     * check it for null.
     */
    private static final String PARM_NAME = "name";

    private CommandProviderHelper helper;
    private ConfigService configService;
    /**
     * Set by initCommandObjects; executeStep gets the workspace from it, so initCommandObjects
     * must run before the workspace lookup.
     */
    private Session session;

    public RulesODRConfigStepExt(AbstractTaskCommand taskCmd, CommandMetadata metadata) {
        super(taskCmd, metadata);
    }

    @Override
    protected void executeStep() {

        if (_logger.isLoggable(Level.FINER))
            _logger.entering(_className, "executeStep", new Object[] { this.taskCmd });

        // A single catch of Throwable covers the whole step. A failure for a later protocol stops
        // the loop, and nothing here removes rules that earlier protocols already created.
        try {

            // Initialize the command objects

            initCommandObjects(taskCmd);

            /**
             * Pick up the parms passed into this step extension.
             */

            String odrnode = (String) this.taskCmd.getTargetObject();
            _logger.finer("odrnode: " + odrnode);

            // Get the odr name from the name parameter
            String odrname = (String) this.taskCmd.getParameter(PARM_NAME);
            _logger.finer("odrName: " + odrname);

            // Sanity check.

            if (odrnode == null) {

                // Log that the ODR was not created...

                _logger.finer("No odr node specified - nothing to do - exiting.");

            }

            else {
                if (odrnode == null) {

                    // Log that the ODR was not created...

                    _logger.finer("No node specified - nothing to do - exiting.");

                }

                else {

                    // Reached only when the target object is a non-null node name.
                    _logger.finer("Node & ODR specified - default rules creation will be attempted.");

                    // Every rules manager created below receives this same workspace, so all
                    // generated rules go into the session's workspace.
                    WorkSpace workspace = WorkspaceHelper.getWorkspace(this.session);

                    String template = (String) this.taskCmd.getParameter("templateName");

                    _logger.finer("template: " + template);

                    /**
                     * Select the ODR default rules to generate based on the
                     * chosen template.
                     */
                    if ((template != null)
                        && (!(TEMPLATE_ODR.equals(template))
                            && (!(TEMPLATE_ODR_ZOS.equals(template))
                                && (!(TEMPLATE_ODR_60X.equals(template))
                                    && (!(TEMPLATE_HTTP_SIP_ODR_SERVER.equals(template))
                                        && (!(TEMPLATE_HTTP_SIP_ODR_SERVER_ZOS.equals(template))
                                            && (!(TEMPLATE_SIP_ODR_SERVER.equals(template))) && (!(TEMPLATE_SIP_ODR_SERVER_ZOS.equals(template))))))))) {

                        // User-defined template. Skip default rules creation.

                        _logger.finer("User defined ODR template.");

                    }

                    // No template specified or standard XD ODR template, so add default rules
                    else {

                        // Reached when templateName is null or matches one of the standard names.
                        // Each protocol in RULES_PROTOCOLS gets its service rules before its
                        // routing rules, so two protocols would give four createRules calls in the
                        // order service, routing, service, routing.
                        _logger.finer("XD defined ODR template.");

                        /**
                         * For each of the protocols there are 2 types of rules that need to be set up:
                         * 
                         * a) "Service" rules
                         * b) "Routing" rules
                         */

                        for (int i = 0; i < RulesConstants.RULES_PROTOCOLS.length; ++i) {

                            /***********************************************
                             *
                             * Standard default ODR "service" rules
                             * 
                             ***********************************************/

                            RulesManagerFactory.getODRServiceRulesManager(odrname, odrnode,
                                    RulesConstants.RULES_PROTOCOLS[i], workspace).createRules();

                            /***********************************************
                             *
                             * Next Standard default ODR "routing" rules
                             * 
                             ***********************************************/

                            RulesManagerFactory.getODRRoutingRulesManager(odrname, odrnode,
                                    RulesConstants.RULES_PROTOCOLS[i], workspace).createRules();
                        }

                    }
                }

            }
        } catch (Throwable ex) {
            // The failure is reported through FFDC, logged at FINE and then set on the task
            // command result, so the caller finds it there rather than as a thrown exception.
            FFDCFilter.processException(ex, "com.ibm.ws.xd.config.rules.commands.RulesODRConfigStepExt.executeStep", "102", this);

            _logger.fine(ex.getMessage());

            ((TaskCommandResultImpl) this.taskCmd.getTaskCommandResult()).setException(ex);
        }

        // The catch does not rethrow, so this exit trace is written on both the success path and
        // the failure path.
        if (_logger.isLoggable(Level.FINER))
            _logger.exiting(_className, "executeStep");

    }

    /**
     * Method to set the values needed by the step methods
     */
    private void initCommandObjects(AbstractTaskCommand taskCmd) throws Exception {

        // getConfigService comes from the step base class, while the session and locale come from
        // the task command itself.
        this.configService = (ConfigService) getConfigService();

        this.session = taskCmd.getConfigSession();

        // set the Locale for any RulesException messages...
        RulesCommandHelper.setLocale(taskCmd.getLocale());

    }

}
