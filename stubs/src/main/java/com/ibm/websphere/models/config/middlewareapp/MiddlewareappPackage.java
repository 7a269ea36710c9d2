// Stand-in for the application server's middleware application config model package (namespace http:///middlewareapp.ecore).
package com.ibm.websphere.models.config.middlewareapp;

import com.ibm.websphere.models.config.base.ConfigPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * Builds apps, abstract targets with server and cluster kinds, web modules holding targets, and
 * abstract editions holding state and modules, subtyped managed and unmanaged.
 */
public class MiddlewareappPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///middlewareapp.ecore";
    public static final MiddlewareappPackage eINSTANCE = new MiddlewareappPackage();

    private MiddlewareappPackage() {
        super("middlewareapp", eNS_URI, MiddlewareappFactory.eINSTANCE);
        EClass app = type(MiddlewareApp.class);
        attribute(app, "name", STRING);
        attribute(app, "type", STRING);
        EClass target = type(MiddlewareTarget.class);
        target.setAbstract(true);
        EClass serverTarget = type(MiddlewareServerTarget.class, target);
        attribute(serverTarget, "nodeName", STRING);
        attribute(serverTarget, "serverName", STRING);
        EClass clusterTarget = type(MiddlewareClusterTarget.class, target);
        attribute(clusterTarget, "clusterName", STRING);
        EClass module = type(MiddlewareModule.class);
        attribute(module, "name", STRING);
        EClass webModule = type(MiddlewareWebModule.class, module);
        attribute(webModule, "contextRoot", STRING);
        attribute(webModule, "virtualHostName", STRING);
        contain(webModule, "targets", target, true);
        EClass edition = type(MiddlewareAppEdition.class);
        edition.setAbstract(true);
        attribute(edition, "name", STRING);
        attribute(edition, "alias", STRING);
        attribute(edition, "state", enumType(MiddlewareAppEditionState.class));
        contain(edition, "modules", module, true);
        type(ManagedMiddlewareAppEdition.class, edition);
        type(UnmanagedMiddlewareAppEdition.class, edition);
    }
}
