package com.ibm.ws.xd.operations.adapters;

import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.wsspi.xd.operations.OperationsStatusMessage;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.management.ObjectName;

/**
 * Base of a component's runtime status provider: its status is GREEN while an MBean of the configured type is
 * registered in its process, RED otherwise.
 */
public abstract class CommonStatusProviderAdapter {
    protected static final String[] SUBS_NONE = new String[0];
    protected static final String[] SUBS_NOT_ACTIVE = new String[] { "not active" };

    /** The message of each status level of a component: id, default text, substitutions and severity. */
    protected static class MessageData {
        public enum Level { GREEN, YELLOW, RED, UNKNOWN, OTHER }

        private final String bundle;
        /**
         * Each array is indexed by the ordinal of a Level, so there is one slot per level. A
         * subclass fills the slots of the levels it reports.
         */
        public final String[] id = new String[Level.values().length];
        public final String[] defaultText = new String[Level.values().length];
        public final String[][] subs = new String[Level.values().length][];
        public final int[] severity = new int[Level.values().length];

        public MessageData(String bundle) {
            this.bundle = bundle;
        }

        String text(int level) {
            String pattern = defaultText[level];
            try {
                // An entry in the bundle under the level's id replaces the default text. A missing
                // bundle or key, or a null bundle name or id, keeps the default text.
                pattern = ResourceBundle.getBundle(bundle).getString(id[level]);
            } catch (MissingResourceException | NullPointerException e) {
                // the default text
            }
            // Placeholders in the pattern are filled from the level's substitutions, so
            // SUBS_NOT_ACTIVE turns "{0}" into "not active". Single quotes in the pattern are
            // MessageFormat quoting.
            return MessageFormat.format(pattern, (Object[]) subs[level]);
        }
    }

    private final TraceComponent tc;
    private final StatusProviderConfig config;

    protected CommonStatusProviderAdapter(TraceComponent tc, StatusProviderConfig config) {
        this.tc = tc;
        this.config = config;
    }

    public void register() {
        service();
    }

    public void unregister() {
    }

    protected String getProviderType() {
        return config.getMbeanType();
    }

    /** Runs the provider's own status checks. */
    protected abstract void service();

    public abstract OperationsStatusMessage[] getStatusMessages(String resourceType, String[] parms);

    /** Logs the provider's messages, for checking a provider by hand. */
    protected void unitTest(CommonStatusProviderAdapter provider, String providerType) {
        // The provider is passed SUBS_NONE as its parameters.
        for (OperationsStatusMessage m : provider.getStatusMessages(providerType, SUBS_NONE)) {
            if (tc.isDebugEnabled()) {
                com.ibm.ejs.ras.Tr.debug(tc, providerType + ": " + m);
            }
        }
    }

    /** The message of the current level: GREEN while the component's MBean is registered, RED otherwise. */
    protected OperationsStatusMessage[] buildOperationStatsMessageArray(MessageData md, String resourceType, String[] parms) {
        // The level starts at RED and only a non-empty query turns it GREEN. Any failure of the
        // query gives UNKNOWN, so this method never reports YELLOW or OTHER.
        int level = MessageData.Level.RED.ordinal();
        try {
            // The ",*" lets the name carry other keys as well, so one registered MBean of the type
            // is enough for GREEN.
            ObjectName query = new ObjectName("WebSphere:type=" + config.getMbeanType() + ",*");
            if (!AdminServiceFactory.getAdminService().queryNames(query, null).isEmpty()) {
                level = MessageData.Level.GREEN.ordinal();
            }
        } catch (Exception e) {
            level = MessageData.Level.UNKNOWN.ordinal();
        }
        return new OperationsStatusMessage[] { new OperationsStatusMessage(resourceType, md.id[level], md.text(level), md.severity[level]) };
    }
}
