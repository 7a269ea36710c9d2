/*
 * Tests the server status validator against a fake serverStatus.sh placed in a temporary profile
 * AppSrv01, which a registry file names through the profile.registry system property. The setUp
 * method builds that profile, turns on augment mode and switches the locale to English, so the
 * English error texts can be compared. The tearDown method undoes all three. Each run writes a new
 * script body and executable bit, then calls runValidator with the profile name, so the script's
 * output alone decides the result.
 */
package com.ibm.ws.xd.profile.validators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ServerStatusValidatorTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Saved before setUp changes the default locale, and put back in tearDown so other tests keep
     * the JVM's locale.
     */
    private final Locale locale = Locale.getDefault();
    private File script;

    /** A "default" profile AppSrv01 in the profile registry, augmented as the profile tool does. */
    @Before public void setUp() throws Exception {
        Locale.setDefault(Locale.ENGLISH);
        File profile = tmp.newFolder("AppSrv01");
        script = new File(new File(profile, "bin"), "serverStatus.sh");
        script.getParentFile().mkdirs();
        File registry = tmp.newFile("registry.properties");
        // One entry per line, keyed by profile name: its path and its template folder.
        Files.writeString(registry.toPath(), "AppSrv01.path=" + profile + "\nAppSrv01.template=" + tmp.newFolder("default") + "\n");
        System.setProperty("profile.registry", registry.getPath());
        System.setProperty("augment", "true");
    }

    @After public void tearDown() {
        System.clearProperty("profile.registry");
        System.clearProperty("augment");
        Locale.setDefault(locale);
    }

    /** Runs the validator the way the profile tool calls it, with the profile's serverStatus.sh doing scriptBody. */
    private boolean run(ServerStatusValidator validator, String scriptBody, boolean executable) throws Exception {
        Files.writeString(script.toPath(), "#!/bin/sh\n" + scriptBody);
        // Passing false makes the script impossible to run, which the second test uses to reach
        // the error path.
        script.setExecutable(executable);
        validator.setValidatorArgValue("AppSrv01");
        return validator.runValidator();
    }

    @Test public void refusesAugmentWhileAServerRunsOrRejectsTheLoginAndAllowsItWhenAllAreStopped() throws Exception {
        ServerStatusValidator v = new ServerStatusValidator();
        // The script reports STARTED only when its first argument is nodeagent, so one running
        // process is enough to refuse.
        assertFalse(run(v, "echo \"ADMU0500I: Retrieving server status for $1\"\n"
                + "[ \"$1\" = nodeagent ] && echo \"ADMU0508I: The Node Agent \\\"$1\\\" is STARTED\"\nexit 0\n", true));
        assertEquals("Profile is in use. Stop the server and try again.", v.getErrorMessage());

        // An ADMU0002E exception line also refuses, although nothing is reported as started.
        assertFalse(run(new ServerStatusValidator(), "echo \"ADMU0002E: Exception attempting to process server $1\"\n", true));

        v = new ServerStatusValidator();
        // When every server "cannot be reached", they count as stopped: the validator passes and
        // leaves no error message.
        assertTrue(run(v, "echo \"ADMU0509I: The Application Server \\\"$1\\\" cannot be reached.\"\n", true));
        assertNull(v.getErrorMessage());
    }

    @Test public void aServerStatusCommandThatCannotRunRefusesWithTheErrorMessage() throws Exception {
        ServerStatusValidator v = new ServerStatusValidator();
        assertFalse(run(v, "echo \"ADMU0509I: stopped\"\n", false));
        assertEquals("An error occurred when trying to get the server status.", v.getErrorMessage());
    }
}
