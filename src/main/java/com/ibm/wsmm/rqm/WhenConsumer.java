package com.ibm.wsmm.rqm;

import java.io.Serializable;

/**
 * Consumes work that has been dispatched, i.e. removed from a queue.
 */
public abstract class
	WhenConsumer
	extends qElement
{
	/**
	 * Labels for a dialog that is queued or dispatched.
	 */
	public static final String DIALOG_ENQUE_QUEUED       = "Queued";
	public static final String DIALOG_DEQUE_DISPATCHED   = "Dispatched";






	public abstract void eagerBalance();

	//
	// Returns null on success or a RefusalReason on failure
	//
	public abstract RefusalReason firstAdmissionTest();

	/**
	 * Called when we have decided to enqueue the dialog
	 */
	public abstract void setQueued(boolean b);

	//
	// Returns null on success or a RefusalReason on failure
	//
	public abstract RefusalReason proceed1 (Node n);

	// Returns the final dialog response code
	public abstract Integer responseForReason (RefusalReason rr);

	public abstract Integer getResponseCodeForOverload();



	public abstract void drop (Integer fticd);







	/**
	 * Return the name of the target node.
	 */
	public abstract String xdNode();

	/**
	 * Return the name of the target server.
	 */
	public abstract String server();


	/**
	 * Dispatch a WhenConsumer after it has been dequed
	 */
	public abstract void proceed2 (Node n);

	public abstract void addPrivateMsgHeader(
		String entrance, String cell, long start, long endTime,
		String replicate, long reqSeq);

	public abstract Serializable setEnqueueDecision(Serializable obj);
	public abstract Serializable getEnqueueDecision();

	public abstract Serializable setDequeueDecision(Serializable obj);
	public abstract Serializable getDequeueDecision();

	public abstract String formatBase();

}
