// Stand-in for the application server's admin command framework: one step of a task command.
package com.ibm.websphere.management.cmdframework;

public interface CommandStep extends AdminCommand {
}
