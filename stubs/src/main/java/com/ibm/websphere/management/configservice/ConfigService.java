// Stand-in for the application server's config service: config objects of a session's workspace, named by ObjectNames.
package com.ibm.websphere.management.configservice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.management.ObjectName;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.models.config.base.ConfigResource;
import com.ibm.ws.management.configservice.MOFUtil;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.ContextResourceSet;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * A concrete class in this stub, unlike the application server, where ConfigService is an
 * interface.
 */
public class ConfigService {
    /** The session whose workspace only reads the config root: it is never saved. */
    private static final Session MASTER = new Session("", false);

    /**
     * The config objects named by a containment path such as "Node=n1:Server=s1", "Cell" or "ServerCluster=c1": each
     * step is a type (and name) of an object held by the previous step's object, inside its document or in a document
     * of its context or a context below it.
     */
    public ObjectName[] resolve(Session session, String containmentPath) throws ConfigServiceException, ConnectorException {
        List<EObject[]> objects = objects(session);
        List<EObject> found = null;
        for (String step : containmentPath.split(":")) {
            String[] typeAndName = step.split("=", 2);
            List<EObject> next = new ArrayList<>();
            for (EObject[] object : objects) {
                if (matches(object[0], typeAndName[0], typeAndName.length > 1 && !typeAndName[1].isEmpty() ? typeAndName[1] : null)
                        && (found == null || heldBy(object, found, objects))) {
                    next.add(object[0]);
                }
            }
            found = next;
        }
        ObjectName[] names = new ObjectName[found.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = MOFUtil.createObjectName(found.get(i));
        }
        return names;
    }

    /** Saves the session's workspace to the config root; the config repository's listeners hear of each changed document. */
    public void save(Session session, boolean overwriteOnConflict) throws ConfigServiceException, ConnectorException {
        // overwriteOnConflict is ignored in this stub; the real service uses it to decide whether
        // changes overwrite documents changed meanwhile.
        try {
            WorkspaceHelper.getWorkspace(session).synch(null);
        } catch (WorkSpaceException e) {
            throw new ConfigServiceException(e, e.getMessage());
        }
    }

    /** Drops the session's workspace and its unsaved changes. */
    public void discard(Session session) throws ConfigServiceException, ConnectorException {
        try {
            WorkSpaceManagerFactory.getManager().removeWorkSpace(session.toString());
        } catch (WorkSpaceException e) {
            throw new ConfigServiceException(e, e.getMessage());
        }
    }

    private static boolean matches(EObject object, String type, String name) {
        boolean typeMatches = object.eClass().getName().equals(type);
        for (EClass superType : object.eClass().getEAllSuperTypes()) {
            typeMatches |= superType.getName().equals(type);
        }
        return typeMatches && (name == null || name.equals(ConfigResource.attribute(object, "name")));
    }

    /** Whether one of the holders holds the object: in its document, or as a document root over the object's context. */
    private static boolean heldBy(EObject[] object, List<EObject> holders, List<EObject[]> objects) {
        for (EObject holder : holders) {
            if (holder != object[0] && EcoreUtil.isAncestor(holder, object[0])) {
                return true;
            }
            if (holder.eContainer() == null) {
                String holderContext = ((ContextResourceSet) holder.eResource().getResourceSet()).getContext().getURI();
                String objectContext = ((ContextResourceSet) object[0].eResource().getResourceSet()).getContext().getURI();
                if (holder.eResource() != object[0].eResource()
                        && (objectContext.equals(holderContext) || objectContext.startsWith(holderContext + "/"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every object of every document of the session's workspace (without a session: of the config root), as loaded there;
     * the templates are not part of the configuration.
     */
    private static List<EObject[]> objects(Session session) throws ConfigServiceException {
        List<EObject[]> objects = new ArrayList<>();
        try {
            collect(WorkspaceHelper.getWorkspace(session == null ? MASTER : session).getRootContext(), objects);
        } catch (WorkSpaceException e) {
            throw new ConfigServiceException(e, e.getMessage());
        } finally {
            if (session == null) {
                try {
                    WorkSpaceManagerFactory.getManager().removeWorkSpace(MASTER.toString());
                } catch (WorkSpaceException e) {
                    throw new ConfigServiceException(e, e.getMessage());
                }
            }
        }
        return objects;
    }

    /** The objects of a type (the pattern's _Websphere_Config_Data_Type, and its name if given) held by scope (all when null). */
    public ObjectName[] queryConfigObjects(Session session, ObjectName scope, ObjectName pattern, javax.management.QueryExp query)
            throws ConfigServiceException, ConnectorException {
        // The query argument is ignored in this stub, unlike the real service, which keeps only
        // the objects that match it.
        String type = ConfigServiceHelper.getConfigDataType(pattern);
        String name = ConfigServiceHelper.getDisplayName(pattern);
        name = name != null && name.startsWith("\"") ? ObjectName.unquote(name) : name;
        List<EObject[]> objects = objects(session);
        List<EObject> holders = new ArrayList<>();
        if (scope != null) {
            String document = scope.getKeyProperty(SystemAttributes._WEBSPHERE_CONFIG_DATA_ID); // a document scope holds its root objects
            document = document != null && document.startsWith("\"") ? ObjectName.unquote(document) : document;
            for (EObject[] object : objects) {
                ObjectName each = MOFUtil.createObjectName(object[0]);
                String id = each.getKeyProperty(SystemAttributes._WEBSPHERE_CONFIG_DATA_ID);
                id = id.startsWith("\"") ? ObjectName.unquote(id) : id;
                if (each.equals(scope) || document != null && !document.contains("#") && object[0].eContainer() == null
                        && id.startsWith(document + "#")) {
                    holders.add(object[0]);
                }
            }
        }
        List<ObjectName> found = new ArrayList<>();
        for (EObject[] object : objects) {
            if ((type == null || matches(object[0], type, name)) && (scope == null || heldBy(object, holders, objects))) {
                found.add(MOFUtil.createObjectName(object[0]));
            }
        }
        return found.toArray(new ObjectName[0]);
    }

    /** The objects an object refers to or holds under that name: its feature of that name, else the held objects of that type. */
    public ObjectName[] getRelationship(Session session, ObjectName object, String relationship) throws ConfigServiceException, ConnectorException {
        EObject eObject = object(session, object);
        if (eObject.eClass().getEStructuralFeature(relationship) == null) {
            return queryConfigObjects(session, object, ConfigServiceHelper.createObjectName(null, relationship), null);
        }
        Object value = eObject.eGet(eObject.eClass().getEStructuralFeature(relationship));
        List<ObjectName> related = new ArrayList<>();
        for (Object each : value instanceof List ? (List) value : value == null ? new ArrayList() : java.util.Collections.singletonList(value)) {
            related.add(MOFUtil.createObjectName((EObject) each));
        }
        return related.toArray(new ObjectName[0]);
    }

    /** An attribute's value: a String, Integer, Boolean..., the ObjectName of a config object, or a List of them; null if unset. */
    public Object getAttribute(Session session, ObjectName object, String attribute) throws ConfigServiceException, ConnectorException {
        EObject eObject = object(session, object);
        org.eclipse.emf.ecore.EStructuralFeature feature = eObject.eClass().getEStructuralFeature(attribute);
        if (feature == null) {
            return ConfigResource.attribute(eObject, attribute);
        }
        Object value = eObject.eGet(feature);
        if (value instanceof List) {
            List<Object> values = new ArrayList<>();
            for (Object each : (List) value) {
                values.add(each instanceof EObject ? MOFUtil.createObjectName((EObject) each) : each);
            }
            return values;
        }
        return value instanceof EObject ? MOFUtil.createObjectName((EObject) value) : value;
    }

    public Object getAttribute(Session session, ObjectName object, String attribute, boolean withDefaults) throws ConfigServiceException, ConnectorException {
        // withDefaults is ignored in this stub; the real service returns default values for unset
        // attributes when it is true.
        return getAttribute(session, object, attribute);
    }

    /** The values of the attributes named (each as getAttribute gives it), in that order; null names all attributes. */
    public javax.management.AttributeList getAttributes(Session session, ObjectName object, String[] attributes, boolean withDefaults)
            throws ConfigServiceException, ConnectorException {
        // withDefaults is ignored here as well.
        if (attributes == null) {
            attributes = object(session, object).eClass().getEAllAttributes().stream().map(a -> a.getName()).toArray(String[]::new);
        }
        javax.management.AttributeList values = new javax.management.AttributeList();
        for (String attribute : attributes) {
            values.add(new javax.management.Attribute(attribute, getAttribute(session, object, attribute)));
        }
        return values;
    }

    /** Sets attributes (a String value converted to the attribute's type; ObjectNames for references) and saves the document. */
    public void setAttributes(Session session, ObjectName object, javax.management.AttributeList attributes) throws ConfigServiceException, ConnectorException {
        set(session, object(session, object), attributes);
    }

    /**
     * Creates an object of that type in the parent's feature of that name (a new document of the parent's context named after
     * the type when the parent has no such feature), with the given attributes; its ObjectName.
     */
    public ObjectName createConfigData(Session session, ObjectName parent, String attributeName, String type,
            javax.management.AttributeList attributes) throws ConfigServiceException, ConnectorException {
        EObject holder = object(session, parent);
        org.eclipse.emf.ecore.EStructuralFeature feature = holder.eClass().getEStructuralFeature(attributeName);
        EClass eClass = null;
        if (feature != null && (type == null || ((EClass) feature.getEType()).getName().equals(type))) {
            eClass = (EClass) feature.getEType();
        }
        for (Object nsURI : new ArrayList<>(org.eclipse.emf.ecore.EPackage.Registry.INSTANCE.keySet())) {
            try {
                org.eclipse.emf.ecore.EClassifier classifier = org.eclipse.emf.ecore.EPackage.Registry.INSTANCE.getEPackage((String) nsURI).getEClassifier(type);
                if (eClass == null && classifier instanceof EClass && (feature == null || ((EClass) feature.getEType()).isSuperTypeOf((EClass) classifier))) {
                    eClass = (EClass) classifier;
                }
            } catch (RuntimeException e) {
                // a package that cannot be loaded here
            }
        }
        if (eClass == null) {
            throw new ConfigServiceException("unknown config type " + type);
        }
        EObject created = EcoreUtil.create(eClass);
        if (feature == null) {
            Resource document = holder.eResource().getResourceSet().createResource(URI.createURI(type.toLowerCase() + ".xml"));
            document.getContents().add(created);
        } else if (feature.isMany()) {
            ((List) holder.eGet(feature)).add(created);
        } else {
            holder.eSet(feature, created);
        }
        set(session, created, attributes);
        return MOFUtil.createObjectName(created);
    }

    /** Removes the object and the references to it from its document (the document goes with its only root) and saves. */
    public void deleteConfigData(Session session, ObjectName object) throws ConfigServiceException, ConnectorException {
        EObject eObject = object(session, object);
        Resource document = eObject.eResource();
        EcoreUtil.delete(eObject, true);
        try {
            if (document.getContents().isEmpty()) {
                document.delete(null);
            } else {
                document.save(null);
            }
        } catch (java.io.IOException e) {
            throw new ConfigServiceException(e, e.getMessage());
        }
    }

    /** The object an ObjectName of this service names, in the session's workspace (context|document#id). */
    private static EObject object(Session session, ObjectName name) throws ConfigServiceException {
        String id = name.getKeyProperty(SystemAttributes._WEBSPHERE_CONFIG_DATA_ID);
        id = id != null && id.startsWith("\"") ? ObjectName.unquote(id) : id;
        try {
            RepositoryContext context = WorkspaceHelper.getWorkspace(session == null ? MASTER : session).findContext(id.substring(0, id.indexOf('|')));
            Resource document = context.getResourceSet().getResource(URI.createURI(id.substring(id.indexOf('|') + 1, id.indexOf('#'))), true);
            EObject object = document.getEObject(id.substring(id.indexOf('#') + 1));
            if (object == null) {
                throw new ConfigServiceException("no config object " + name);
            }
            return object;
        } catch (WorkSpaceException | RuntimeException e) {
            throw new ConfigServiceException(e, "no config object " + name);
        }
    }

    private static void set(Session session, EObject object, javax.management.AttributeList attributes) throws ConfigServiceException {
        for (Object each : attributes) {
            javax.management.Attribute attribute = (javax.management.Attribute) each;
            org.eclipse.emf.ecore.EStructuralFeature feature = object.eClass().getEStructuralFeature(attribute.getName());
            if (feature == null) {
                throw new ConfigServiceException(object.eClass().getName() + " has no attribute " + attribute.getName());
            }
            Object value = attribute.getValue();
            if (value instanceof javax.management.AttributeList && feature instanceof org.eclipse.emf.ecore.EReference
                    && ((org.eclipse.emf.ecore.EReference) feature).isContainment()) {
                EObject held = EcoreUtil.create((EClass) feature.getEType()); // a held object given by its attributes
                if (feature.isMany()) {
                    ((List) object.eGet(feature)).add(held);
                } else {
                    object.eSet(feature, held);
                }
                set(session, held, (javax.management.AttributeList) value);
                continue;
            }
            if (feature instanceof org.eclipse.emf.ecore.EReference) {
                List<EObject> targets = new ArrayList<>();
                for (Object target : value instanceof List ? (List) value : java.util.Collections.singletonList(value)) {
                    targets.add(object(session, (ObjectName) target));
                }
                value = feature.isMany() ? targets : targets.get(0);
            } else if (value instanceof String && feature.getEType().getInstanceClass() != String.class) {
                value = EcoreUtil.createFromString((org.eclipse.emf.ecore.EDataType) feature.getEType(), (String) value);
            }
            if (feature.isMany()) {
                ((List) object.eGet(feature)).clear();
                ((List) object.eGet(feature)).addAll((List) value);
            } else {
                object.eSet(feature, value);
            }
        }
        try {
            object.eResource().save(null);
        } catch (java.io.IOException e) {
            throw new ConfigServiceException(e, e.getMessage());
        }
    }

    private static void collect(RepositoryContext context, List<EObject[]> objects) throws WorkSpaceException {
        for (Object document : context.getResourceNames()) {
            if (((String) document).endsWith(".xml")) {
                try {
                    Resource resource = context.getResourceSet().getResource(URI.createURI((String) document), true);
                    for (Iterator<EObject> i = resource.getAllContents(); i.hasNext();) {
                        objects.add(new EObject[] {i.next()});
                    }
                } catch (RuntimeException e) {
                    // not a config document
                }
            }
        }
        for (Object child : context.getChildren()) {
            if (!"templates".equals(String.valueOf(((RepositoryContext) child).getType()))) {
                collect((RepositoryContext) child, objects);
            }
        }
    }
}
