package com.ibm.apc.xd.changes.tasks;

import com.ibm.apc.msgformatter.APCMsgFormatter;
import com.ibm.ejs.ras.TraceNLS;

import java.util.Collection;

/**
 * Class to format messages using WAS helper traceNLS for translation. Holds a
 * nls translation class name which must be already set to use this class. Each
 * message formatted with this class must have a key for identification of RAS
 * messages for translation.
 */
public class APCXDMsgFormatterImpl implements APCMsgFormatter {
   /** class name for nls message lookup */
   private String msgsFileClass = null;

   /** translation flat file helper instance variable */
   private TraceNLS WAShelperNLS = null;

   /**
    * Constructor
    * 
    * @param msgsFileClassParm
    *           - class name to use with WAS helper traceNLS stuff
    */
   public APCXDMsgFormatterImpl(String msgsFileClassParm) {
      // TraceNLS is looked up once per message class and reused for every formatMessage call.
      this.msgsFileClass = msgsFileClassParm;
      this.WAShelperNLS = TraceNLS.getTraceNLS(msgsFileClass);
   }

   /**
    * Constructor without a message class; setMsgFileClass must be called
    * before formatting messages
    */
   public APCXDMsgFormatterImpl() {
      // WAShelperNLS stays null until setMsgFileClass is called. Calling formatMessage before that
      // throws NullPointerException.
      super();
   }

   /**
    * {@inheritDoc}
    * 
    * @see com.ibm.apc.msgformatter.APCMsgFormatter#setMsgFileClass(java.lang.String)
    */
   public void setMsgFileClass(String msgFileClassParm) {
      this.msgsFileClass = msgFileClassParm;
      this.WAShelperNLS = TraceNLS.getTraceNLS(msgsFileClass);
   }

   /**
    * {@inheritDoc}
    * 
    * @see com.ibm.apc.msgformatter.APCMsgFormatter#getMsgFileClass()
    */
   public String getMsgFileClass() {
      return this.msgsFileClass;
   }

   /**
    * {@inheritDoc}
    * 
    * @see com.ibm.apc.msgformatter.APCMsgFormatter#formatMessage(java.lang.String,
    *      java.util.Collection)
    */
   public String formatMessage(String reasonCode, Collection<String> parmsCollection) {
      // Copies the collection into an array in iteration order, which is the order of the
      // placeholders. A null element is passed through as a null parameter.
      String[] msgParms = parmsCollection.toArray(new String[parmsCollection.size()]);
      return formatMessage(reasonCode, msgParms);
   }

   /**
    * {@inheritDoc}
    * 
    * @see com.ibm.apc.msgformatter.APCMsgFormatter#formatMessage(java.lang.String,
    *      java.lang.String[])
    */
   public String formatMessage(String reasonCode, String... msgParms) {
      // The null third argument is passed straight to TraceNLS unchanged.
      String formattedMsg =
            WAShelperNLS.getFormattedMessage(reasonCode, msgParms, null);
      return formattedMsg;
   }

}
