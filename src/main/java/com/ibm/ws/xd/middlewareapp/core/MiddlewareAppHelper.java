package com.ibm.ws.xd.middlewareapp.core;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;

import javax.management.ObjectName;

/**
 * Finds middleware applications, their editions and their modules among the config objects of a session.
 */
public class MiddlewareAppHelper {

    /** The middleware application of that name, or null. */
    public static ObjectName getMiddlewareApp(Session session, String appName) throws ConfigServiceException, ConnectorException {
        return first(query(session, null, "MiddlewareApp", appName));
    }

    /** The editions (managed or not) of a middleware application. */
    public static ObjectName[] getMiddlewareAppEditions(Session session, ObjectName app) throws ConfigServiceException, ConnectorException {
        // The app is passed on as the query scope unchanged, without the null check the
        // single-edition lookup makes.
        return query(session, app, "MiddlewareAppEdition", null);
    }

    /** The edition of that name of a middleware application, or null. */
    public static ObjectName getMiddlewareAppEdition(Session session, ObjectName app, String edition) throws ConfigServiceException, ConnectorException {
        // A null app returns null here, because a null scope would not limit the query to one
        // application.
        return app == null ? null : first(query(session, app, "MiddlewareAppEdition", edition));
    }

    /** The edition of that name of the middleware application of that name, or null. */
    public static ObjectName getMiddlewareAppEdition(Session session, String appName, String edition) throws ConfigServiceException, ConnectorException {
        // Chains the two lookups, so an unknown application name gives null rather than throwing.
        return getMiddlewareAppEdition(session, getMiddlewareApp(session, appName), edition);
    }

    /** The module of that name of an edition, or null. */
    public static ObjectName getMiddlewareModule(Session session, ObjectName edition, String moduleName) throws ConfigServiceException, ConnectorException {
        return edition == null ? null : first(query(session, edition, "MiddlewareModule", moduleName));
    }

    private static ObjectName[] query(Session session, ObjectName scope, String type, String name) throws ConfigServiceException, ConnectorException {
        // The process's config service is reused when one exists. Otherwise a local one is
        // created, and a creation failure is rethrown as ConfigServiceException with the same
        // message.
        ConfigService configService = ConfigServiceFactory.getConfigService();
        try {
            if (configService == null) {
                configService = ConfigServiceFactory.createConfigService(true, null);
            }
        } catch (AdminException e) {
            throw new ConfigServiceException(e, e.getMessage());
        }
        // A null name matches objects of the type whatever their name, which is how all editions
        // are listed.
        return configService.queryConfigObjects(session, scope, ConfigServiceHelper.createObjectName(null, type, name), null);
    }

    private static ObjectName first(ObjectName[] names) {
        // When several objects match, the first one returned is used. No match gives null.
        return names.length == 0 ? null : names[0];
    }
}
