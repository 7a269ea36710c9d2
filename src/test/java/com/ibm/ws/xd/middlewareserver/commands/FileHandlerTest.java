/*
 * Uses a configuration root shared with the middleware server command tests, in which server php0
 * of node n1 holds php.ini and server.xml. Files of that server are listed, read and written
 * through a workspace. A path that climbs out of the server's folder yields empty text. Files are
 * then written and read by path through the node's agent, including a range of lines, and a node
 * with no agent gets empty text and a failed write.
 */
package com.ibm.ws.xd.middlewareserver.commands;

import static com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerConfigCommandsTest.configRoot;
import static com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerConfigCommandsTest.document;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceManager;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;

/** A middleware server's files read and written through the file handler: in the workspace, and through the node's agent. */
public class FileHandlerTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @After
    public void tearDown() throws Exception {
        // Removes the named workspace and resets the shared command test state so the next test
        // starts fresh.
        WorkSpaceManagerFactory.getManager().removeWorkSpace("files");
        MiddlewareServerConfigCommandsTest.reset();
    }

    @Test
    public void readsAndWritesTheFilesOfAServer() throws Exception {
        File root = configRoot(temp);
        System.setProperty(WorkSpaceManager.CONFIG_ROOT, root.getPath());
        WorkSpace workSpace = WorkSpaceManagerFactory.getManager().getWorkSpace("files");
        FileHandler files = new FileHandler(workSpace.findContext("cells/c1/nodes/n1/servers/php0"));
        String[] local = files.getLocalFileList(workSpace);
        Arrays.sort(local);
        assertEquals("[php.ini, server.xml]", Arrays.toString(local));
        assertEquals("memory_limit = 64M", files.getLocalTextFromFile(workSpace, "php.ini", true, 0, 0));
        assertTrue(files.putLocalFile(workSpace, "memory_limit = 128M\n", "php.ini"));
        // The write so far reaches only the workspace: the file on disk still reads 64M until save
        // is called.
        assertEquals("memory_limit = 64M\n", document(root, "cells/c1/nodes/n1/servers/php0/php.ini"));
        workSpace.save();
        assertEquals("memory_limit = 128M\n", document(root, "cells/c1/nodes/n1/servers/php0/php.ini"));
        assertEquals("outside the server's folder", "", files.getLocalTextFromFile(workSpace, "../../../../cell.xml", true, 0, 0));

        File logs = temp.newFolder("logs");
        assertTrue(files.putRemoteFile("one\ntwo\nthree\n", new File(logs, "error.log").getPath()));
        // For the file one, two, three, the range 2 to 3 comes back starting at the newline that
        // ends line one.
        assertEquals("\ntwo\nthree\n", files.getRemoteTextFromFile(new File(logs, "error.log").getPath(), false, 2, 3));
        assertEquals("lines 2 to 3", "\ntwo\nthree", files.readSelectedLog(new File(logs, "error.log").getPath(), 1, 3));
        assertEquals("[" + logs + "/error.log]", Arrays.toString(files.getRemoteFileList(logs.getPath())));
        // The context here is given as a colon-separated name; node n9 has no agent, so reading
        // yields empty text.
        assertEquals("no agent on an unknown node", "", new FileHandler("cells:c1:nodes:n9:servers:php0").getRemoteTextFromFile(
                new File(logs, "error.log").getPath(), true, 0, 0));
        assertFalse("nothing written without an agent", new FileHandler("cells:c1:nodes:n9:servers:php0").putRemoteFile("one\n",
                new File(logs, "other.log").getPath()));
    }
}
