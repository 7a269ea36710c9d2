package com.ibm.wsmm.proxy;

import com.ibm.ejs.util.am.Alarm;
import com.ibm.ejs.util.am.AlarmListener;
import com.ibm.ejs.util.am.AlarmManager;
import com.ibm.wsmm.common.WsmmAdapter;

/**
 * An alarm publisher holding at most one deferrable alarm.
 */
public class AlarmPublisher
    implements WsmmAdapter.Alarm
{
    /**
     * At most one alarm is held; create replaces it and cancel clears it.
     */
    Alarm fAlarm = null;

    /**
     * The publisher can place only one active alarm at a time. This method is used 
     * to cancel that alarm. 
     */
    public void cancel()
    {
	if (fAlarm != null)
	{
	    fAlarm.cancel();
	    fAlarm = null;
	}
    }

    /**
     * Create a new alarm with given due time (in millis). When it fires, the
     * listener is notified. Any alarm already placed by this publisher is cancelled.
     *
     * This is a one-time alarm. To get repeats, call create again when the alarm fires.
     *
     * @param dueTimeMS time for the alarm to fire.
     * @param listener the listener to notify.
     */
    public void create (long dueTimeMS, AlarmListener listener)
    {
	// The earlier alarm is cancelled first, so no more than one placed by this publisher is
	// pending.
	if (fAlarm != null)
	    fAlarm.cancel();
	      
	fAlarm = AlarmManager.createDeferrable(dueTimeMS, listener);
    }

    public void create (long dueTimeMS, AlarmListener listener, Object json)
    {
	if (fAlarm != null)
	    fAlarm.cancel();
	      
	// json goes to AlarmManager together with the listener.
	fAlarm = AlarmManager.createDeferrable(dueTimeMS, listener, json);
    }
}
