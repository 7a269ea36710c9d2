package com.ibm.ws.xd.config.ruleset.messages;

import java.util.ListResourceBundle;

/**
 * The name must be the base name plus _pt exactly, because the loader builds the class name from
 * the locale and instantiates it through the implicit public constructor.
 */
public class rulesetNLS_pt extends ListResourceBundle {

    /**
     * Supplies the key/value rows from which ListResourceBundle builds its lookup map on first
     * use. Each key here appears once, and every value is a non-null String, as the loader
     * requires.
     */
    public Object[][] getContents() {
        // The shared static array is handed out directly, so all callers and instances see the
        // same rows.
        return resources;
    }

    /**
     * ERROR_PRIORITY_ALREADY_EXISTS takes the rule name as argument 0 and the priority as argument
     * 1, even though the priority is printed first. Formatting with ("r1", 5) yields
     * "WXRS0631E:Priority 5 already exists.  Cannot create rule r1."
     * ERROR_ACTIONNAME_ALREADY_EXISTS needs three arguments: the action as {0}, the rule as {1}
     * and the ruleset as {2}. The WXRS0618I and WXRS0621I help texts state the priority convention
     * the commands describe: positive integers, with zero ranking highest.
     */
    private static final Object[][] resources = new Object[][] {
                                                                {
                                                                 "ERROR_PRIORITY_ALREADY_EXISTS",
                                                                        "WXRS0631E:Priority {1} already exists.  Cannot create rule {0}."
                                                                },
                                                                {"ERROR_RULENAME_ALREADY_EXISTS",
                                                                        "WXRS0630E:Rule name {1} object already contains rule {0}."},
                                                                {"ERROR_SAVING_RULESET",
                                                                        "WXRS0632E:Error saving ruleset object {0}."},
                                                                {"ERROR_NEED_PARENT",
                                                                        "WXRS0633E:Must specify either the cluster or the on demand router the ruleset is associated with."},
                                                                {"ERROR_ODR_NOT_FOUND",
                                                                        "WXRS0634E:ODR {0} on node {1} can not be found.  Please provide a valid ODR for ruleset creation."},
                                                                {"ERROR_CLUSTER_NOT_FOUND",
                                                                        "WXRS0635E:Cluster {0} can not be found.  Please provide a valid cluster for ruleset creation."},
                                                                {"ERROR_RULESET_TYPE_INVALID",
                                                                        "WXRS0636E:Ruleset type {0} is invalid.  Please specify valid ruleset type."},
                                                                {"ERROR_RULE_NOT_FOUND",
                                                                        "WXRS0638E:Rule name {0} not found."},
                                                                {"ERROR_ACTION_NOT_FOUND",
                                                                        "WXRS0639E:Action name {0} not found."},
                                                                {"ERROR_RULESET_NOT_FOUND",
                                                                        "WXRS0640E:Ruleset name {0} not found."},
                                                                {"ERROR_ACTIONNAME_ALREADY_EXISTS",
                                                                        "WXRS0637E:Ruleset {2} object already contains rule {1} with this action {0}."},

                                                                {
                                                                 "WXRS0600I",
                                                                        "Use these commands to configure rulesets."
                                                                },
                                                                {"WXRS0601I",
                                                                        "Use this command to create a ruleset."},
                                                                {"WXRS0602I",
                                                                        "Use this command to add a rule to a ruleset."},
                                                                {"WXRS0603I",
                                                                        "Use this command to remove a rule from a ruleset."},
                                                                {"WXRS0604I",
                                                                        "Use this command to change a rule prioritiy."},
                                                                {"WXRS0605I",
                                                                        "Use this command to change a rule expression."},
                                                                {"WXRS0606I",
                                                                        "Use this command to add an action to a rule."},
                                                                {"WXRS0607I",
                                                                        "Use this command to remove an action from a rule."},
                                                                {"WXRS0608I",
                                                                        "Use this command to add a default action to a ruleset."},
                                                                {"WXRS0609I",
                                                                        "Use this command to remove a default action from a ruleset."},
                                                                {"WXRS0610I",
                                                                        "Use this command to list a ruleset."},
                                                                {"WXRS0611I",
                                                                        "Name of the on demand router the ruleset applies to."},
                                                                {"WXRS0612I",
                                                                        "Name of the node which the on demand router resides on."},
                                                                {"WXRS0613I",
                                                                        "Name of the cluster to apply the ruleset to."},
                                                                {"WXRS0614I",
                                                                        "Name of the ruleset."},
                                                                {"WXRS0615I",
                                                                        "Protocol type to associate with this ruleset. HTTP and SOAP are valid types."},
                                                                {"WXRS0616I",
                                                                        "True or False setting for the default continue flag value."},
                                                                {"WXRS0617I",
                                                                        "Name of the rule. Must be unique within ruleset."},
                                                                {"WXRS0618I",
                                                                        "Positive integer value representing the priority of the rule. Zero being the highest priority."},
                                                                {"WXRS0619I",
                                                                        "The rule expression."},
                                                                {"WXRS0620I",
                                                                        "Name of the action. Must be unique within rule."},
                                                                {"WXRS0621I",
                                                                        "Positive integer value representing the priority of the action. Zero being the highest priority."},
                                                                {"WXRS0622I",
                                                                        "Type of action to associate with the rule."},
                                                                {"WXRS0623I",
                                                                        "The action value (example: logFormats)"},
                                                                {"WXRS0624I",
                                                                        "True or False setting for the action continue flag."},};

}
