/*
 * Manages the service rules of one cluster for one protocol by building and running named
 * administrative commands. Each changing method gets a command by name from CommandMgr and
 * attaches a new Session built from the workspace user name. It then sets the cluster name and
 * protocol plus its own parameters, executes the command, and rethrows the result's exception if
 * the command did not succeed. Reads go through ClusterRulesCommandHelper with a rules name
 * computed once in the constructor. Both getMatchRule overloads reload the whole rule set on every
 * call before picking one rule.
 */
package com.ibm.ws.xd.config.rules.manager.impl;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.provider.SimpleAdminCommand;
import com.ibm.websphere.models.config.rules.Rules;
import com.ibm.websphere.models.config.workclass.MatchRule;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.rules.commands.helpers.ClusterRulesCommandHelper;
import com.ibm.ws.xd.config.rules.commands.helpers.RulesCommandHelper;
import com.ibm.ws.xd.config.rules.exceptions.RuleNotFoundException;
import com.ibm.ws.xd.config.rules.exceptions.RulesNotFoundException;
import com.ibm.ws.xd.config.rules.manager.RulesManager;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ClusterServiceRulesManagerImpl implements RulesManager {

	/**
	 * Used only for its user name, which seeds the Session of each call; the workspace itself is
	 * never handed to a command.
	 */
	private WorkSpace _workspace;

	private String _clustername;

	private String _protocol;

	/**
	 * Built once in the constructor from the fixed kind "service", the protocol and
	 * "serverRequest". It is read only by getRules, so a protocol change needs a new instance.
	 */
	private String _rulesname;

	protected final static String _className = "ClusterServiceRulesManagerImpl";

	protected static Logger _logger = null;

	static {
		_logger = Logger.getLogger(ClusterServiceRulesManagerImpl.class.getName());
	}

	public ClusterServiceRulesManagerImpl(String clustername, String protocol,
			WorkSpace ws) {
		_clustername = clustername;
		_protocol = protocol;
		_workspace = ws;
		_rulesname = RulesCommandHelper.getRulesName("service", _protocol,
				"serverRequest");
	}

	/**
	 * Runs "createServiceRules" for this cluster and protocol. Any failure recorded in the command
	 * result reaches the caller as the exception stored there.
	 */
	public void createRules() throws Throwable {
		final String METHODNAME = "createRules";
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, METHODNAME);
		}

		SimpleAdminCommand command = (SimpleAdminCommand) CommandMgr
				.getCommandMgr().createCommand("createServiceRules");
		String username = _workspace.getUserName();
		// Each call builds its own Session from the workspace user name instead of keeping one in
		// a field; every method below repeats this pattern.
		Session clusterSession = new Session(username, true);

		command.setConfigSession(clusterSession);
		command.setParameter("clustername", this._clustername);
		command.setParameter("protocol", this._protocol);
		command.execute();
		// Checks the CommandResult after execute so that a failure recorded there is thrown to the
		// caller instead of being lost.
		validateCommandResult(command);

		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, METHODNAME);
		}
	}

	/**
	 * Looks up the rule set by the precomputed rules name and the cluster name through
	 * ClusterRulesCommandHelper. The returned object is also logged on exit at FINER level.
	 */
	public Rules getRules() throws RulesNotFoundException {
		final String METHODNAME = "getRules";
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, METHODNAME);
		}
		String username = _workspace.getUserName();
		Session clusterSession = new Session(username, true);

		Rules rules = ClusterRulesCommandHelper.getRules(this._rulesname,
				this._clustername, clusterSession);
		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, METHODNAME, rules);
		}
		return rules;
	}

	public void destroyRules(String rulesName) {
	}

	/**
	 * Adds a rule mapping the match expression to transactionClass. The caller's order value is
	 * sent under the parameter name "priority", boxed because setParameter takes an object.
	 */
	public void addRule(String expression, String transactionClass, int order)
			throws Throwable {
		final String METHODNAME = "addRule";
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, METHODNAME, new Object[] { expression,
					transactionClass, new Integer(order) });
		}

		SimpleAdminCommand command = (SimpleAdminCommand) CommandMgr
				.getCommandMgr().createCommand("addServiceRule");
		String username = _workspace.getUserName();
		Session clusterSession = new Session(username, true);

		command.setConfigSession(clusterSession);
		command.setParameter("clustername", this._clustername);
		command.setParameter("protocol", this._protocol);
		command.setParameter("priority", new Integer(order));
		command.setParameter("expression", expression);
		command.setParameter("transactionClass", transactionClass);
		command.execute();
		validateCommandResult(command);
		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, METHODNAME);
		}

	}

	/**
	 * Identifies the rule to delete by its expression alone; no priority is sent.
	 */
	public void removeRule(String expression) throws Throwable {
		final String METHODNAME = "removeRule";
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, METHODNAME,
					new Object[] { expression });
		}

		SimpleAdminCommand command = (SimpleAdminCommand) CommandMgr
				.getCommandMgr().createCommand("removeServiceRule");
		String username = _workspace.getUserName();
		Session clusterSession = new Session(username, true);

		command.setConfigSession(clusterSession);
		command.setParameter("clustername", this._clustername);
		command.setParameter("protocol", this._protocol);
		command.setParameter("expression", expression);
		command.execute();
		validateCommandResult(command);
		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, METHODNAME);
		}
	}

	/**
	 * Sends oldOrder as "priority" together with the expression. No separate old and new priority
	 * exists, so which value selects the rule is left to the "changeServiceRulePriority" command.
	 */
	public void updateRulePriority(int oldOrder, String expression)
			throws Throwable {
		final String METHODNAME = "updateRulePriority";
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, METHODNAME, new Object[] {
					new Integer(oldOrder), expression });
		}

		SimpleAdminCommand command = (SimpleAdminCommand) CommandMgr
				.getCommandMgr().createCommand("changeServiceRulePriority");
		String username = _workspace.getUserName();
		Session clusterSession = new Session(username, true);

		command.setConfigSession(clusterSession);
		command.setParameter("clustername", this._clustername);
		command.setParameter("protocol", this._protocol);
		command.setParameter("priority", new Integer(oldOrder));
		command.setParameter("expression", expression);
		command.execute();
		validateCommandResult(command);

		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, METHODNAME);
		}
	}

	/**
	 * Sends the same priority and expression pair as updateRulePriority; only the command name
	 * differs.
	 */
	public void updateRuleExpression(int oldOrder, String expression)
			throws Throwable {
		final String METHODNAME = "updateRuleExpression";
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, METHODNAME, new Object[] {
					new Integer(oldOrder), expression });
		}

		SimpleAdminCommand command = (SimpleAdminCommand) CommandMgr
				.getCommandMgr().createCommand(
						"changeServiceServiceRuleExpression");

		String username = _workspace.getUserName();
		Session clusterSession = new Session(username, true);

		command.setConfigSession(clusterSession);
		command.setParameter("clustername", this._clustername);
		command.setParameter("protocol", this._protocol);
		command.setParameter("priority", new Integer(oldOrder));
		command.setParameter("expression", expression);
		command.execute();
		validateCommandResult(command);

		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, METHODNAME);
		}

	}

    /**
     * Changes the transaction class of the rule at priority oldOrder. No expression is sent, so
     * the rule is picked by priority here.
     */
    public void updateRuleMatchAction(int oldOrder, String transactionClass)
            throws Throwable {
        final String METHODNAME = "updateRuleMatchAction";
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, METHODNAME, new Object[] {
                    new Integer(oldOrder), transactionClass });
        }
        SimpleAdminCommand command = (SimpleAdminCommand) CommandMgr.getCommandMgr()
                .createCommand("changeServiceRuleAction");

        String username = _workspace.getUserName();
        Session clusterSession = new Session(username, true);

        command.setConfigSession(clusterSession);
        command.setParameter("clustername", this._clustername);
        command.setParameter("protocol", this._protocol);
        command.setParameter("priority", new Integer(oldOrder));
        command.setParameter("transactionClass", transactionClass);
        command.execute();
        validateCommandResult(command);
        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, METHODNAME);
        }
    }

    /**
     * Sets the transaction class of the default rules. Neither priority nor expression is sent,
     * only the cluster, protocol and class.
     */
    public void updateDefaultRulesMatchAction(String transactionClass)
            throws Throwable {
        final String METHODNAME = "updateDefaultRulesMatchAction";
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, METHODNAME, new Object[] { transactionClass });
        }
        SimpleAdminCommand command = (SimpleAdminCommand) CommandMgr.getCommandMgr()
                .createCommand("changeServiceDefaultRulesAction");

        String username = _workspace.getUserName();
        Session clusterSession = new Session(username, true);

        command.setConfigSession(clusterSession);
        command.setParameter("clustername", this._clustername);
        command.setParameter("protocol", this._protocol);
        command.setParameter("transactionClass", transactionClass);
        command.execute();
        validateCommandResult(command);
        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, METHODNAME);
        }
    }

    /**
     * Calls getRules on every invocation and lets RulesCommandHelper pick the rule at that order.
     * A missing rule set or rule comes back as the declared exceptions.
     */
    public MatchRule getMatchRule(int oldOrder) throws RuleNotFoundException,
            RulesNotFoundException {
        final String METHODNAME = "getMatchRule";
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, METHODNAME, new Object[] { new Integer(oldOrder) });
        }
        MatchRule rule = RulesCommandHelper.getRule(oldOrder, getRules());
        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, METHODNAME);
        }
        return rule;
    }

    /**
     * Same lookup as the order-based overload, keyed by match expression instead.
     */
    public MatchRule getMatchRule(String expression) throws RuleNotFoundException,
            RulesNotFoundException {
        final String METHODNAME = "getMatchRule";
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, METHODNAME, new Object[] { expression });
        }
        MatchRule rule = RulesCommandHelper.getRule(expression, getRules());
        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, METHODNAME);
        }
        return rule;
    }

    /**
     * Shared tail of every changing method: throws the exception held by an unsuccessful
     * CommandResult as is, which is why those methods declare Throwable.
     */
    private void validateCommandResult(SimpleAdminCommand command) throws Throwable {
        CommandResult result = command.getCommandResult();
        if (!result.isSuccessful()) {
            throw result.getException();
        }

    }

}
