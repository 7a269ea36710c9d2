package com.ibm.ws.xd.dwlm.client;

import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.odc.xd.AppEditionRollout;
import com.ibm.wsspi.proxy.filter.http.HttpFilterStatusCode;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;
import com.ibm.wsspi.xd.dwlm.client.XDTargetSelectorListener;

import java.util.ArrayList;
import java.util.List;

/**
 * An application on one cluster ("&lt;cell&gt;/&lt;application root&gt;/&lt;cluster&gt;"): the edition rollout under way
 * there, and the selections it holds. While the rollout state is "hold", new selections wait; a new state or
 * retrySelect selects them again and tells their callers.
 */
public class TargetApplication {
    static final String HOLD = "hold";

    private final String key;
    private AppEditionRollout rollout;
    private XDTargetSelectorImpl selector;
    /**
     * Each entry holds the context, caller and passback, in that order.
     */
    private List<Object[]> held = new ArrayList<Object[]>();

    public TargetApplication(String key) {
        this.key = key;
    }

    /** Holds the selection if the rollout holds requests; true if held. */
    synchronized boolean hold(XDDWLMClientServiceContextImpl ctx, XDTargetSelectorListener caller, Object passback,
                              XDTargetSelectorImpl selector) {
        if (rollout == null || !HOLD.equals(rollout.getState())) return false;
        // Remembered so that a later rollout change can retry the held requests.
        this.selector = selector;
        held.add(new Object[] { ctx, caller, passback });
        return true;
    }

    public void setAppEditionRollout(AppEditionRollout rollout) throws Exception {
        XDTargetSelectorImpl s;
        synchronized (this) {
            this.rollout = rollout;
            s = selector;
        }
        // The retry runs outside the lock, so callers are notified without holding this object.
        if (s != null) retrySelect(s);
    }

    /** Selects the held requests again; a request that is not held again is given to its caller. */
    public void retrySelect(XDTargetSelectorImpl selector) throws Exception {
        List<Object[]> retry;
        synchronized (this) {
            retry = held;
            // The list is swapped rather than cleared, so requests held again during the retry
            // land in the new list, not the one being walked.
            held = new ArrayList<Object[]>();
        }
        for (Object[] h : retry) {
            XDDWLMClientServiceContextImpl ctx = (XDDWLMClientServiceContextImpl) h[0];
            XDTargetSelectorListener caller = (XDTargetSelectorListener) h[1];
            StatusCodes sc = selector.select(ctx, false, caller, h[2]);
            // A request held again is not notified and waits for the next retry. A failed
            // selection gives the caller a null descriptor.
            if (sc != HttpFilterStatusCode.STATUS_FILTER_WAIT) {
                HttpProxyServiceContext http = ctx.getHttpProxyServiceContext();
                caller.selectNotification(sc == HttpFilterStatusCode.STATUS_FILTER_SUCCESS ? http.getTargetDescriptor() : null,
                                          http, h[2]);
            }
        }
    }

    public String toString() { return key + " " + rollout; }
}
