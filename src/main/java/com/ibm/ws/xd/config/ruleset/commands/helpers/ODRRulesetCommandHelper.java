/*
 * Static helpers behind the administrative commands that change or read rulesets attached to an
 * ODR target, named by a target name and type. Each public method first calls
 * ODRCommandHelper.doesODRExist and throws a RulesetException keyed ERROR_ODR_NOT_FOUND, with the
 * name and type as arguments, if the target is missing. The rule and action methods and
 * listRuleset then fetch the named ruleset with ODRCommandHelper.getRuleset and pass it to the
 * matching RulesetCommandHelper operation. createRuleset instead builds a new ruleset and adds it
 * to the session's workspace. The only shared state is the static logger and class-name constant
 * used for FINER entry and exit tracing.
 */
package com.ibm.ws.xd.config.ruleset.commands.helpers;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.models.config.ruleset.Ruleset;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.xd.config.ruleset.exceptions.RulesetException;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Helper class for the ODR ruleset related administrative commands.
 */
public class ODRRulesetCommandHelper {
    /**
     * Short class name passed as the source class to every entering and exiting trace call.
     */
    protected static final String _className = "ODRRulesetCommandHelper";
    protected static Logger _logger = null;
    static {
        // The logger is named after the fully qualified class name, while trace records carry the
        // short name held in _className.
        _logger = Logger.getLogger(ODRRulesetCommandHelper.class.getName());
    }

    /**
     * Creates a ruleset and adds it to the given ODR. Returns null if the
     * workspace could not be updated.
     */
    public static Ruleset createRuleset(Session session, ConfigService cs, String targetName, String targetType, String rsName, String rsType, Boolean dc)
                    throws RulesetException {
        // The traced arguments leave out rsType and dc.
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, "createRuleset", new Object[] { targetName, targetType, rsName });

        }
        // Create Ruleset
        if (!ODRCommandHelper.doesODRExist(targetName, targetType, session, cs)) {
            // This check runs before the try block, so a missing target reaches the caller as an
            // exception rather than as a null return.
            throw new RulesetException("ERROR_ODR_NOT_FOUND", new String[] { targetName, targetType });
        }
        // Nothing assigns retObj, so it is still null at the final return, which is reached only
        // after one of the three catch blocks runs.
        Ruleset retObj = null;
        try {
            // The workspace comes from the caller's session, so the new ruleset is added to that
            // session's workspace.
            WorkSpace workspace = WorkspaceHelper.getWorkspace(session);
            // The factory returns a ruleset that is not yet attached to any target; name, type and
            // defaultContinue are set here so the object is complete before it is added below.
            Ruleset ruleset = RulesetCommandHelper.getRulesetFactory().createRuleset();
            ruleset.setName(rsName);
            ruleset.setType(rsType);
            ruleset.setDefaultContinue(dc);
            if (_logger.isLoggable(Level.FINEST))
                _logger.finest("Successfully created Ruleset.");
            // The exit record is written before addRulesetToWorkSpace runs. If the add then
            // throws, a second exit record with a null result follows from the end of the method.
            if (_logger.isLoggable(Level.FINER)) {
                _logger.exiting(_className, "createRuleset", ruleset);

            }
            // Add the ruleset to the deployment target
            ODRCommandHelper.addRulesetToWorkSpace(targetName, targetType, ruleset, workspace);

            // The returned object is the same one handed to addRulesetToWorkSpace.
            return ruleset;
        } catch (ConfigServiceException ce) {
            // The three catch blocks handle failures the same way. They log only the exception
            // class and stack trace, and only at FINEST, without the message, and then fall
            // through to return null.
            if (_logger.isLoggable(Level.FINEST)) {
                _logger.finest("Exception caught: " + ce.getClass().getName());
                _logger.finest("Exception encountered: " + Arrays.toString(ce.getStackTrace()));
            }
        } catch (WorkSpaceException wse) {
            if (_logger.isLoggable(Level.FINEST)) {
                _logger.finest("Exception caught: " + wse.getClass().getName());
                _logger.finest("Exception encountered: " + Arrays.toString(wse.getStackTrace()));
            }
        } catch (IOException ioe) {
            if (_logger.isLoggable(Level.FINEST)) {
                _logger.finest("Exception caught: " + ioe.getClass().getName());
                _logger.finest("Exception encountered: " + Arrays.toString(ioe.getStackTrace()));
            }
        }
        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, "createRuleset", null);

        }
        // A null result means the workspace update failed. Callers must test for it, because no
        // exception is raised in that case.
        return retObj;
    }

    /**
     * Adds a rule to a ruleset of the given ODR.
     */
    public static void addRuleToRuleset(Session session, ConfigService cs, String targetName, String targetType, String rsName, String ruleName,
                    int priority, String expr) throws Exception {
        if (_logger.isLoggable(Level.FINER)) {
            // The int priority is boxed so it can go into the Object array for the trace record.
            _logger.entering(_className, "addRuleToRuleset", new Object[] { targetName, targetType, rsName, ruleName, new Integer(priority), expr });

        }
        if (!ODRCommandHelper.doesODRExist(targetName, targetType, session, cs)) {
            throw new RulesetException("ERROR_ODR_NOT_FOUND", new String[] { targetName, targetType });
        }
        // The ruleset is looked up by name within the target that was just confirmed to exist.
        Ruleset ruleset = ODRCommandHelper.getRuleset(rsName, targetName, targetType, session);
        // The method declares throws Exception, so any checked exception from addRule reaches the
        // caller unchanged.
        RulesetCommandHelper.addRule(ruleset, ruleName, priority, expr);
        if (_logger.isLoggable(Level.FINER)) {
            // Exit is traced only on a normal return. Any exception from the steps above skips
            // this record.
            _logger.exiting(_className, "addRuleToRuleset");

        }
    }

    /**
     * Removes a rule from a ruleset of the given ODR.
     */
    public static void removeRuleFromRuleset(Session session, ConfigService cs, String targetName, String targetType, String rsName, String ruleName)
                    throws RulesetException {
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, "removeRuleFromRuleset", new Object[] { targetName, targetType, rsName, ruleName });

        }
        // Same existence check as the other methods. Removal is attempted only for a target that
        // was found.
        if (!ODRCommandHelper.doesODRExist(targetName, targetType, session, cs)) {
            throw new RulesetException("ERROR_ODR_NOT_FOUND", new String[] { targetName, targetType });
        }
        Ruleset ruleset = ODRCommandHelper.getRuleset(rsName, targetName, targetType, session);
        // Looking up the named rule in the ruleset, and handling a name that is absent, is left to
        // RulesetCommandHelper.removeRule.
        RulesetCommandHelper.removeRule(ruleset, ruleName);
        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, "removeRuleFromRuleset");

        }
    }

    /**
     * Changes the priority of a rule in a ruleset of the given ODR.
     */
    public static void changeRulePriority(Session session, ConfigService cs, String targetName, String targetType, String rsName, String ruleName,
                    int newPri) throws RulesetException {
        if (_logger.isLoggable(Level.FINER)) {
            // Unlike addRuleToRuleset, this trace record also includes the session and config
            // service objects.
            _logger.entering(_className, "changeRulePriority", new Object[] { session, cs, targetName, targetType, rsName, ruleName, new Integer(newPri) });

        }
        if (!ODRCommandHelper.doesODRExist(targetName, targetType, session, cs)) {
            throw new RulesetException("ERROR_ODR_NOT_FOUND", new String[] { targetName, targetType });
        }
        Ruleset ruleset = ODRCommandHelper.getRuleset(rsName, targetName, targetType, session);
        // newPri is passed through without any range check here, so which values are valid is
        // decided by RulesetCommandHelper.changeRulePriority.
        RulesetCommandHelper.changeRulePriority(ruleset, ruleName, newPri);
        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, "changeRulePriority");

        }
    }

    /**
     * Changes the expression of a rule in a ruleset of the given ODR.
     */
    public static void changeRuleExpression(Session session, ConfigService cs, String targetName, String targetType, String rsName, String ruleName, String newExpr)
                    throws RulesetException {
        if (_logger.isLoggable(Level.FINER)) {
            // As in changeRulePriority, the session and config service objects are part of the
            // traced arguments.
            _logger.entering(_className, "changeRuleExpression", new Object[] { session, cs, targetName, targetType, rsName, ruleName, newExpr });

        }
        if (!ODRCommandHelper.doesODRExist(targetName, targetType, session, cs)) {
            throw new RulesetException("ERROR_ODR_NOT_FOUND", new String[] { targetName, targetType });
        }
        Ruleset ruleset = ODRCommandHelper.getRuleset(rsName, targetName, targetType, session);
        // The new expression string is passed through without checks, so parsing or validation, if
        // any, happens in RulesetCommandHelper.
        RulesetCommandHelper.changeRuleExpression(ruleset, ruleName, newExpr);
        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, "changeRuleExpression");

        }
    }

    /**
     * Adds an action to a rule in a ruleset of the given ODR.
     */
    public static void addActionToRule(Session session, ConfigService cs, String targetName, String targetType, String rsName, String ruleName,
                    String actionName, String actionType, String actionValue, Boolean dc) throws Exception {
        if (_logger.isLoggable(Level.FINER)) {
            // The trace leaves out dc, although it is passed on to addAction.
            _logger.entering(_className, "addActionToRule", new Object[] { targetName, targetType, rsName, ruleName, actionName, actionType, actionValue });

        }
        if (!ODRCommandHelper.doesODRExist(targetName, targetType, session, cs)) {
            throw new RulesetException("ERROR_ODR_NOT_FOUND", new String[] { targetName, targetType });
        }
        Ruleset ruleset = ODRCommandHelper.getRuleset(rsName, targetName, targetType, session);
        // The action is attached to the rule named ruleName inside the fetched ruleset, and dc is
        // passed with it unchanged.
        RulesetCommandHelper.addAction(ruleset, ruleName, actionName, actionType, actionValue, dc);
        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, "addActionToRule");

        }
    }

    /**
     * Removes the named action from one rule of a ruleset on the target. It declares both
     * RulesetException and Exception, so callers must handle the broader type.
     */
    public static void removeActionFromRule(Session session, ConfigService cs, String targetName, String targetType, String rsName, String ruleName,
                    String actionName) throws RulesetException, Exception {
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, "removeActionFromRule", new Object[] { targetName, targetType, rsName, ruleName });

        }
        if (!ODRCommandHelper.doesODRExist(targetName, targetType, session, cs)) {
            throw new RulesetException("ERROR_ODR_NOT_FOUND", new String[] { targetName, targetType });
        }
        Ruleset ruleset = ODRCommandHelper.getRuleset(rsName, targetName, targetType, session);

        // Both the rule and the action are found by name inside RulesetCommandHelper.removeAction.
        RulesetCommandHelper.removeAction(ruleset, ruleName, actionName);
        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, "removeActionFromRule");

        }
    }

    /**
     * Adds a default action to a ruleset of the given ODR.
     */
    public static void addDefaultAction(Session session, ConfigService cs, String targetName, String targetType, String rsName, String actionName,
                    String actionType, String actionValue, Boolean dc) throws Exception {
        if (_logger.isLoggable(Level.FINER)) {
            // As in addActionToRule, dc is not included in the traced arguments.
            _logger.entering(_className, "addDefaultAction", new Object[] { targetName, targetType, rsName, actionName, actionType, actionValue });

        }
        if (!ODRCommandHelper.doesODRExist(targetName, targetType, session, cs)) {
            throw new RulesetException("ERROR_ODR_NOT_FOUND", new String[] { targetName, targetType });
        }
        Ruleset ruleset = ODRCommandHelper.getRuleset(rsName, targetName, targetType, session);

        // A default action is set on the ruleset itself, so no rule name is passed, unlike
        // addAction.
        RulesetCommandHelper.addDefAction(ruleset, actionName, actionType, actionValue, dc);
        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, "addDefaultAction");

        }
    }

    /**
     * Counterpart of addDefaultAction. It removes the named default action from the ruleset,
     * following the same existence check and lookup steps.
     */
    public static void removeDefaultAction(Session session, ConfigService cs, String targetName, String targetType, String rsName, String actionName)
                    throws RulesetException, Exception {
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, "removeDefaultAction", new Object[] { targetName, targetType, rsName, actionName });

        }
        if (!ODRCommandHelper.doesODRExist(targetName, targetType, session, cs)) {
            throw new RulesetException("ERROR_ODR_NOT_FOUND", new String[] { targetName, targetType });
        }
        Ruleset ruleset = ODRCommandHelper.getRuleset(rsName, targetName, targetType, session);

        // The action name is the only key used to pick the default action to remove.
        RulesetCommandHelper.removeDefAction(ruleset, actionName);
        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, "removeDefaultAction");

        }
    }

    /**
     * Lists the contents of a ruleset of the given ODR.
     */
    public static java.util.List<String> listRuleset(Session session, ConfigService cs, String targetName, String targetType, String rsName)
                    throws RulesetException {
        if (_logger.isLoggable(Level.FINER)) {
            // The trace includes the session and config service objects along with the names.
            _logger.entering(_className, "listRuleset", new Object[] { session, cs, targetName, targetType, rsName });

        }
        if (!ODRCommandHelper.doesODRExist(targetName, targetType, session, cs)) {
            throw new RulesetException("ERROR_ODR_NOT_FOUND", new String[] { targetName, targetType });
        }
        Ruleset ruleset = ODRCommandHelper.getRuleset(rsName, targetName, targetType, session);
        // The exit record is written before the list is built, so it is logged even if listRuleset
        // then throws.
        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, "listRuleset");
        }
        // The list of strings built by RulesetCommandHelper.listRuleset is returned directly to
        // the caller.
        return RulesetCommandHelper.listRuleset(ruleset);
    }

}
