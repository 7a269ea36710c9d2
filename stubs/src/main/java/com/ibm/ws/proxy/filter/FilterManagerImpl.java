// Stand-in for the application server's proxy filter manager service: it puts the filters registered with the
// on-demand router manager in service and runs them on each request, point by point.
package com.ibm.ws.proxy.filter;

import com.ibm.wsspi.filter.ProxyServiceContext;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.odr.OdrManagerFactory;
import com.ibm.wsspi.proxy.filter.FilterManager;
import com.ibm.wsspi.proxy.filter.FilterManagerService;
import com.ibm.wsspi.proxy.filter.FilterPointName;
import com.ibm.wsspi.proxy.filter.FilterWrapper;
import com.ibm.wsspi.proxy.filter.http.HttpDefaultFilter;
import com.ibm.wsspi.proxy.filter.http.HttpFilterStatusCode;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;
import com.ibm.wsspi.proxy.filter.sip.SipDefaultFilter;
import com.ibm.wsspi.proxy.filter.sip.SipFilterStatusCode;
import com.ibm.wsspi.proxy.filter.sip.SipProxyServiceContext;
import com.ibm.wsspi.util.WsMapFactory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class FilterManagerImpl implements FilterManager, FilterManagerService {
    private final WsMapFactory wsMapFactory = new WsMapFactory();
    /** the filters in service, each with its registration, in the order they run */
    private final List<FilterWrapper> wrappers = new ArrayList<FilterWrapper>();
    private final List<Object> filters = new ArrayList<Object>();

    public WsMapFactory getWsMapFactory() { return wsMapFactory; }

    /**
     * Creates each filter registered with the on-demand router manager and calls its init, by filter point and, within
     * a point, the highest ordinal first. A filter whose class the program lacks is reported and left out.
     */
    public synchronized void start() throws Exception {
        List<FilterWrapper> registered = OdrManagerFactory.getManager().getFilters();
        registered.sort(Comparator.comparing(FilterWrapper::getFilterPoint)
            .thenComparing(Comparator.comparingInt(FilterWrapper::getOrdinal).reversed()));
        for (FilterWrapper wrapper : registered) {
            Object filter;
            try {
                filter = Class.forName(wrapper.getClassName()).getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                System.out.println("filter " + wrapper.getDisplayName() + " not created: no class " + wrapper.getClassName());
                continue;
            }
            if (filter instanceof HttpDefaultFilter) ((HttpDefaultFilter) filter).init(wrapper);
            else ((SipDefaultFilter) filter).init();
            wrappers.add(wrapper);
            filters.add(filter);
        }
    }

    /** Takes the filters out of service (destroy), the last started first. */
    public synchronized void stop() {
        for (int i = filters.size() - 1; i >= 0; i--) {
            if (filters.get(i) instanceof HttpDefaultFilter) ((HttpDefaultFilter) filters.get(i)).destroy();
            else ((SipDefaultFilter) filters.get(i)).destroy();
        }
        wrappers.clear();
        filters.clear();
    }

    /**
     * Runs the filters of the context's protocol at that point, in order. The first result other than success ends the
     * run and is returned (a status to answer with, or SIP's drop); a filter that suspends the request (wait) is
     * waited for until the request is resumed, and the next filter runs. Success when all passed.
     */
    public StatusCodes doFilters(FilterPointName point, ProxyServiceContext context) throws Exception {
        boolean http = context instanceof HttpProxyServiceContext;
        List<Object> run = new ArrayList<Object>();
        synchronized (this) {
            for (int i = 0; i < filters.size(); i++) {
                if (wrappers.get(i).getFilterPoint() == point && wrappers.get(i).getProtocol().equals(http ? "HTTP" : "SIP")) {
                    run.add(filters.get(i));
                }
            }
        }
        for (Object filter : run) {
            StatusCodes status = http ? ((HttpDefaultFilter) filter).doFilter((HttpProxyServiceContext) context)
                : ((SipDefaultFilter) filter).doFilter((SipProxyServiceContext) context);
            if (status == HttpFilterStatusCode.STATUS_FILTER_WAIT) {
                ((HttpProxyServiceContext) context).awaitResume();
            } else if (status == SipFilterStatusCode.STATUS_FILTER_WAIT) {
                ((SipProxyServiceContext) context).awaitResume();
            } else if (status != HttpFilterStatusCode.STATUS_FILTER_SUCCESS && status != SipFilterStatusCode.STATUS_FILTER_SUCCESS) {
                return status;
            }
        }
        return http ? HttpFilterStatusCode.STATUS_FILTER_SUCCESS : SipFilterStatusCode.STATUS_FILTER_SUCCESS;
    }
}
