// Stand-in for the application server's PMI factory: groups and instances of custom statistics, made from a
// statistics template on the class path (an XML document whose CountStatistic elements give each statistic's ID and
// name).
package com.ibm.wsspi.pmi.factory;

import com.ibm.wsspi.pmi.stat.SPICountStatistic;
import com.ibm.wsspi.pmi.stat.SPIStatistic;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StatsFactory {
    /** PMI of this process is on. */
    public static boolean isPMIEnabled() { return true; }

    public static StatsGroup createStatsGroup(String name, String template, Object mBean) throws StatsFactoryException {
        return createStatsGroup(name, template, null, mBean);
    }

    public static StatsGroup createStatsGroup(String name, String template, StatsInstance parent, Object mBean)
            throws StatsFactoryException {
        if (StatsFactory.class.getClassLoader().getResource(template) == null)
            throw new StatsFactoryException("no statistics template " + template);
        return new StatsGroup(template);
    }

    /** Makes the template's statistics for a new instance of the group and tells the listener of each. */
    public static StatsInstance createStatsInstance(String name, StatsGroup group, Object mBean,
                                                    StatisticActionListener listener) throws StatsFactoryException {
        List<SPIStatistic> statistics = new ArrayList<SPIStatistic>();
        try (InputStream in = StatsFactory.class.getClassLoader().getResourceAsStream(group.getTemplate())) {
            NodeList counts = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("CountStatistic");
            for (int i = 0; i < counts.getLength(); i++) {
                Element e = (Element) counts.item(i);
                statistics.add(new SPICountStatistic(Integer.parseInt(e.getAttribute("ID")), e.getAttribute("name")));
            }
        } catch (Exception e) {
            throw new StatsFactoryException("cannot read statistics template " + group.getTemplate(), e);
        }
        StatsInstance instance = new StatsInstance();
        if (listener != null)
            for (SPIStatistic s : statistics)
                listener.statisticCreated(s);
        return instance;
    }

    /** Makes a top-level instance (under the parent instance, if any) of the template's statistics. */
    public static StatsInstance createStatsInstance(String name, String template, StatsInstance parent,
                                                    StatisticActionListener listener) throws StatsFactoryException {
        return createStatsInstance(name, createStatsGroup(name, template, parent, null), null, listener);
    }
}
