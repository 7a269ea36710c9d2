/*
 * Identifies a configuration element by its tag name plus, where its file type defines one, a key
 * attribute such as name or xmi:id. getElementKey builds these keys to pair old and new children
 * and to test skip sets, so equals and hashCode must agree.
 */
package com.ibm.ws.xd.config.diff;

/**
 * Represent a configuration instance as a unique Key value in a super configuration.
 * 
 */
public class ConfigElementKey {

    private String name;

    private ConfigAttribute keyAttribute;

    public ConfigAttribute getKeyAttribute() {
        return keyAttribute;
    }

    public String getName() {
        return name;
    }

    public void setKeyAttribute(ConfigAttribute keyAttribute) {
        this.keyAttribute = keyAttribute;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean equals(Object obj) {
        if ((obj == null) || (!(obj instanceof ConfigElementKey))) {
            return false;
        }
        ConfigElementKey other = (ConfigElementKey) obj;
        String name1 = this.getName();
        String name2 = other.getName();
        // Both names must be null or equal; the key attributes must then both be null or be equal,
        // so properties keyed name=a never equals properties keyed name=b.
        if ((name1 == null && name2 != null) || (name1 != null && (name2 == null || !name1.equals(name2)))) {
            return false;
        }
        ConfigAttribute attribute1 = other.getKeyAttribute();
        if ((attribute1 == null && this.keyAttribute != null) || (attribute1 != null && this.keyAttribute == null) || (this.keyAttribute != null && attribute1 != null && !(this.keyAttribute.equals(attribute1)))) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Requires name to be set.
        int h = name.hashCode();
        if (keyAttribute != null) {
            h += keyAttribute.hashCode();
        }
        return h;
    }

}
