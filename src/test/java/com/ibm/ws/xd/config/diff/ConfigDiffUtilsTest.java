/*
 * Runs ConfigDiffUtils.xmlDiff with a ServerFileDiff on a member's Server element and its
 * template's, then checks the single ServerDiff it returns. The test checks the diff list's length
 * and its entries at positions 1 to 3: an attribute change located by the element's key attribute,
 * and the removed and added elements. It also checks that creating a HamanagerServiceFileDiff does
 * not change how server.xml elements are keyed.
 */
package com.ibm.ws.xd.config.diff;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import org.w3c.dom.Element;

/** The differences between a member's configuration file and its dynamic cluster's template. */
public class ConfigDiffUtilsTest {

    /**
     * The default factory is not namespace aware, so "xmi:id" is read as a plain attribute name
     * without a namespace declaration.
     */
    private static Element root(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    }

    @Test
    public void theDifferencesOfOneMemberFileAreCollectedByKeyedElements() throws Exception {
        // The diff runs under a deployment manager identity, and the finally block clears it
        // again.
        AdminServiceFactory.setAdminService(new AdminService("c1", "n1", "dmgr", AdminService.DEPLOYMENT_MANAGER_PROCESS, "DEPLOYMENT_MANAGER"));
        // Created before the diff, so that a HamanagerServiceFileDiff, which keys threadPool by
        // name (checked at 631), is already present while server.xml is keyed by xmi:id.
        new HamanagerServiceFileDiff(); // its keys must not change those of server.xml
        Element member = root("<Server name='m1'><threadPool xmi:id='t1' maximumSize='10'/><properties name='old'/></Server>");
        Element template = root("<Server name='dc1'><threadPool xmi:id='t1' maximumSize='20'/><properties name='new'/></Server>");
        List diffs;
        try {
            diffs = ConfigDiffUtils.xmlDiff("m1", "n1", member, template, null, null, null, null, null, new ServerFileDiff());
        } finally {
            AdminServiceFactory.setAdminService(null);
        }
        assertEquals(1, diffs.size());
        List changes = ((ServerDiff) diffs.get(0)).getConfigDiffList();
        // Four entries; the test checks those at positions 1 to 3.
        assertEquals(4, changes.size());
        ConfigAttributeDiff size = (ConfigAttributeDiff) changes.get(1);
        // maximumSize goes from 10 to 20 with operation 2, on the threadPool found through its
        // xmi:id t1.
        assertEquals("maximumSize 10 20 2 threadPool#t1", size.getAtttributeName() + " " + size.getOldValue() + " " + size.getNewValue() + " "
                + size.getOperation() + " " + size.getElementKey().getName() + "#" + size.getElementKey().getKeyAttribute().getValue());
        // The member's properties element "old" is an element diff with operation 1, and the
        // template's "new" one has operation 0.
        assertEquals("old 1", ((ConfigElementDiff) changes.get(2)).getElement().getAttribute("name") + " " + ((ConfigNodeDiff) changes.get(2)).getOperation());
        assertEquals("new 0", ((ConfigElementDiff) changes.get(3)).getElement().getAttribute("name") + " " + ((ConfigNodeDiff) changes.get(3)).getOperation());
        assertEquals("name", new HamanagerServiceFileDiff().getServerKeyattributeName("threadPool"));
    }
}
