/*
 * Builds a throwaway profile for cell c1 in a temporary directory: a profile-wide arfm.cfg, a cell
 * arfm.cfg, a request flow manager document and a cell.xml with custom properties. The static
 * initializer then points server.root at that directory, turns on the xd.enabled properties and
 * installs a deployment-manager AdminService for c1 just long enough to call
 * WsmmConfigFactory.getProps(). Afterwards it puts back the previous AdminService and clears the
 * three system properties. cellXml builds cell documents both for CELL_XML and for tests that save
 * a changed cell document.
 */
package com.ibm.ws.xd.arfm;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.xd.arfm.config.WsmmConfigFactory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The profile of cell c1 that the request flow manager tests run in. WsmmConfigFactory reads the
 * arfm.cfg files once per process, when it is first used, so every test that uses it installs this first.
 */
public final class ArfmProfile {
    public static final File ROOT;
    /**
     * Holds three custom properties; the value "abc" is not a number, and the mantle test expects
     * it to be reported and ignored.
     */
    public static final String CELL_XML = cellXml("arfmManageCpu", "false", "arfmBorrowFactorLimit", "abc",
            "arfmConcurrencyDivisor", "3");

    static {
        try {
            ROOT = Files.createTempDirectory("arfm").toFile();
            write("properties/arfm.cfg", "MaxImportance=50\nVirtualToPhysicalRatio=4\nQueueType=MM1\n");
            write("config/cells/c1/arfm.cfg", "MaxImportance=70\n");
            write("config/cells/c1/autonomicrequestflowmanager.xml", "<autonomicrequestflowmanager:AutonomicRequestFlowManager"
                    + " xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:autonomicrequestflowmanager="
                    + "\"http://www.ibm.com/websphere/appserver/schemas/6.0/autonomicrequestflowmanager.xmi\""
                    + " controlCycleMinimumLength=\"2\" controlCycleMinimumLengthUnits=\"2\" smoothingWindow=\"6\""
                    + " maximumCPUUtilization=\"80\"/>");
            // CELL_XML is declared above this block, so its initializer has already run and the
            // value written here is not null.
            write("config/cells/c1/cell.xml", CELL_XML);
        } catch (Exception e) {
            // A static initializer cannot throw checked exceptions, so they are wrapped; the class
            // then fails to load.
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("server.root", ROOT.getPath());
        System.setProperty("xd.enabled", "true");
        System.setProperty("xd.enabled.OO", "true");
        AdminService before = AdminServiceFactory.getAdminService();
        AdminServiceFactory.setAdminService(new AdminService("c1", "dmgrNode", "dmgr", "DeploymentManager", "DEPLOYMENT_MANAGER"));
        // The arfm.cfg files are read here, while server.root and the c1 admin service are set.
        WsmmConfigFactory.getProps();
        AdminServiceFactory.setAdminService(before);
        // The properties are cleared, not restored, so values set before this class loaded are
        // lost as well.
        for (String p : new String[] { "server.root", "xd.enabled", "xd.enabled.OO" }) System.clearProperty(p);
    }

    /**
     * Has no body; calling it only makes the JVM load the class and run the static initializer,
     * once per process.
     */
    public static void install() { }

    private static void write(String path, String text) throws Exception {
        File f = new File(ROOT, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Takes alternating names and values, for example ("arfmMode", "Manual") gives one properties
     * element inside the c1 Cell; an odd count fails on nameValues[i + 1].
     */
    public static String cellXml(String... nameValues) {
        StringBuilder sb = new StringBuilder("<topology.cell:Cell xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\""
                + " xmlns:topology.cell=\"http:///topology.cell.ecore\" name=\"c1\">");
        for (int i = 0; i < nameValues.length; i += 2) {
            sb.append("<properties name=\"" + nameValues[i] + "\" value=\"" + nameValues[i + 1] + "\"/>");
        }
        return sb.append("</topology.cell:Cell>").toString();
    }
}
