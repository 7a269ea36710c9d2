package com.ibm.ws.xd.heapdetect;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.management.ManagementFactory;

/**
 * This abstract class provides a vehicle for submitting a request, asynchronously, to reserve
 * heap space for some object.
 */
public abstract class HeapReservation implements Externalizable {

	/**
	 * State codes; they are written to the stream by writeExternal and must stay stable.
	 */
	public static final byte STATE_INITIAL = 0;
	public static final byte STATE_SUBMITTED = 1;
	public static final byte STATE_GRANTED = 2;
	public static final byte STATE_DENIED = 3;
	public static final byte STATE_TIMED_OUT = 4;
	public static final byte STATE_COMPLETE = 5;

	private static final long serialVersionUID = 1L;

	private static long incrementGlobalCount() {
		synchronized (HeapReservation.class) {
			// Synchronized on the class so ids within one JVM never repeat.
			return ++globalCount;
		}
	}

	private static long globalCount = 0;

	private byte version = 1;

	private byte state = STATE_INITIAL;
	private int sizeInBytes;
	private Exception exception = null;
	private String id; // unique

	// For diagnostic purposes
	private String srcProcessName;
	private String dstProcessName;

	// The byte[], if present, that travels with this reservation.
	private byte[] buffer;
	private boolean hasBuffer; // for Externalizable

	public HeapReservation(int sizeInBytes) {
		this.sizeInBytes = sizeInBytes;
		// The id combines the runtime MX bean name with a per-JVM counter; equals and hashCode
		// depend on it alone.
		id = ManagementFactory.getRuntimeMXBean().getName() + "." + incrementGlobalCount();
		srcProcessName = getProcessName();
		buffer = null;
		hasBuffer = false;
	}

	public int getSizeInBytes() {
		return sizeInBytes;
	}

	// Provides a central location to extract the current process name, which
	// is used for diagnostic purposes.
	public abstract String getProcessName();

	public int getState() {
		return state;
	}

	public String getStringState() {
		switch (state) {
		case STATE_INITIAL:
			return "initial";
		case STATE_SUBMITTED:
			return "submitted";
		case STATE_GRANTED:
			return "granted";
		case STATE_DENIED:
			return "denied";
		case STATE_TIMED_OUT:
			return "timeout";
		case STATE_COMPLETE:
			return "complete";
		}
		return "invalid (" + state + ")";
	}

	// Called by HeapDetectMgr
	protected void setState(byte newState) {
		state = newState;
	}

	/**
	 * Submit this object to HeapDetectMgr.
	 * @param timeout the maximum time, in milliseconds, that the caller is willing to wait
	 * 	for a grant.  If this value is less than or equal to zero, no timeout task will get
	 * 	scheduled.
	 */
	public void submit(long timeout) {
		// Each reservation can be submitted only once.
		if (state != STATE_INITIAL)
			throw new IllegalStateException("submit called from state " + state);

		// Records the process that submits the reservation as its destination.
		dstProcessName = getProcessName();

		HeapDetectMgr.getInstance().submit(this, timeout);
	}

	/**
	 * This method is called by HeapDetectMgr when submission processing is completed,
	 * either because the reservation was granted or denied, or because it timed out.
	 */
	public abstract void submissionIsComplete();

	protected void setException(Exception exception) {
		this.exception = exception;
	}

	public Exception getException() {
		return exception;
	}

	public byte[] getBuffer() {
		return buffer;
	}

	/**
	 * Sets the buffer that is associated with this reservation.
	 */
	public void setBuffer(byte[] buffer) {
		this.buffer = buffer;
		hasBuffer = buffer != null;
	}

	/**
	 * readExternal must read fields in this same order.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeByte(version);
		out.writeByte(state);
		out.writeInt(sizeInBytes);
		out.writeObject(id);
		out.writeObject(exception);
		out.writeObject(srcProcessName);
		out.writeObject(dstProcessName);
		out.writeBoolean(hasBuffer);
		out.writeObject(buffer);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		version = in.readByte();
		state = in.readByte();
		sizeInBytes = in.readInt();
		id = (String) in.readObject();
		exception = (Exception) in.readObject();
		srcProcessName = (String) in.readObject();
		dstProcessName = (String) in.readObject();
		hasBuffer = in.readBoolean();

		if (hasBuffer) {
			// Receiving a buffer means the data arrived, which is why the local grant is released
			// here.
			if (state != STATE_GRANTED)
				throw new IllegalStateException("reservation was not granted: " + this);
			// Removes the object from the granted list, which will in turn
			// subtract off the size of it from the granted heap total.
			HeapDetectMgr.getInstance().completeGrantedReservation(this);
		}

		buffer = (byte[]) in.readObject();
	}

	public boolean equals(Object o) {
		if (!(o instanceof HeapReservation))
			return false;
		HeapReservation another = (HeapReservation) o;
		return id.equals(another.id);
	}

	public int hashCode() {
		return id.hashCode();
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("id=").append(id);
		sb.append(", state=").append(getStringState());
		sb.append(", size=").append(sizeInBytes);
		sb.append(", hasBuffer=").append(hasBuffer);
		sb.append(", src=").append(srcProcessName);
		sb.append(", dst=").append(dstProcessName);
		return sb.toString();
	}
}
