package com.ibm.ws.xd.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NamedNodeMap;

/**
 * The middleware server types of the cell: the folders templates/servertypes/&lt;TYPE&gt; under the config root (system
 * property xd.config.root, else was.repository.root). The attributes of the root element of each one's
 * servertype-metadata.xml tell whether the type is one of the application server's own (isWASServer) or other middleware run through the
 * node's agent, whether servers of it can be created (isCreatable) and represented in the cell's configuration
 * (isRepresentable), and the admin command that creates one (createCommand).
 */
public class MiddlewareServerHelper {

    public static List listMiddlewareServerTypes() {
        return typesOf(null);
    }

    public static List getWASServerTypes() {
        return typesOf(Boolean.TRUE);
    }

    public static List getOtherServerTypes() {
        return typesOf(Boolean.FALSE);
    }

    /** A type the cell knows that is not a server of the application server itself. */
    public static boolean isOtherServer(String serverType) {
        Properties metadata = metadata(serverType);
        return !metadata.isEmpty() && !Boolean.valueOf(metadata.getProperty("isWASServer")).booleanValue();
    }

    /** A foreign server is one of another middleware, managed through the agent of its node. */
    public static boolean isForeignServer(String serverType) {
        return isOtherServer(serverType);
    }

    public static boolean isCreatable(String serverType) {
        return Boolean.valueOf(metadata(serverType).getProperty("isCreatable")).booleanValue();
    }

    public static boolean isRepresentable(String serverType) {
        return Boolean.valueOf(metadata(serverType).getProperty("isRepresentable")).booleanValue();
    }

    /** The admin command that creates a server of the type, or null. */
    public static String getCreateCommand(String serverType) {
        return metadata(serverType).getProperty("createCommand");
    }

    private static File serverTypes() {
        return new File(System.getProperty("xd.config.root", System.getProperty("was.repository.root", ".")), "templates/servertypes");
    }

    /** The types, sorted: all of them (wasServer null), or those of the application server or the others. */
    private static List typesOf(Boolean wasServer) {
        List types = new ArrayList();
        String[] names = serverTypes().list();
        if (names != null) {
            Arrays.sort(names);
            for (int i = 0; i < names.length; i++) {
                if (new File(serverTypes(), names[i]).isDirectory() && (wasServer == null || wasServer.booleanValue() != isOtherServer(names[i]))) {
                    types.add(names[i]);
                }
            }
        }
        return types;
    }

    /** The type's metadata; empty for a type the cell does not know. */
    private static Properties metadata(String serverType) {
        Properties metadata = new Properties();
        File file = new File(serverTypes(), serverType + "/servertype-metadata.xml");
        if (serverType != null && file.isFile()) {
            try {
                NamedNodeMap attributes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement().getAttributes();
                for (int i = 0; i < attributes.getLength(); i++) {
                    metadata.setProperty(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
        return metadata;
    }
}
