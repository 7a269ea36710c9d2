/*
 * Backs the pt locale with a static key-to-message table for the ARFM keys, read by
 * ListResourceBundle through getContents. ResourceBundle.getBundle makes this bundle the parent of
 * the pt_BR bundle, so a key absent there resolves here before the base bundle.
 */
package com.ibm.wsmm.proxy.nls;

import java.util.ListResourceBundle;

public class MantleMessages_pt extends ListResourceBundle {

	/**
	 * Returns the shared table itself, from which ListResourceBundle builds its lookup on the
	 * first getString.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Each entry is a key and a MessageFormat pattern. For example, WCF_Loaded formatted with the
	 * arguments "cellA" and "x=1" gives "ARFM5007I: ARFM configuration for cell cellA is x=1.". No
	 * pattern contains a single quote, so every {n} is substituted.
	 */
	private static final Object[][] resources = { { "KOO_ReadFailed",
			"ARFM5041E: ARFM suffered unexpected failure while looking up and reading configuration from ODC vertex for the cell {0}: {1}." },
			{ "TCT_BadEventType",
					"ARFM5023E: ARFM got unexpected ODC event type." },
			{ "TCT_EventErr",
					"ARFM5024E: ARFM suffered unexpected exception while handling ODC event: {0}." },
			{ "TCT_OdcInitFailed",
					"ARFM5021E: ARFM suffered unexpected failure during ODC setup: {0}" },
			{ "TCT_ReadFailed",
					"ARFM5022E: ARFM suffered unexpected failure while looking up and reading configuration from ODC vertex for cell {0}: {1}." },
			{ "WCF_FileErr",
					"ARFM5001E: ARFM suffered unexpected exception parsing internal config from properties file {0}: {1}." },
			{ "WCF_FindTreeFailed", "ARFM5002E: Failed to get ODC Tree: {0}" },
			{ "WCF_LoadFailed",
					"ARFM5006E: ARFM for cell {0} suffered unexpected exception parsing config (some from ODC, some from file {1}): {2}." },
			{ "WCF_Loaded", "ARFM5007I: ARFM configuration for cell {0} is {1}." },
			{ "WCF_NoCell",
					"ARFM5004E: ARFM found no ODC vertex for the cell named {0}." },
			{ "WMAN_GENLERR",
					"ARFM5999E: Something unexpected happened in ARFM; data is {0}, and the exception (if any) is {1}." },
			{ "WMAN_GENLWRN",
					"ARFM5998W: Something suspicious happened in ARFM; data is {0}, and the exception (if any) is {1}." }

	};
}
