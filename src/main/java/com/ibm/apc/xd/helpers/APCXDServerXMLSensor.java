/*
 * Watches configuration repository changes and tells registered consumers which server's
 * server.xml changed. One shared sensor is handed out by getInstance, which counts references
 * through APCSingletonHelper; unhook removes a reference, and reallyUnhook clears the shared
 * instance. Consumers register through subscribe. onChangeCompletion splits each changed document
 * path into cell, node and server names and, for change type 2, passes a ServerKey for that server
 * to each consumer's configChanged.
 */
package com.ibm.apc.xd.helpers;

import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.container.state.config.ConfigurationSensor;

import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class APCXDServerXMLSensor extends ConfigurationSensor
      implements APCSingletonHelper.APCSingletonUnhookCallback
{
	private static final String fullClassName =
		 APCXDServerXMLSensor.class.getName() ;
    private static final String className = null ;
    private static final Logger logger = Logger.getLogger(fullClassName, className);
    
    private static APCXDServerXMLSensor instance = null ;
    private static APCSingletonHelper singletonHelper = new APCSingletonHelper();

    /**
     * Implements the singleton pattern.
     *
     * @return The singleton instance.
     */
    public static synchronized APCXDServerXMLSensor getInstance()
    {
        // The first call, or the first after reallyUnhook has cleared the field, builds a new
        // sensor and resets the helper with it; every call, including that one, then adds one
        // reference.
        if ( null == instance )
        {
            instance = new APCXDServerXMLSensor();
            singletonHelper.reset( instance );
        }
        singletonHelper.inc();
        return instance;
    }

    /**
     * Releases one reference to this singleton.
     * It is the caller's obligation to ensure that ::unhook() is called an
     * equal number of times as the number of calls to ::getInstance().
     */
    public synchronized void unhook()
    {
    	// The decrement runs under the class lock, the lock getInstance holds, so it cannot
    	// interleave with creating the instance or counting references.
    	synchronized ( APCXDServerXMLSensor.class ) 
    	{
			singletonHelper.dec();
    	}
    }
    
    public void reallyUnhook()
    {
        if ( logger.isLoggable( Level.FINER ) )
      	{
         	logger.entering( className, "reallyUnhook" );
      	}

      	// Clearing the static field makes the next getInstance build and reset a fresh sensor.
      	instance = null;

        if ( logger.isLoggable( Level.FINER ) )
      	{
         	logger.exiting( className, "reallyUnhook" );
      	}
    }

    private APCXDServerXMLSensor()
    {
    }
    
    public void subscribe( APCXDServerXMLConsumer consumer )
    {
        synchronized ( APCXDServerXMLSensor.class ) {
        	// Registration goes through the static instance under the class lock, the same lock
        	// under which onChangeCompletion checks the consumer count.
        	instance.registerConsumer( consumer );        	
        }
    }
    
    public void unsubscribe( APCXDServerXMLConsumer consumer )
    {
        synchronized ( APCXDServerXMLSensor.class )
        {
        	instance.deregisterConsumer( consumer );
        }
    }
    
    public void onChangeCompletion( ConfigRepositoryEvent event )
    {
        // With no consumers the whole event is dropped without parsing or logging; only this count
        // is read under the lock, and the parsing below runs without it.
        boolean hasConsumers = true;
    	synchronized ( APCXDServerXMLSensor.class ) {
    		hasConsumers = (consumers.size() > 0); 
    	}
        
        if ( hasConsumers ) {
    	
    		if ( logger.isLoggable( Level.FINER ) ) {
    			logger.entering( className, "onChangeCompletion" );
    		}
    	
    		ConfigChangeNotifier changes[] = event.getChanges();
    		if ( null != changes )
    		{
    			// Each change URI is checked token by token against
    			// cells/<cell>/nodes/<node>/servers/<server>/server.xml, and any mismatch skips to
    			// the next change. Example with local cell c1:
    			// cells/c1/nodes/n1/servers/s1/server.xml yields node n1 and server s1, while
    			// cells/c1/nodes/n1/serverindex.xml fails the servers check.
    			changeLoop:
    			for ( int j = 0; j < changes.length; ++j )
    			{
    				if ( logger.isLoggable( Level.FINER ) ) {
    					logger.logp( Level.FINER, className, "onChangeCompletion", 
    						"Document changed: " + changes[j].getUri() );
    				}
    			
    				// expected path: cells/<cell>/nodes/<node>/servers/<server>/server.xml
    				StringTokenizer tokens = new StringTokenizer( changes[j].getUri(), "/" );
    				// StringTokenizer returns no empty tokens, so leading or doubled slashes do
    				// not shift the positions checked below.
    				if ( ! tokens.hasMoreTokens() )
    				{
    					continue;
    				}
    			
    				if ( ! tokens.nextToken().equals( "cells" ) )
    				{
    					continue;
    				}
    			
    				// The URI's cell must equal the local cell reported by the admin service;
    				// changes in any other cell are skipped.
    				String cellName = AdminServiceFactory.getAdminService().getCellName();
    				if ( ! ( tokens.hasMoreTokens()
    							&& tokens.nextToken().equals( cellName ) )
    				)
    				{
    					continue;
    				}
    			
    				if ( ! ( tokens.hasMoreTokens()
    							&& tokens.nextToken().equals( "nodes" ) )
    				)
    				{
    					continue;
    				}
    			
    				if ( ! tokens.hasMoreTokens() )
    				{
    					continue;
    				}
    			
    				String nodeName = tokens.nextToken();
    				if ( nodeName.equals( "" ) )
    				{
    					continue;
    				}
    			
    				if ( ! ( tokens.hasMoreTokens()
    							&& tokens.nextToken().equals( "servers" ) ) 
    				)
    				{
    					continue;
    				}
    			
    				if ( ! tokens.hasMoreTokens() )
    				{
    					continue;
    				}
    			
    				String serverName =  tokens.nextToken();
    				if ( serverName.equals( "" ) )
    				{
    					continue;
    				}
    			
    				if ( ! ( tokens.hasMoreTokens()
    							&& tokens.nextToken().equals( "server.xml" ) )
    				)
    				{
    					continue;
    				}
    			
    				if ( logger.isLoggable( Level.FINER ) ) {
    					logger.logp( Level.FINER, className, "onChangeCompletion", 
    						"Config change detected for server " + cellName + "/" + nodeName + "/" + serverName );
    				}
    			
    				int type = changes[j].getChangeType();
    				switch ( type )
    				{
    					// Only change type 2 notifies consumers; each such server in the event
    					// is reported.
    					case 2:
    						ServerKey key = new ServerKey( cellName, nodeName, serverName );
    						notifyMMConsumers( key );
    						break;
    					default:
    						break;
    				} //switch
    			}
    		}
    	
    		if ( logger.isLoggable( Level.FINER ) ) {
    			logger.exiting( className, "onChangeCompletion" );
    		}
        }
    }
    
	/**
	 *  Notifies consumers of the underlying event
	 */
	private void notifyMMConsumers( ServerKey key )
	{
		// One try covers the whole loop, so an exception from one consumer stops delivery to the
		// consumers after it and is passed to FFDCShim.
		try
		{
			// Entries of the inherited consumer collection that do not implement
			// APCXDServerXMLConsumer are skipped.
			for (Object o : consumers)
			{
				if ( o instanceof APCXDServerXMLConsumer )
				{
					APCXDServerXMLConsumer consumer = (APCXDServerXMLConsumer) o;
					consumer.configChanged( key );
				}
			}
		}
		catch ( Exception e )
		{
			FFDCShim.processException( e,
					fullClassName + "." + "notifyConsumers", "262" );
		}
	}

    /**
     * Consumers of the APCXDServerXMLSensor should implement this interface
     */
	public interface APCXDServerXMLConsumer extends ConfigurationSensor.ConfigConsumer 
    {
    	/**
    	 * Receives the cell, node and server whose server.xml changed with change type 2.
    	 */
    	public void configChanged( ServerKey key ) ;
    }
}
