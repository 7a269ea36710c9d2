package com.ibm.ws.xd.appeditionmgr;

/**
 * The outcome of an MBean operation: whether it succeeded and what it returned.
 */
public class InvocationResult {
	/**
	 * False and null until set, so a result that was never filled in reads as a failure.
	 */
	private boolean successFlag;
	private Object object;

	public boolean getSuccessFlag() {
		return successFlag;
	}

	public void setSuccessFlag(boolean successFlag) {
		this.successFlag = successFlag;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public String toString() {
		return "InvocationResult[" + successFlag + ", " + object + "]";
	}
}
