package com.ibm.wsmm.common;

import java.util.ResourceBundle;

/**
 * Adds no behaviour; it only makes the log package's logger available under this package.
 */
public class SystemLogger extends com.ibm.wsmm.log.SystemLogger
{
   public
   SystemLogger(String s, boolean flag1, boolean flag2, ResourceBundle resourcebundle)
   {
      super(s, flag1, flag2, resourcebundle);
   }

   public
   SystemLogger(String s, boolean flag1, boolean flag2)
   {
      super(s, flag1, flag2);
   }
}
