package com.ibm.apc.vv.bb;

import com.ibm.apc.configuration.APCConfiguration;
import com.ibm.apc.configuration.APCConfigurationListener;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Singleton storing the blackbox hosting PM list and the blackbox VM lists
 */
public class APCVVBBConfigImpl
	implements APCSingletonHelper.APCSingletonUnhookCallback, APCConfigurationListener
{
    private static final String fullClassName = APCVVBBConfigImpl.class.getName();

    private static final String className = null;

    private static final Logger logger = Logger.getLogger(fullClassName, null);

    private static APCVVBBConfigImpl instance = null;

    private static APCSingletonHelper singletonHelper = new APCSingletonHelper();

    // -------- Config watching

    private final APCConfiguration apcConfigSensor;

    /**
     * @return a singleton instance of this class
     */
    public static synchronized APCVVBBConfigImpl getInstance()
    {
	if (null == instance)
	{
	    instance = new APCVVBBConfigImpl();
	    // The helper is reset only when a new instance is built, so the reference count starts
	    // fresh after reallyUnhook has cleared the instance.
	    singletonHelper.reset(instance);
	}

	// Every call counts as one reference, including the one that created the instance; each must
	// be matched by one unhook.
	singletonHelper.inc();
	return instance;
    }

    /**
     * Release one reference to the singleton
     */
    @Override
    public void unhook()
    {
	synchronized (APCVVBBConfigImpl.class)
	{
	    singletonHelper.dec();
	}
    }

    /**
     * <p>
     * Drop the config sensor
     * </p>
     * <p>
     * <b>This method is to be called by the singleton helper when all calls to {@link #unhook()} account for all
     * previous calls to {@link #getInstance()}!</b>
     * </p>
     */
    @Override
    public void reallyUnhook()
    {
	if (logger.isLoggable(Level.FINER))
	{
	    logger.entering(className, "reallyUnhook");
	}

	// Unsubscribing first stops configChanged from refilling the lists while they are being
	// cleared below.
	apcConfigSensor.unsubscribe(this);
	apcConfigSensor.unhook();

	synchronized (currentBBhostingPMs)
	{
	    currentHostingPropValue = null;
	    currentBBhostingPMs.clear();
	}

	// Clearing the instance makes the next getInstance build a new object, which subscribes again
	// and reloads the lists.
	instance = null;

	if (logger.isLoggable(Level.FINER))
	{
	    logger.exiting(className, "reallyUnhook");
	}
    }

    // ------------- SENSING FOR CONFIG CHANGES

    // PMs hosting blackboxes
    private final Collection<String> currentBBhostingPMs = GenericsHelpers.newHashSet();

    private String currentHostingPropValue = null;

    // blackbox VMs to ignore
    private final Collection<String> currentIgnoreVMs = GenericsHelpers.newHashSet();

    private String currentIgnoreVMsPropValue = null;

    // blackbox VMs
    private final Collection<String> currentVMs = GenericsHelpers.newHashSet();

    private String currentVMsPropValue = null;

    // -------- Object lifecycle

    /**
     * ctor; subscribes to configuration changes and loads the initial lists
     */
    private APCVVBBConfigImpl()
    {
	// Field initializers have already run at this point, so the three collections exist before
	// configChanged fills them.
	super();

	synchronized (this)
	{
	    if (logger.isLoggable(Level.FINER))
	    {
		logger.entering(className, "APCXDBBConfigImpl");
	    }

	    // The environment must be set in APCEnvironmentHolder before the first getInstance, or
	    // this throws.
	    apcConfigSensor = APCEnvironmentHolder.getEnvironment().getAPCConfiguration();
	    apcConfigSensor.subscribe(this);

	    // set up the initial list
	    configChanged(apcConfigSensor);
	}
    }

    /**
     * @return the most-recently-collected set of PMs we host blackboxes for
     */
    public Collection<String> getBBhostingPMs()
    {
	// Returns a snapshot copy wrapped as unmodifiable, so later config changes do not alter what
	// the caller holds, and the caller cannot change the stored set.
	synchronized (currentBBhostingPMs)
	{
	    return Collections.unmodifiableCollection(GenericsHelpers.newArrayList(currentBBhostingPMs));
	}
    }

    /**
     * @return the most-recently-collected set of blackbox VMs to ignore
     */
    public Collection<String> getVMsToIgnore()
    {
	synchronized (currentIgnoreVMs)
	{
	    return Collections.unmodifiableCollection(GenericsHelpers.newArrayList(currentIgnoreVMs));
	}
    }

    /**
     * @return the most-recently-collected set of blackbox VMs
     */
    public Collection<String> getVMs()
    {
	synchronized (currentVMs)
	{
	    return Collections.unmodifiableCollection(GenericsHelpers.newArrayList(currentVMs));
	}
    }

    @Override
    public void configChanged(final APCConfiguration fromConfiguration)
    {
	// All three properties are comma-separated strings that are read as one snapshot, then each
	// list is updated under its own lock.
	final Map arbitraryConfigurationParameters = fromConfiguration.getArbitraryConfigurationParameters();

	final String bbhosts = (String) arbitraryConfigurationParameters.get("BlackBoxPMs");
	final String bbIgnorehosts = (String) arbitraryConfigurationParameters.get("IgnoreBlackBoxVMs");
	final String bbVMs = (String) arbitraryConfigurationParameters.get("BlackBoxVMs");

	synchronized (currentBBhostingPMs)
	{
	    // Outer test: a non-empty value, or no value stored yet, goes to the parse check; a null
	    // or empty value while a value is stored clears the list.
	    if (null != bbhosts && bbhosts.length() != 0 || null == currentHostingPropValue)
	    {
		// we have to parse it
		if (null != bbhosts && null == currentHostingPropValue
		    || null != bbhosts && null != currentHostingPropValue && !bbhosts.equals(currentHostingPropValue))
		{
		    // The argument to split is a regular expression that matches a single comma. Example:
		    // "pm1,pm2" gives {"pm1","pm2"}, and a trailing comma adds no empty entry.
		    final String[] newHosts = bbhosts.split("[,]");

		    currentBBhostingPMs.clear();

		    for (final String cursor : newHosts)
		    {
			currentBBhostingPMs.add(cursor);
		    }

		    // Remembering the raw string lets an identical value on the next notification skip
		    // reparsing.
		    currentHostingPropValue = bbhosts;

		    if (logger.isLoggable(Level.FINER))
		    {
			logger.logp(Level.FINER, className, "configChanged", "New BB-hosting PM list: "
			                                                     + currentBBhostingPMs);
		    }
		}
		// else not modified
	    }
	    else
	    {
		// property was removed or emptied: clear the list
		currentBBhostingPMs.clear();
		// Resetting to null means the next non-null value is parsed, even if it equals the one
		// cleared.
		currentHostingPropValue = null;
		if (logger.isLoggable(Level.FINER))
		{
		    logger.logp(Level.FINER, className, "configChanged", "Emptying BB-hosting PM list.");
		}
	    }
	}

	synchronized (currentIgnoreVMs)
	{
	    // Same rules as the hosting PM list: null or empty while a value is stored clears the
	    // list, and an unchanged value is not reparsed.
	    if (null != bbIgnorehosts && bbIgnorehosts.length() != 0 || null == currentIgnoreVMsPropValue)
	    {
		// we have to parse it
		if (null != bbIgnorehosts && null == currentIgnoreVMsPropValue
		    || null != bbIgnorehosts && null != currentIgnoreVMsPropValue
		       && !bbIgnorehosts.equals(currentIgnoreVMsPropValue))
		{
		    // Splits on each comma, for example "vm1,vm2" becomes {"vm1","vm2"}. The set removes
		    // duplicate names.
		    final String[] newHosts = bbIgnorehosts.split("[,]");

		    currentIgnoreVMs.clear();

		    for (final String cursor : newHosts)
		    {
			currentIgnoreVMs.add(cursor);
		    }

		    currentIgnoreVMsPropValue = bbIgnorehosts;

		    if (logger.isLoggable(Level.FINER))
		    {
			logger.logp(Level.FINER, className, "configChanged", "New BB-ignore-VM list: "
			                                                     + currentIgnoreVMs);
		    }
		}
		// else not modified
	    }
	    else
	    {
		// property was removed or emptied: clear the list
		currentIgnoreVMs.clear();
		currentIgnoreVMsPropValue = null;
		if (logger.isLoggable(Level.FINER))
		{
		    logger.logp(Level.FINER, className, "configChanged", "Emptying BB-ignore-VM list.");
		}
	    }
	}

	synchronized (currentVMs)
	{
	    // Same rules as the other two lists, applied to the blackbox VM property.
	    if (null != bbVMs && bbVMs.length() != 0 || null == currentVMsPropValue)
	    {
		// we have to parse it
		if (null != bbVMs && null == currentVMsPropValue
		    || null != bbVMs && null != currentVMsPropValue && !bbVMs.equals(currentVMsPropValue))
		{
		    // Splits on each comma. The list is replaced only when the raw string differs from the
		    // one last stored.
		    final String[] newHosts = bbVMs.split("[,]");

		    currentVMs.clear();

		    for (final String cursor : newHosts)
		    {
			currentVMs.add(cursor);
		    }

		    currentVMsPropValue = bbVMs;

		    if (logger.isLoggable(Level.FINER))
		    {
			logger.logp(Level.FINER, className, "configChanged", "New BB-VM list: " + currentVMs);
		    }
		}
		// else not modified
	    }
	    else
	    {
		// property was removed or emptied: clear the list
		currentVMs.clear();
		currentVMsPropValue = null;
		if (logger.isLoggable(Level.FINER))
		{
		    logger.logp(Level.FINER, className, "configChanged", "Emptying BB-VM list.");
		}
	    }
	}
    }
}
