// Stand-in for the application server's config model packages: builds a package's EClasses by hand and registers them.
package com.ibm.websphere.models.config.base;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/** Base of every model package; see ConfigObject for the pattern. */
public class ConfigPackage extends EPackageImpl {
    public static final EDataType STRING = EcorePackage.Literals.ESTRING;
    public static final EDataType INT = EcorePackage.Literals.EINT;
    public static final EDataType LONG = EcorePackage.Literals.ELONG;
    public static final EDataType BOOLEAN = EcorePackage.Literals.EBOOLEAN;

    private static boolean registered;

    /**
     * A generated EMF package freezes itself once its init() has built it, but this one is never
     * frozen. The constructor also puts it in the global registry before the subclass has added
     * any classifier.
     */
    protected ConfigPackage(String name, String nsURI, EFactory factory) {
        super(factory);
        setName(name);
        setNsPrefix(name);
        setNsURI(nsURI);
        EPackage.Registry.INSTANCE.put(nsURI, this);
    }

    /** Registers every package listed in the META-INF/config-models.properties resources, loaded when first asked for. */
    public static synchronized void registerAll() {
        if (registered) {
            return;
        }
        registered = true;
        try {
            Enumeration<URL> lists = ConfigPackage.class.getClassLoader().getResources("META-INF/config-models.properties");
            while (lists.hasMoreElements()) {
                Properties models = new Properties();
                try (InputStream in = lists.nextElement().openStream()) {
                    models.load(in);
                }
                for (Map.Entry<Object, Object> model : models.entrySet()) {
                    String className = ((String) model.getKey()).trim();
                    for (String name : ((String) model.getValue()).split(",")) { // its namespace, then other names code and documents use
                    String nsURI = name.trim();
                    if (!EPackage.Registry.INSTANCE.containsKey(nsURI)) {
                        EPackage.Registry.INSTANCE.put(nsURI, new EPackage.Descriptor() {
                            public EPackage getEPackage() {
                                try {
                                    return (EPackage) Class.forName(className).getField("eINSTANCE").get(null);
                                } catch (ReflectiveOperationException e) {
                                    throw new IllegalStateException("cannot load model package " + className, e);
                                }
                            }

                            public EFactory getEFactory() { return getEPackage().getEFactoryInstance(); }
                        });
                    }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the config model list", e);
        }
    }

    /** The EClass of this package with the given name. */
    public EClass type(String name) {
        // EPackage.getEClassifier gives null for an unknown name, but this method throws
        // IllegalArgumentException instead. It also throws when the name belongs to an enum or a
        // data type rather than a class.
        EClassifier type = getEClassifier(name);
        if (!(type instanceof EClass)) {
            throw new IllegalArgumentException(getName() + " has no class " + name);
        }
        return (EClass) type;
    }

    /** Declares a model type named after its Java class (call setAbstract(true) on the result for an abstract one). */
    protected EClass type(Class<? extends ConfigObject> javaClass, EClass... superTypes) {
        EClass type = EcoreFactory.eINSTANCE.createEClass();
        type.setName(javaClass.getSimpleName());
        type.setInstanceClass(javaClass);
        for (EClass superType : superTypes) {
            type.getESuperTypes().add(superType);
        }
        getEClassifiers().add(type);
        return type;
    }

    /** Declares an enum type from a Java enum whose constants are the literals. */
    protected <E extends Enum<E> & Enumerator> EEnum enumType(Class<E> javaEnum) {
        EEnum type = EcoreFactory.eINSTANCE.createEEnum();
        type.setName(javaEnum.getSimpleName());
        type.setInstanceClass(javaEnum);
        for (E constant : javaEnum.getEnumConstants()) {
            EEnumLiteral literal = EcoreFactory.eINSTANCE.createEEnumLiteral();
            literal.setName(constant.getName());
            literal.setLiteral(constant.getLiteral());
            literal.setValue(constant.getValue());
            literal.setInstance(constant);
            type.getELiterals().add(literal);
        }
        getEClassifiers().add(type);
        return type;
    }

    protected EAttribute attribute(EClass owner, String name, EDataType type) { return attribute(owner, name, type, false); }

    protected EAttribute attribute(EClass owner, String name, EDataType type, boolean many) {
        EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
        attribute.setEType(type);
        return add(owner, attribute, name, many);
    }

    /** A contained object (or list of them): saved inside the owner's document. */
    protected EReference contain(EClass owner, String name, EClass type, boolean many) {
        EReference reference = EcoreFactory.eINSTANCE.createEReference();
        reference.setEType(type);
        reference.setContainment(true);
        return add(owner, reference, name, many);
    }

    /** A plain reference to an object held elsewhere (saved as its id / href). */
    protected EReference reference(EClass owner, String name, EClass type, boolean many) {
        EReference reference = EcoreFactory.eINSTANCE.createEReference();
        reference.setEType(type);
        return add(owner, reference, name, many);
    }

    private <F extends EStructuralFeature> F add(EClass owner, F feature, String name, boolean many) {
        feature.setName(name);
        feature.setUpperBound(many ? EStructuralFeature.UNBOUNDED_MULTIPLICITY : 1);
        owner.getEStructuralFeatures().add(feature);
        return feature;
    }
}
