// Stand-in for the application server's config model factories: creates the Java class declared for an EClass.
package com.ibm.websphere.models.config.base;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/** Base of every model factory; see ConfigObject for the pattern. */
public class ConfigFactory extends EFactoryImpl {

    @Override
    public EObject create(EClass eClass) {
        // Unlike EMF's EFactoryImpl, no check that eClass is in this factory's package, so any
        // factory builds any concrete type.
        if (eClass.isAbstract()) {
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is abstract");
        }
        ConfigObject object;
        try {
            Class<?> type = eClass.getInstanceClass();
            object = type == null ? new ConfigObject() : (ConfigObject) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + eClass.getName(), e);
        }
        object.eSetClass(eClass);
        return object;
    }

    /** Creates the model type named like the Java class in the given package. */
    public <T> T create(ConfigPackage ePackage, Class<T> type) { return type.cast(create(ePackage.type(type.getSimpleName()))); }

    @Override
    public Object createFromString(EDataType eDataType, String value) {
        if (eDataType instanceof EEnum && value != null) {
            EEnumLiteral literal = ((EEnum) eDataType).getEEnumLiteralByLiteral(value);
            if (literal != null) {
                return literal.getInstance();
            }
        }
        return super.createFromString(eDataType, value);
    }

    @Override
    public String convertToString(EDataType eDataType, Object value) {
        if (eDataType instanceof EEnum && value instanceof Enumerator) {
            return ((Enumerator) value).getLiteral();
        }
        return super.convertToString(eDataType, value);
    }
}
