/*
 * English bundle, picked for English locales before falling back to the base class. Every key and
 * text matches the base bundle exactly, so English output is the same either way. Any change to a
 * base text has to be copied here as well, or English users keep the older text.
 */
package com.ibm.wsmm.proxy.nls;

import java.util.ListResourceBundle;

public class MantleMessages_en extends ListResourceBundle {

  /**
   * Returns the static table that ListResourceBundle reads into its key lookup.
   */
  public Object[][] getContents(){ return resources; }

  /**
   * Same rows as the base bundle; placeholders {0} to {2} keep their positions.
   */
  private static final Object [][] resources=
   {
    // Misc messages.

    {"WMAN_GENLWRN", "ARFM5998W: Something suspicious happened in ARFM; data is {0}, and the exception (if any) is {1}."},

    // Misc messages.

    {"WMAN_GENLERR", "ARFM5999E: Something unexpected happened in ARFM; data is {0}, and the exception (if any) is {1}."},

    // WsmmConfigs.

    {"WCF_FileErr","ARFM5001E: ARFM suffered unexpected exception parsing internal config from properties file {0}: {1}."},

    {"WCF_FindTreeFailed","ARFM5002E: Failed to get ODC Tree: {0}"},

    {"WCF_NoCell","ARFM5004E: ARFM found no ODC vertex for the cell named {0}."},
    
    {"WCF_LoadFailed","ARFM5006E: ARFM for cell {0} suffered unexpected exception parsing config (some from ODC, some from file {1}): {2}."},
    
    {"WCF_Loaded","ARFM5007I: ARFM configuration for cell {0} is {1}."},

    // ConfigUpdaters

    {"TCT_OdcInitFailed","ARFM5021E: ARFM suffered unexpected failure during ODC setup: {0}"},

    {"TCT_ReadFailed","ARFM5022E: ARFM suffered unexpected failure while looking up and reading configuration from ODC vertex for cell {0}: {1}."},

    {"TCT_BadEventType","ARFM5023E: ARFM got unexpected ODC event type."},

    {"TCT_EventErr","ARFM5024E: ARFM suffered unexpected exception while handling ODC event: {0}."},

    // Misc Stuff.

    {"KOO_ReadFailed","ARFM5041E: ARFM suffered unexpected failure while looking up and reading configuration from ODC vertex for the cell {0}: {1}."},

   };

}
