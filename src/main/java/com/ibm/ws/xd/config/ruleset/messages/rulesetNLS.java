/*
 * English message bundle for the ruleset commands; java.util.ResourceBundle loads it through
 * getContents and looks up each text by key. Error texts use symbolic keys and begin with their
 * WXRS message ID, while the help texts use the ID itself as the key. Numbered placeholders such
 * as {0} are filled by whoever formats the message, in the order of the arguments it passes.
 */
package com.ibm.ws.xd.config.ruleset.messages;

import java.util.ListResourceBundle;

public class rulesetNLS extends ListResourceBundle 
{
		/**
		 * ListResourceBundle calls this to build its lookup table; it returns the shared static
		 * array itself, not a copy.
		 */
		public Object[][] getContents()
		{
				return resources;
		}
		
		/**
		 * Each row is a key and its text. In ERROR_PRIORITY_ALREADY_EXISTS the priority is {1} and
		 * the rule name is {0}, so a caller passing rule "r1" and priority 5 gets "Priority 5
		 * already exists. Cannot create rule r1."; swapping the arguments would swap the words.
		 */
		private static final Object[][] resources = {					
											{"ERROR_ACTIONNAME_ALREADY_EXISTS","WXRS0637E:Ruleset {2} object already contains rule {1} with this action {0}."},
											{"ERROR_ACTION_NOT_FOUND","WXRS0639E:Action name {0} not found."},
											{"ERROR_CLUSTER_NOT_FOUND","WXRS0635E:Cluster {0} can not be found.  Please provide a valid cluster for ruleset creation."},
											{"ERROR_NEED_PARENT","WXRS0633E:Must specify either the cluster or the on demand router the ruleset is associated with."},
											{"ERROR_ODR_NOT_FOUND","WXRS0634E:ODR {0} on node {1} can not be found.  Please provide a valid ODR for ruleset creation."},
											{"ERROR_PRIORITY_ALREADY_EXISTS","WXRS0631E:Priority {1} already exists.  Cannot create rule {0}."},
											{"ERROR_RULENAME_ALREADY_EXISTS","WXRS0630E:Rule name {1} object already contains rule {0}."},
											{"ERROR_RULESET_NOT_FOUND","WXRS0640E:Ruleset name {0} not found."},
											{"ERROR_RULESET_TYPE_INVALID","WXRS0636E:Ruleset type {0} is invalid.  Please specify valid ruleset type."},
											{"ERROR_RULE_NOT_FOUND","WXRS0638E:Rule name {0} not found."},
											{"ERROR_SAVING_RULESET","WXRS0632E:Error saving ruleset object {0}."},
											{"WXRS0600I","Use these commands to configure rulesets."},
											{"WXRS0601I","Use this command to create a ruleset."},
											{"WXRS0602I","Use this command to add a rule to a ruleset."},
											{"WXRS0603I","Use this command to remove a rule from a ruleset."},
											{"WXRS0604I","Use this command to change a rule prioritiy."},
											{"WXRS0605I","Use this command to change a rule expression."},
											{"WXRS0606I","Use this command to add an action to a rule."},
											{"WXRS0607I","Use this command to remove an action from a rule."},
											{"WXRS0608I","Use this command to add a default action to a ruleset."},
											{"WXRS0609I","Use this command to remove a default action from a ruleset."},
											{"WXRS0610I","Use this command to list a ruleset."},
											{"WXRS0611I","Name of the on demand router the ruleset applies to."},
											{"WXRS0612I","Name of the node which the on demand router resides on."},
											{"WXRS0613I","Name of the cluster to apply the ruleset to."},
											{"WXRS0614I","Name of the ruleset."},
											{"WXRS0615I","Protocol type to associate with this ruleset. HTTP and SOAP are valid types."},
											{"WXRS0616I","True or False setting for the default continue flag value."},
											{"WXRS0617I","Name of the rule. Must be unique within ruleset."},
											{"WXRS0618I","Positive integer value representing the priority of the rule. Zero being the highest priority."},
											{"WXRS0619I","The rule expression."},
											{"WXRS0620I","Name of the action. Must be unique within rule."},
											{"WXRS0621I","Positive integer value representing the priority of the action. Zero being the highest priority."},
											{"WXRS0622I","Type of action to associate with the rule."},
											{"WXRS0623I","The action value (example: logFormats)"},
											{"WXRS0624I","True or False setting for the action continue flag."}
											
		};
}
