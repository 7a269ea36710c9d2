/*
 * Loads one cell's manual workload limits from an XML file and answers queries for seat counts and
 * dialog admission rates. refresh re-reads the file only when its modification time changes, and
 * rebuilds a tree of maps keyed by deployment target, then service class, then protocol family,
 * then proxy name. At the service-class or protocol-family level, a numo or dlgrate attribute
 * makes that level "even": its totals are divided by a proxy count from the caller's counter, and
 * deeper elements are not parsed. Otherwise lookup descends to the next level. Queries return -1
 * when no matching entry or value exists, and they see only what the last successful refresh
 * built.
 */
package com.ibm.wsmm.xdglue;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.ManualSettings;
import com.ibm.wsmm.proxy.WsmmOdcMgr;
import com.ibm.wsmm.proxy.WsmmProxyConstants;

import java.io.File;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Parse an XML file with explicit workload settings, and use the parsed information to fulfill
 * queries.
 * 
 * Settings are grouped by deployment target and service class. For a service class, the limits
 * are either divided evenly among all proxies, or given per protocol family; for a protocol
 * family, they are either divided evenly among its proxies, or given per proxy.
 */

public class ManualSettingsFileParser implements ManualSettings {

    /**
     * Limits for one flow: numSeats comes from a numo attribute and dlgAdmRateLimit from dlgrate.
     * Either may be null when its attribute was absent or failed to parse, and queries treat null
     * as no setting and return -1.
     */
    private final static class FlowData {
        Integer numSeats;
        Float dlgAdmRateLimit;
        public String toString() {
            return "{" + numSeats + " seats, " + dlgAdmRateLimit + " dialogs/sec}";
        }
    }

    /**
     * Settings for one protocol family in a service class. When even is true, only evenAlloc is
     * set and byProxy stays null; otherwise byProxy maps proxy names to their own limits and
     * evenAlloc stays null.
     */
    private final static class PfData {
        boolean even;
        FlowData evenAlloc;
        HashMap<String, FlowData> byProxy;
    }

    /**
     * Settings for one service class in a deployment target, with the same even/evenAlloc split as
     * PfData, but descending to protocol families in byPf instead of to proxies.
     */
    private final static class ScData {
        boolean even;
        FlowData evenAlloc;
        HashMap<String, PfData> byPf;
    }

    /**
     * Maps service-class names to ScData for one deployment target; the map is raw, so lookups
     * cast to ScData.
     */
    private final static class DtData {
        HashMap bySc = new HashMap();
    }

    private final TraceComponent tc = Tr.register(this.getClass(), "WSMM",
                                                  "com.ibm.wsmm.proxy.nls.Messages");
    private final String cellName;
    /**
     * The file path is the constant prefix, then the cell name, then ".xml"; refresh polls its
     * modification time.
     */
    private final File theFile;
    /**
     * Modification time seen at the last refresh. File.lastModified returns 0 for a missing file,
     * so with this starting value nothing is parsed until the file exists.
     */
    private long lastModified = 0;

    /**
     * Maps target names (a cluster name, or the singleton name built from node and server) to
     * DtData. It is cleared and rebuilt only after a parse succeeds.
     */
    private HashMap byDt = new HashMap();

    /**
     * Only builds the path and reads nothing, so queries find no data until the first refresh.
     */
    public ManualSettingsFileParser(String cell) {
        this.cellName = cell;
        final String pathname = WsmmProxyConstants.WSMM_MANUAL_PFX + cell + ".xml";
        theFile = new File(pathname);
        if (tc.isDebugEnabled())
            Tr.debug(tc, "Began monitoring " + pathname);
    }

    /**
     * Any change in the timestamp, forward or backward, triggers a full re-parse; an unchanged
     * timestamp returns at once.
     */
    public void refresh() {
        final long newLastMod = theFile.lastModified();
        if (newLastMod == lastModified) {
            return;
        }
        if (tc.isDebugEnabled())
            Tr.debug(tc, "For " + theFile + ", lastModified was "
                         + WsmmUtils.fmtTime(lastModified) + ", and is now "
                         + WsmmUtils.fmtTime(newLastMod));
        // The timestamp is stored before parsing. A file that fails to parse is therefore not
        // retried until it changes again, and meanwhile byDt keeps the settings from the previous
        // good parse.
        lastModified = newLastMod;

        // do the actual parsing
        Document doc = null;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // do not resolve external entities
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder db;
            db = dbf.newDocumentBuilder();
            // Any exception from builder setup or parsing, including a malformed file, is caught
            // and logged as MSFP_ParseExn, which leaves doc null.
            doc = db.parse(theFile);
        } catch (Exception e) {
            Tr.error(tc, "MSFP_ParseExn", new Object[] {theFile, WsmmUtils.fmt(e)});
        }
        // Returning before the clear below keeps the old settings in place when parsing failed.
        if (doc == null) {
            return;
        }

        Element top = doc.getDocumentElement();
        // Clearing right before the rebuild drops targets that are no longer in the file, so they
        // stop matching.
        byDt.clear();
        parseCell(top);
    }

    /**
     * Only the cell name is checked: for this cell, every module name yields true, and any other
     * cell throws IllegalArgumentException.
     */
    public boolean moduleIsManual(String cell, String module) {
        if (!cell.equals(cellName))
            throw new IllegalArgumentException("Settings for " + cellName + ", asked about "
                                               + cell);
        return true;
    }

    // ===================================================================
    // Parsing of the XML
    // ===================================================================
    private void parseCell(Element eCell) {
        // getElementsByTagName matches dt elements at any depth below the root, in document order,
        // not only direct children; each one is parsed on its own.
        NodeList targets = eCell.getElementsByTagName("dt");
        if (tc.isDebugEnabled())
            Tr.debug(tc, "Found " + targets.getLength() + " children of " + eCell.getNodeName());
        int numTargets = targets.getLength();
        for (int i = 0; i < numTargets; ++i) {
            parseDt((Element) targets.item(i));
        }
    }

    /**
     * Element.getAttribute returns an empty string rather than null for a missing attribute, so
     * the length checks are what decide. A non-empty cluster attribute names the target; otherwise
     * node and server are both required, and a dt with neither form is logged and skipped.
     */
    private void parseDt(Element eDt) {
        String dt = null;

        // try to get cluster name
        String clusName = eDt.getAttribute("cluster");
        if ((clusName != null) && (clusName.length() > 0)) {
            dt = clusName;
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Found cluster " + clusName);
        } else {
            // otherwise, individual dt
            String nodeName = eDt.getAttribute("node");
            String serverName = eDt.getAttribute("server");
            if ((nodeName == null) || (serverName == null) || (nodeName.length() == 0)
                || (serverName.length() == 0)) {
                Tr.error(tc, "MSFP_DtLacksName");

                return;
            }
            // Single-server targets are keyed by the combined name from WsmmOdcMgr.singletonDT, so
            // queries must pass that same name as dt.
            dt = WsmmOdcMgr.singletonDT(nodeName, serverName);
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Found node=" + nodeName + ", server=" + serverName);
        }

        // add dt data, and recur
        DtData dtData = new DtData();
        // A later dt with the same name replaces the earlier entry, together with all its service
        // classes.
        byDt.put(dt, dtData);
        // Matches sc elements at any depth under this dt.
        NodeList scs = eDt.getElementsByTagName("sc");
        int numScs = scs.getLength();
        for (int i = 0; i < numScs; ++i) {
            parseSc(dt, dtData, (Element) scs.item(i));
        }
    }

    /**
     * A service-class element without a name is logged and skipped.
     */
    private void parseSc(String dt, DtData dtData, Element eSc) {
        // try to get name
        String name = eSc.getAttribute("name");
        if ((name == null) || (name.length() == 0)) {
            Tr.error(tc, "MSFP_ScLacksName", new Object[] {dt});
            return;
        }

        // add sc data, and recur
        ScData scData = new ScData();
        dtData.bySc.put(name, scData);
        String numStr = eSc.getAttribute("numo");
        String rateStr = eSc.getAttribute("dlgrate");
        // Either attribute alone makes the class even. For example, numo="10" with no dlgrate
        // gives numSeats 10 and a null rate, so rate queries for this class return -1 rather than
        // consulting its pf children, which are never parsed.
        scData.even = ((numStr != null) && (numStr.length() > 0))
                      || ((rateStr != null) && (rateStr.length() > 0));
        if (scData.even) {
            // do everything regardless of proxy/pf
            scData.evenAlloc = new FlowData();
            // A malformed number is logged and its field left null; the class stays in the map in
            // even mode.
            if ((numStr != null) && (numStr.length() > 0)) {
                try {
                    scData.evenAlloc.numSeats = new Integer(numStr);
                } catch (NumberFormatException e) {
                    Tr.error(tc, "WFLT_GENLERR", new Object[] {"{file=" + theFile
                                                                + ", dt=" + dt
                                                                + ", sc=" + name
                                                                + ", numStr='" + numStr + "'}",
                                                                WsmmUtils.fmt(e) });
                }
            }
            if ((rateStr != null) && (rateStr.length() > 0)) {
                try {
                    scData.evenAlloc.dlgAdmRateLimit = new Float(rateStr);
                } catch (NumberFormatException e) {
                    Tr.error(tc, "WFLT_GENLERR", new Object[] {"{file=" + theFile
                                                                + ", dt=" + dt
                                                                + ", sc=" + name
                                                                + ", rateStr='" + rateStr + "'}",
                                                                WsmmUtils.fmt(e) });
                }
            }
            if (tc.isDebugEnabled())
                Tr.debug(tc, "For target " + dt + ", service class " + name + ", dividing "
                             + scData.evenAlloc + " evenly");
        } else {
            // populate scData.byPf, i.e., by protocol family
            scData.byPf = new HashMap<>();
            // Matches pf elements at any depth under this sc.
            NodeList pfs = eSc.getElementsByTagName("pf");
            final int numPfs = pfs.getLength();
            if (tc.isDebugEnabled())
                Tr.debug(tc, "For target " + dt + ", service class " + name
                             + ", dividing among " + numPfs + " protocol families");
            for (int i = 0; i < numPfs; ++i) {
                parsePf(dt, name, scData, (Element) pfs.item(i), i);
            }
        }
    }

    /**
     * Mirrors parseSc one level down. index is the position among the pf elements and is used only
     * in the error message.
     */
    private void parsePf(String dt, String sc, ScData scData, Element ePf, int index) {
        // try to get the protocol family name
        String pf = ePf.getAttribute("name");
        if ((pf == null) || (pf.length() == 0)) {
            Tr.error(tc, "WFLT_GENLERR",
                     new Object[] {"{df=" + dt + ", sc=" + sc + ", index=" + index + "}",
                                   WsmmUtils.fmt(new Exception("pf element lacks name attribute")) });
            return;
        }

        // add pf data, and recur
        PfData pfData = new PfData();
        scData.byPf.put(pf, pfData);
        String numStr = ePf.getAttribute("numo");
        String rateStr = ePf.getAttribute("dlgrate");
        // The same rule as the service-class level applies: either attribute makes the family
        // even, and its proxy children are skipped.
        pfData.even = ((numStr != null) && (numStr.length() > 0))
                      || ((rateStr != null) && (rateStr.length() > 0));
        if (pfData.even) {
            // do everything regardless of proxy
            pfData.evenAlloc = new FlowData();
            if ((numStr != null) && (numStr.length() > 0)) {
                try {
                    pfData.evenAlloc.numSeats = new Integer(numStr);
                } catch (NumberFormatException e) {
                    Tr.error(tc, "WFLT_GENLERR", new Object[] {"{file=" + theFile
                                                                + ", dt=" + dt
                                                                + ", sc=" + sc
                                                                + ", pf=" + pf
                                                                + ", numStr='" + numStr + "'", WsmmUtils.fmt(e) });
                }
            }
            if ((rateStr != null) && (rateStr.length() > 0)) {
                try {
                    pfData.evenAlloc.dlgAdmRateLimit = new Float(rateStr);
                } catch (NumberFormatException e) {
                    Tr.error(tc, "WFLT_GENLERR", new Object[] {"{file=" + theFile
                                                                + ", dt=" + dt
                                                                + ", sc=" + sc
                                                                + ", pf=" + pf
                                                                + ", rateStr='" + rateStr + "'", WsmmUtils.fmt(e) });
                }
            }
            if (tc.isDebugEnabled())
                Tr.debug(tc, "For target " + dt + ", service class " + sc
                             + ", protocol family " + pf + ", dividing "
                             + pfData.evenAlloc + " evenly.");
        } else {
            // make each proxy take care of itself
            pfData.byProxy = new HashMap<>();
            // Matches proxy elements at any depth under this pf.
            NodeList proxys = ePf.getElementsByTagName("proxy");
            final int numProxys = proxys.getLength();
            if (tc.isDebugEnabled())
                Tr.debug(tc, "For target " + dt + ", service class " + sc
                             + ", protocol family " + pf + ", dividing among "
                             + numProxys + " proxies.");
            for (int i = 0; i < numProxys; ++i) {
                parsePy(dt, sc, pf, pfData, (Element) proxys.item(i), i);
            }
        }
    }

    /**
     * Both name and numo are required, so a proxy that has only dlgrate is logged and dropped.
     */
    private void parsePy(String dt, String sc, String pf, PfData pfData,
                         Element eProxy, int index) {
        // try to get proxy name
        String proxy = eProxy.getAttribute("name");
        if ((proxy == null) || (proxy.length() == 0)) {
            Tr.error(tc, "WFLT_GENLERR",
                     new Object[] {"{df=" + dt + ", sc=" + sc + ", pf=" + pf + ", index=" + index + "}",
                                   WsmmUtils.fmt(new Exception("proxy element lacks name attribute")) });
            return;
        }

        // get/parse numo and/or dlgrate
        FlowData proxyData = new FlowData();
        final String numStr = eProxy.getAttribute("numo");
        if ((numStr == null) || (numStr.length() == 0)) {
            Tr.error(tc, "WFLT_GENLERR",
                     new Object[] {"{df=" + dt + ", sc=" + sc + ", pf=" + pf + ", index=" + index + "}",
                                   WsmmUtils.fmt(new Exception("proxy element lacks numo attribute")) });
            return;
        }
        // An unparsable numo leaves numSeats null, but parsing continues, so a valid dlgrate can
        // still produce a stored entry.
        try {
            proxyData.numSeats = new Integer(numStr);
        } catch (NumberFormatException e) {
            Tr.error(tc, "MSFP_PyBadNum", new Object[] {dt, sc,
                                                         pf + ":" + proxy, numStr });
        }
        final String rateStr = eProxy.getAttribute("dlgrate");
        if ((rateStr != null) && (rateStr.length() > 0)) {
            try {
                proxyData.dlgAdmRateLimit = new Float(rateStr);
            } catch (NumberFormatException e) {
                Tr.error(tc, "WFLT_GENLERR", new Object[] {"{file=" + theFile
                                                            + ", dt=" + dt
                                                            + ", sc=" + sc
                                                            + ", pf=" + pf
                                                            + ", proxy=" + proxy
                                                            + ", rateStr='" + rateStr + "'", WsmmUtils.fmt(e) });
            }
        }

        // add it to the data structure
        if ((proxyData.numSeats == null) && (proxyData.dlgAdmRateLimit == null)) {
            // Both values are null here, so nothing is stored and queries for this proxy return
            // -1.
            if (tc.isDebugEnabled())
                Tr.debug(tc, "For proxy " + proxy + ", alloc is broken!");
        } else {
            // A repeated proxy name under the same family replaces the earlier entry.
            pfData.byProxy.put(proxy, proxyData);
            if (tc.isDebugEnabled())
                Tr.debug(tc, "For proxy " + proxy + ", alloc=" + proxyData);
        }
    }

    // ===================================================================
    // Queries
    // ===================================================================
    public int getNumOutstanding(String cell, String proxy, String pfamName, String proxyname, String dt, String sc, ManualSettings.ProxyCounter counter) {
        // The lookup descends through target, service class, family and proxy, stopping at the
        // first even level. For example, an even class with numo="10" and a counter result of 3
        // returns 10/3 = 3 by integer division, and the remainder is discarded.
        if (!cell.equals(cellName))
            throw new IllegalArgumentException("Settings for " + cellName + ", asked about " + cell);

        // find the matching FlowData, and if there is no
        // data or no explicit numo value, return -1
        {
            final DtData dtData = (DtData) byDt.get(dt);
            if (dtData == null) {
                return -1;
            }
            final ScData scData = (ScData) dtData.bySc.get(sc);
            if (scData == null) {
                return -1;
            }
            if (scData.even) {
                // use default allocation
                if (scData.evenAlloc.numSeats == null) {
                    return -1;
                }
                // At this level the divisor is the counter's count for this cell, service class
                // and target.
                final int numProxies = counter.numProxies(cell, sc, dt);
                return scData.evenAlloc.numSeats / numProxies;
            }
            // byPf is non-null here because the class is not even.
            final PfData pfData = scData.byPf.get(pfamName);
            if (pfData == null) {
                return -1;
            }
            if (pfData.even) {
                // still using default allocation
                if (pfData.evenAlloc.numSeats == null) {
                    return -1;
                }
                // At this level the divisor comes from the counter overload that also takes the
                // protocol family.
                final int numProxies = counter.numProxies(cell, pfamName, sc, dt);
                return pfData.evenAlloc.numSeats / numProxies;
            }
            // Per-proxy entries are keyed by proxyname.
            final FlowData proxyData = pfData.byProxy.get(proxyname);
            if ((proxyData == null) || (proxyData.numSeats == null)) {
                return -1;
            }
            return proxyData.numSeats;
        }
    }

    /**
     * Follows the same descent as getNumOutstanding but reads dlgAdmRateLimit and uses float
     * division. For example, dlgrate="10" across 4 proxies yields 2.5, and the -1 results widen to
     * -1.0f.
     */
    public float getDialogAdmissionRateLimit(String cell, String proxy,
                                             String pfamName, String proxyname, String dt, String sc, ManualSettings.ProxyCounter counter) {
        if (!cell.equals(cellName))
            throw new IllegalArgumentException("Settings for " + cellName + ", asked about " + cell);

        {
            final DtData dtData = (DtData) byDt.get(dt);
            if (dtData == null) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "No data for dt=" + dt);
                }
                return -1;
            }
            final ScData scData = (ScData) dtData.bySc.get(sc);
            if (scData == null) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "No data for dt=" + dt + ", sc="
                                 + sc);
                }
                return -1;
            }
            if (scData.even) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Dividing " + scData.evenAlloc
                                 + " evenly for dt=" + dt + ", sc="
                                 + sc);
                }
                // use default allocation
                if (scData.evenAlloc.dlgAdmRateLimit == null) {
                    return -1;
                }
                final int numProxies = counter.numProxies(cell, sc, dt);
                return scData.evenAlloc.dlgAdmRateLimit / numProxies;
            }
            final PfData pfData = scData.byPf.get(pfamName);
            if (pfData == null) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "No data for dt=" + dt + ", sc="
                                 + sc + ", pf=" + pfamName);
                }
                return -1;
            }
            if (pfData.even) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Dividing " + pfData.evenAlloc
                                 + " evenly for dt=" + dt + ", sc="
                                 + sc + ", pf=" + pfamName);
                }
                // still using default allocation
                if (pfData.evenAlloc.dlgAdmRateLimit == null) {
                    return -1;
                }
                final int numProxies = counter.numProxies(cell, pfamName, sc, dt);
                return pfData.evenAlloc.dlgAdmRateLimit / numProxies;
            }

            // use the proxy flow data.
            final FlowData proxyData = pfData.byProxy.get(proxyname);
            // A proxy entry can hold only numSeats, so a null rate still returns -1.
            if ((proxyData == null) || (proxyData.dlgAdmRateLimit == null)) {
                return -1;
            }
            return proxyData.dlgAdmRateLimit;
        }
    }

    /**
     * Always throws UnsupportedOperationException, because no queue-length value is parsed from
     * the file.
     */
    public int getQueueLengthLimit(String cell, String proxy, String pfamName, String proxyname, String dt, String sc) {
        throw new UnsupportedOperationException("getQueueLengthLimit");
    }
}
