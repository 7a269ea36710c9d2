// Stand-in for the application server's admin command framework: the result of a task command; a failing step sets its exception.
package com.ibm.websphere.management.cmdframework.provider;

public class TaskCommandResultImpl extends CommandResultImpl {
}
