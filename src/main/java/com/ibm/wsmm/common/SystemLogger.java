/*
 * Adds nothing to the base SystemLogger; both constructors pass their arguments straight through.
 */
package com.ibm.wsmm.common;

import java.util.ResourceBundle;

public class SystemLogger extends com.ibm.wsmm.log.SystemLogger
{
   public
   SystemLogger(String name, boolean debug, boolean entry, ResourceBundle bundle)
   {
      super(name, debug, entry, bundle);
   }

   public
   SystemLogger(String name, boolean debug, boolean entry)
   {
      super(name, debug, entry);
   }
}
