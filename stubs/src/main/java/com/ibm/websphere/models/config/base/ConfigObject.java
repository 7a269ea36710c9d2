// Stand-in for the application server's config model objects: the base class of every hand-written model type.
package com.ibm.websphere.models.config.base;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * How a config model package is written on this base (see also ConfigPackage, ConfigFactory, ConfigResource):
 * <pre>
 * // one plain class per model type (no interface/impl pair), getters and setters by feature name:
 * public class Rules extends ConfigObject {
 *     public String getName() { return (String) get("name"); }
 *     public void setName(String value) { set("name", value); }
 *     public int getPriority() { return (Integer) get("priority"); }   // EINT attribute, 0 when unset
 *     public EList getMatchRules() { return list("matchRules"); }       // many-valued feature
 * }
 * // one factory, its singleton created here (it must not touch the package while its class initialises):
 * public class RulesFactory extends ConfigFactory {
 *     public static final RulesFactory eINSTANCE = new RulesFactory();
 *     public Rules createRules() { return create(RulesPackage.eINSTANCE, Rules.class); }
 * }
 * // one package: builds its EClasses in the constructor and registers itself under its namespace URI:
 * public class RulesPackage extends ConfigPackage {
 *     public static final String eNS_URI = "http:///rules.ecore";
 *     public static final RulesPackage eINSTANCE = new RulesPackage();
 *     private RulesPackage() {
 *         super("rules", eNS_URI, RulesFactory.eINSTANCE);
 *         EClass rules = type(Rules.class);                       // EClass named after the Java class
 *         attribute(rules, "name", STRING);
 *         contain(rules, "matchRules", WorkClassPackage.eINSTANCE.type("MatchRule"), true);
 *     }
 *     public RulesFactory getRulesFactory() { return RulesFactory.eINSTANCE; }
 * }
 * </pre>
 * Supertypes: {@code type(ApplicationServer.class, ProcessPackage.eINSTANCE.type("Component"))} with the Java class
 * extending the Java supertype. Enums: a Java enum implementing {@code org.eclipse.emf.common.util.Enumerator},
 * declared with {@code enumType(WorkClassType.class)}. Cross-package references must not form a cycle of packages.
 * Finally, one line per package in stubs/src/main/resources/META-INF/config-models.properties,
 * {@code com.ibm.websphere.models.config.rules.RulesPackage = http:///rules.ecore}, so that
 * {@code EPackage.Registry.INSTANCE.getEPackage(nsURI)} finds the package once {@link ConfigPackage#registerAll()} ran
 * (the workspace, the config repository and the launchers call it; documents then load and save as XMI through
 * {@link ConfigResource}).
 */
public class ConfigObject extends DynamicEObjectImpl {

    protected EStructuralFeature feature(String name) {
        EStructuralFeature feature = eClass().getEStructuralFeature(name);
        if (feature == null) {
            throw new IllegalArgumentException(eClass().getName() + " has no feature " + name);
        }
        return feature;
    }

    protected Object get(String name) { return eGet(feature(name)); }

    protected void set(String name, Object value) { eSet(feature(name), value); }

    protected EList list(String name) { return (EList) eGet(feature(name)); }

    protected boolean isSet(String name) { return eIsSet(feature(name)); }
}
