// Stand-in for the application server's config documents: an XMI resource whose objects all get an xmi:id.
package com.ibm.websphere.models.config.base;

import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EPackageRegistryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.emf.ecore.xml.type.AnyType;

/**
 * A config document (cell.xml, rules.xml, ...) read and written as XMI; see ConfigObject for the model pattern.
 * Documents of a model nobody wrote yet still load (as generic objects whose attributes {@link #attribute} reads) and
 * save back unchanged.
 */
public class ConfigResource extends XMIResourceImpl {
    private static final ExtendedMetaData METADATA =
            new BasicExtendedMetaData(new EPackageRegistryImpl(EPackage.Registry.INSTANCE));

    public ConfigResource(URI uri) {
        super(uri);
        setEncoding("UTF-8");
        setTrackingModification(true);
        getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, METADATA);
        getDefaultLoadOptions().put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
        getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, METADATA);
    }

    @Override
    protected boolean useUUIDs() { return true; }

    /** The value of a config object's attribute, also for generic objects of a model nobody wrote; null if absent. */
    public static Object attribute(EObject object, String name) {
        EStructuralFeature feature = object.eClass().getEStructuralFeature(name);
        if (feature != null) {
            return object.eGet(feature);
        }
        if (object instanceof AnyType) {
            for (Iterator<FeatureMap.Entry> i = ((AnyType) object).getAnyAttribute().iterator(); i.hasNext();) {
                FeatureMap.Entry entry = i.next();
                if (entry.getEStructuralFeature().getName().equals(name)) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    /** Creates ConfigResources; the workspace and the config repository register it for every document. */
    public static class Factory extends ResourceFactoryImpl {
        public static final Factory INSTANCE = new Factory();

        static {
            ConfigPackage.registerAll();
        }

        @Override
        public Resource createResource(URI uri) { return new ConfigResource(uri); }
    }
}
