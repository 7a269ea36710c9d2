package com.ibm.ws.xd.util;

import static com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerConfigCommandsTest.configRoot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.ws.sm.workspace.WorkSpaceManager;
import com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerConfigCommandsTest;

/** The server types of the cell, from the servertype metadata of the templates. */
public class MiddlewareServerHelperTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @After
    public void tearDown() {
        MiddlewareServerConfigCommandsTest.reset();
    }

    @Test
    public void tellsTheApplicationServersTypesFromTheOthers() throws Exception {
        System.setProperty(WorkSpaceManager.CONFIG_ROOT, configRoot(temp).getPath());
        assertEquals("[APPLICATION_SERVER, PHP_SERVER]", MiddlewareServerHelper.listMiddlewareServerTypes().toString());
        assertEquals("[APPLICATION_SERVER]", MiddlewareServerHelper.getWASServerTypes().toString());
        assertEquals("[PHP_SERVER]", MiddlewareServerHelper.getOtherServerTypes().toString());
        assertTrue(MiddlewareServerHelper.isForeignServer("PHP_SERVER"));
        assertFalse(MiddlewareServerHelper.isOtherServer("APPLICATION_SERVER"));
        assertFalse("unknown type", MiddlewareServerHelper.isOtherServer("TOMCAT_SERVER"));
        assertTrue(MiddlewareServerHelper.isCreatable("PHP_SERVER"));
        assertFalse(MiddlewareServerHelper.isRepresentable("PHP_SERVER"));
    }
}
