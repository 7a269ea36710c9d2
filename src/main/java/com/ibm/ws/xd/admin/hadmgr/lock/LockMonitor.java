package com.ibm.ws.xd.admin.hadmgr.lock;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.management.util.SecurityHelper;

import javax.security.auth.Subject;

/**
 * <p>
 * This thread monitors the lock file.  When it it can acquire the file
 * lock, then this instance of the deployment manager becomes active.
 * </p>
 */
public class LockMonitor extends Thread {

	// trace services 
	private static TraceComponent tc = Tr.register( LockMonitor.class, "hadmgr", "com.ibm.ws.xd.admin.hadmgr.nls.hadmgr" );

	/** Constructor. */
	public LockMonitor() {
		super("Lock Monitor");
	}
	
	/**
	 * Blocks on the lock under the server subject.
	 */
	public void run() {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "run");		
		}

		Subject subject = null;
		Subject pushedSubject = null;
		try {
			// The blocking wait runs under the server subject so the listeners and the validator
			// registration that follow have server credentials.
			subject = SecurityHelper.getServerSubject();
			if (tc.isDebugEnabled()) {
			    Tr.debug(tc, "subject", subject);
			}
            if (subject != null) {
			    pushedSubject = SecurityHelper.pushInvocationSubject(subject);
			}
			if (tc.isDebugEnabled()) {
			    Tr.debug(tc, "pushedSubject", pushedSubject);
			}
			LockManager lockManager = LockManager.getInstance();
			// try to get the lock ...
			boolean result = lockManager.getLock();
			// if we still do not have the lock then sleep 
			while (!result) {
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "sleep for a minute, then try to block on the lock again");		
				}
				// Sixty thousand milliseconds is one minute.
				Thread.sleep(60000L);  // sleep for a minute
				result = lockManager.getLock();
			}
		} catch (Exception e) {
			FFDCFilter.processException( e, "com.ibm.ws.xd.admin.hadmgr.lock.LockMonitor.run", "32", this);
			if (tc.isEventEnabled()) {
			    Tr.event(tc, e.toString(), e);
			}
		} 
		finally {
			// always restore the previous invocation subject
			if (subject != null) {
				// Popping only when a subject was found matches the push, which also happened only
				// for a non-null subject.
				SecurityHelper.popInvocationSubject(pushedSubject);
			}
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "run");		
		}
	}
	
}
