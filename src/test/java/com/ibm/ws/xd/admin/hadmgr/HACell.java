/*
 * Writes the config files of cell c1 under a root directory for the highly available deployment
 * manager tests: cell, virtual hosts, proxy chain templates, nodes with their server indexes,
 * server.xml files, and the default core and node groups. Each method builds XMI text with string
 * concatenation and hands it to write, which creates the missing directories. node writes a
 * default server.xml for each server it lists, so a test that needs other services calls server
 * for that server afterwards to replace it.
 */
package com.ibm.ws.xd.admin.hadmgr;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Config roots of cell c1 for the highly available deployment manager tests: nodes, servers, groups, chain templates. */
public class HACell {
    /**
     * XMI version and namespace attributes shared by every root element written here.
     */
    private static final String XMI = "xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\"";

    /**
     * Creates any missing parent directories and replaces an existing file, in UTF-8.
     */
    public static void write(File root, String path, String text) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    public static String read(File root, String path) throws IOException {
        return new String(Files.readAllBytes(new File(root, path).toPath()), StandardCharsets.UTF_8);
    }

    /** The cell, its admin_host virtual host (ports 9060, 9043) and the Proxy and Proxy-Secure chain templates. */
    public static void cell(File root) throws IOException {
        write(root, "cells/c1/cell.xml", "<topology.cell:Cell " + XMI + " xmlns:topology.cell=\"http:///topology.cell.ecore\" name=\"c1\"/>");
        // admin_host accepts any host name on ports 9060 and 9043.
        write(root, "cells/c1/virtualhosts.xml", "<xmi:XMI " + XMI + " xmlns:host=\"http:///host.ecore\"><host:VirtualHost name=\"admin_host\">"
                + "<aliases hostname=\"*\" port=\"9060\"/><aliases hostname=\"*\" port=\"9043\"/></host:VirtualHost></xmi:XMI>");
        // Proxy chains TCP and PROXY (T1 P1); Proxy-Secure chains TCP, SSL and PROXY (T2 S2 P2).
        write(root, "templates/chains/proxy-chains.xml", "<channelservice:TransportChannelService " + XMI
                + " xmlns:channelservice=\"http:///channelservice.ecore\" xmlns:channels=\"http:///channelservice.channels.ecore\">"
                + "<transportChannels xmi:type=\"channels:TCPInboundChannel\" xmi:id=\"T1\" name=\"TCP\"/>"
                + "<transportChannels xmi:type=\"channels:ProxyInboundChannel\" xmi:id=\"P1\" name=\"PROXY\"/>"
                + "<transportChannels xmi:type=\"channels:TCPInboundChannel\" xmi:id=\"T2\" name=\"TCP\"/>"
                + "<transportChannels xmi:type=\"channels:SSLInboundChannel\" xmi:id=\"S2\" name=\"SSL\"/>"
                + "<transportChannels xmi:type=\"channels:ProxyInboundChannel\" xmi:id=\"P2\" name=\"PROXY\"/>"
                + "<chains xmi:id=\"C1\" name=\"Proxy\" transportChannels=\"T1 P1\"/>"
                + "<chains xmi:id=\"C2\" name=\"Proxy-Secure\" transportChannels=\"T2 S2 P2\"/></channelservice:TransportChannelService>");
    }

    /**
     * A node on a host with server entries ("name TYPE END_POINT=host:port ..."), a server.xml per server (the
     * services given for it, else a transport channel service) and the node's metadata.
     */
    public static void node(File root, String node, String host, String... servers) throws IOException {
        String dir = "cells/c1/nodes/" + node + "/";
        write(root, dir + "node.xml", "<topology.node:Node " + XMI + " xmlns:topology.node=\"http:///topology.node.ecore\" name=\""
                + node + "\" hostName=\"" + host + "\"/>");
        // Node metadata with a base product version and operating system.
        write(root, dir + "node-metadata.properties", "com.ibm.websphere.baseProductVersion=7.0.0.0\ncom.ibm.websphere.nodeOperatingSystem=linux\n");
        StringBuilder index = new StringBuilder("<serverindex:ServerIndex " + XMI + " xmlns:serverindex=\"http:///serverindex.ecore\" hostName=\"" + host + "\">");
        for (String server : servers) {
            // Each entry is split on spaces: "s1 APPLICATION_SERVER SOAP=h1:8879" gives name s1
            // and type APPLICATION_SERVER. Each later word is split on '=' and ':' into end point
            // name, host and port, here SOAP, h1 and 8879.
            String[] words = server.split(" ");
            index.append("<serverEntries serverName=\"").append(words[0]).append("\" serverType=\"").append(words[1]).append("\">");
            for (int i = 2; i < words.length; i++) {
                String[] nameAddress = words[i].split("[=:]");
                index.append("<specialEndpoints endPointName=\"").append(nameAddress[0]).append("\"><endPoint host=\"").append(nameAddress[1])
                        .append("\" port=\"").append(nameAddress[2]).append("\"/></specialEndpoints>");
            }
            index.append("</serverEntries>");
            // Writes the default server.xml; a later server call for the same server overwrites
            // it.
            server(root, node, words[0], "<services xmi:type=\"channelservice:TransportChannelService\"/>");
        }
        write(root, dir + "serverindex.xml", index.append("</serverindex:ServerIndex>").toString());
    }

    /** The server's server.xml with those services. */
    public static void server(File root, String node, String server, String services) throws IOException {
        write(root, "cells/c1/nodes/" + node + "/servers/" + server + "/server.xml", "<process:Server " + XMI
                + " xmlns:process=\"http:///process.ecore\" xmlns:channelservice=\"http:///channelservice.ecore\""
                + " xmlns:adminservice=\"http://www.ibm.com/websphere/appserver/schemas/5.0/adminservice.xmi\" name=\"" + server + "\">"
                + services + "</process:Server>");
    }

    /** The default core group of those servers ("node/server") and the default node group of their nodes. */
    public static void groups(File root, String... servers) throws IOException {
        StringBuilder coreGroup = new StringBuilder("<coregroup:CoreGroup " + XMI
                + " xmlns:coregroup=\"http://www.ibm.com/websphere/appserver/schemas/6.0/coregroup.xmi\" name=\"DefaultCoreGroup\">");
        StringBuilder nodeGroup = new StringBuilder("<topology.nodegroup:NodeGroup " + XMI
                + " xmlns:topology.nodegroup=\"http:///topology.nodegroup.ecore\" name=\"DefaultNodeGroup\">");
        for (String server : servers) {
            // Each argument is "node/server"; its node part also becomes a member of
            // DefaultNodeGroup, once per server listed.
            String[] nodeServer = server.split("/");
            coreGroup.append("<coreGroupServers nodeName=\"").append(nodeServer[0]).append("\" serverName=\"").append(nodeServer[1]).append("\"/>");
            nodeGroup.append("<members nodeName=\"").append(nodeServer[0]).append("\"/>");
        }
        write(root, "cells/c1/coregroups/DefaultCoreGroup/coregroup.xml", coreGroup.append("</coregroup:CoreGroup>").toString());
        write(root, "cells/c1/nodegroups/DefaultNodeGroup/nodegroup.xml", nodeGroup.append("</topology.nodegroup:NodeGroup>").toString());
    }
}
