// Stand-in for the application server's on-demand router manager: keeps the HTTP and SIP filters registered with it,
// in registration order.
package com.ibm.wsspi.odr;

import java.util.ArrayList;
import java.util.List;

import com.ibm.ws.expr.LanguageImpl;
import com.ibm.wsspi.expr.Language;
import com.ibm.wsspi.proxy.filter.FilterPointName;
import com.ibm.wsspi.proxy.filter.FilterWrapper;

public class OdrManager {
    private final List<FilterWrapper> filters = new ArrayList<FilterWrapper>();
    private final Language clusterDefinitionLanguage = new LanguageImpl("XdClusterDefinition");

    /** The language of the expressions that select a routing target's clusters (SIP routing locations). */
    public Language getClusterDefinitionLanguage() { return clusterDefinitionLanguage; }

    public void registerHttpFilter(String name, String className, String description, FilterPointName point, int ordinal) {
        register("HTTP", name, className, description, point, ordinal);
    }

    public void registerSipFilter(String name, String className, String description, FilterPointName point, int ordinal) {
        register("SIP", name, className, description, point, ordinal);
    }

    /** The registered filters, for the process start to show. */
    public synchronized List<FilterWrapper> getFilters() { return new ArrayList<FilterWrapper>(filters); }

    private synchronized void register(String protocol, String name, String className, String description,
            FilterPointName point, int ordinal) {
        filters.add(new FilterWrapper(protocol, name, className, description, point, ordinal));
    }
}
