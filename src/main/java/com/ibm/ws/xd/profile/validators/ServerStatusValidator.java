package com.ibm.ws.xd.profile.validators;

import com.ibm.ws.install.configmanager.logging.LogUtils;
import com.ibm.ws.install.configmanager.logging.LoggerFactory;
import com.ibm.ws.profile.validators.GenericValidator;
import com.ibm.wsspi.profile.WSProfile;
import com.ibm.wsspi.profile.WSProfileException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A Validator to check if there are any servers running with the configuration to be augmented
 */

public class ServerStatusValidator extends GenericValidator

{

    private final String S_WIN = "Win";

    private final String S_OS_NAME = System.getProperty("os.name");

    private final String S_SERVERSTATUS_BAT = "serverStatus" + ".bat";

    private final String S_SERVERSTATUS_SH = "serverStatus"
                                             + ".sh";

    /**
     * Message code looked for in serverStatus output; a failed security login is treated the same
     * as a started server, because the server must be running to reject the login.
     */
    private final String S_SECURITYLOGINFAILED_KEY = "ADMU0002E";

    /**
     * Message code in serverStatus output that reports a server as started.
     */
    private final String S_SERVERSTARTED_KEY = "ADMU0508I";

    private final String[] A_PROFILE_TYPES = {
                                                "dmgr",
                                                "default",
                                                "managed" };

    /**
     * Indexed in step with A_PROFILE_TYPES: row i holds the servers checked for type i, so both
     * arrays must be reordered or extended together.
     */
    private final String[][] AA_PROFILE_SERVERS = { { "dmgr" }, { "server1", "nodeagent" }, { "nodeagent" } };

    private static final String S_RESOURCE_BUNDLE = "com.ibm.ws.xd.profile.resources.xdaugment";

    private static final String S_CLASS_NAME = ServerStatusValidator.class.getName();

    private static final Logger LOGGER = LoggerFactory.createLogger(ServerStatusValidator.class);

    /**
     * Checks if there are any servers running and returns a boolean result
     * 
     * @return true if no servers are running or the profile is not being augmented, false otherwise
     */
    public boolean runValidator()

    {
        LOGGER.entering(ServerStatusValidator.class.getName(), "runValidator");

        ResourceBundle rb = ResourceBundle.getBundle(S_RESOURCE_BUNDLE);

        boolean bool_result = false;

        // The validator argument is the profile name handed to WSProfile, not a filesystem path.
        String sPathToApplication = sValidatorArgValue;

        // Only check the server status when augmenting an existing profile
        if (System.getProperty("create") == null && System.getProperty("augment") != null)
        {
            try
            {
                bool_result = (!this.isProfileRunning(sPathToApplication)); // If result is true, no servers are started
            } catch (WSProfileException e)
            {
                LOGGER.logp(Level.SEVERE, S_CLASS_NAME, "runValidator", "WSProfileException - getting profile path");
                LogUtils.logException(LOGGER, e);
                super.sErrorMessage = rb.getString("validate.serverstatus.error");
            } catch (FileNotFoundException e)
            {
                LOGGER.logp(Level.SEVERE, S_CLASS_NAME, "runValidator", "FileNotFoundException - serverstatus executable in the bin directory of profile location");
                LogUtils.logException(LOGGER, e);
                super.sErrorMessage = rb.getString("validate.serverstatus.error");
            } catch (IOException e)
            {
                LOGGER.logp(Level.SEVERE, S_CLASS_NAME, "runValidator", "IOException - running serverstatus command");
                LogUtils.logException(LOGGER, e);
                super.sErrorMessage = rb.getString("validate.serverstatus.error");
            }
        } else
            bool_result = true;

        // A failed check has already set the error message; only a running server gets this one.
        if (bool_result == false && super.sErrorMessage == null)
        {
            super.sErrorMessage = rb.getString("validate.serverstatus.started");
        }

        LOGGER.exiting(ServerStatusValidator.class.getName(), "runValidator");

        return bool_result;

    } // End of runValidator() method

    /**
     * This method checks if there are any servers running with the config to be augmented
     * 
     * @param sProfileName
     *            Profile Name
     * @return true if a server of the profile is reported as started, false otherwise
     * @throws WSProfileException
     *             Thrown when there are profile related issues
     * @throws IOException
     *             Thrown whenever there is a some problem with the serverstatus command
     */
    private boolean isProfileRunning(String sProfileName)
            throws WSProfileException, IOException

    {
        String[] aCommand = null;

        boolean bool_result = false;

        // Get the profile path for the input profile
        File location = WSProfile.getProfileLocation(sProfileName);

        // serverStatus lives in the profile's bin directory, with a .bat or .sh suffix chosen by
        // os.name.
        String location_iStr = location.getAbsolutePath();

        String sServerStatusFile = "";
        // Get the location of the serverstatus file based on the platform
        if (S_OS_NAME.startsWith(S_WIN))
        {
            sServerStatusFile = S_SERVERSTATUS_BAT;
        } else
        {
            sServerStatusFile = S_SERVERSTATUS_SH;
        }

        String sServerStatusLocation = location_iStr + File.separator + "bin" + File.separator + sServerStatusFile;

        // Get the servers for the profile's type
        String[] aServers = getServersBasedOnProfileType(sProfileName);

        if (aServers != null) // The profile is of a known type, so check its servers one by one
        {

            for (int i = 0; i < aServers.length; i++)
            {

                // Dummy credentials make the command fail fast on a secured server instead of
                // prompting; that failure shows up as ADMU0002E and counts as running.
                aCommand = new String[] {
                                          sServerStatusLocation,
                                          aServers[i],
                                          "-username",
                                          "dummy",
                                          "-password",
                                          "dummy" };

                bool_result = getResult(aCommand);

                // If we have a confirmation that one of them is started then break and return result
                if (bool_result == true)
                {
                    // Stop at the first server reported as started; later servers need not be
                    // checked.
                    break;
                }
            } // End of for loop
        } // End of if statement
        else

        {

            // For an unknown profile type, ask about every server at once with -all.
            aCommand = new String[] {
                                      sServerStatusLocation,
                                      "-all" };

            bool_result = getResult(aCommand);

        } // End of else statement

        return bool_result;

    }

    /**
     * This method runs the serverstatus command and checks its output for a started server
     * or a failed security login
     * @param aCommand
     * 			The command that needs to be executed
     * @return bool_return
     * 			true if the output reports a started server or a failed security login, false otherwise
     * @throws IOException
     * 			Thrown whenever there is a some problem with running the command on the file system 
     */
    private boolean getResult(String[] aCommand)
            throws IOException
    {
        boolean bool_return = false;

        // Only standard output is read; standard error goes to the tool's own, so a full error pipe
        // cannot block the command.
        Process process = new ProcessBuilder(aCommand).redirectError(ProcessBuilder.Redirect.INHERIT).start();

        BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getInputStream()));

        try
        {
            String sTheLine;

            while ((sTheLine = reader.readLine()) != null)

            {

                LOGGER.logp(Level.INFO, S_CLASS_NAME, "getResult", sTheLine);

                // Every output line is logged before matching, so the log shows the output up to
                // the first matching line.
                if (sTheLine.indexOf(S_SERVERSTARTED_KEY) > -1)
                {
                    bool_return = true;
                    break;
                }
                if (sTheLine.indexOf(S_SECURITYLOGINFAILED_KEY) > -1)
                {
                    bool_return = true;
                    break;
                }
            }
            return bool_return;
        } finally
        {
            reader.close();
        }

    }

    /**
     * Returns an array of server names to be used later, based on the profile type
     * 
     * @param profileName -
     *            Name of the profile whose type is needed
     * @return aServers -
     *         An array of servers based on the type of the profile provided in the input if the profile is
     *         a deployment manager, default or managed profile
     *         - Otherwise, null is returned
     * @throws WSProfileException
     *             thrown whenever there are issues dealing with profiles
     */
    private String[] getServersBasedOnProfileType(String profileName)
            throws WSProfileException
    {

        // Call the profile API provided for getting the profile's template location
        File profiletype = WSProfile.getProfileTemplateLocation(profileName);

        // The template directory name, such as "dmgr", "default" or "managed", identifies the
        // profile type; the match is case-sensitive.
        String profiletypename = profiletype.getName();

        for (int i = 0; i < A_PROFILE_TYPES.length; i++)
        {
            if (profiletypename.equals(A_PROFILE_TYPES[i]))
            {
                return AA_PROFILE_SERVERS[i];
            }
        }

        // null signals an unknown type, which makes the caller fall back to "-all".
        return null;

    } //end of the getServersBasedOnProfileType method

}
