package com.ibm.ws.xd.config.diff;

/**
 * One difference between two configuration elements: an attribute (ConfigAttributeDiff) or a child
 * element (ConfigElementDiff) that was added (operation 0), removed (1) or modified (2).
 */
public abstract class ConfigNodeDiff {

    /**
     * Used for ConfigAttributeDiff instances.
     */
    public static final int TYPE_ATTRIBUTE = 0;

    /**
     * Used for ConfigElementDiff instances.
     */
    public static final int TYPE_ELEMENT = 1;

    /**
     * An unset type stays 0, which reads as TYPE_ATTRIBUTE.
     */
    private int type;

    /**
     * 0 added, 1 removed, 2 modified; no constants exist for these, and an unset value reads as
     * added.
     */
    private int operation;

    /** Key of the element the difference belongs to. */
    private ConfigElementKey elementKey;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public ConfigElementKey getElementKey() {
        return elementKey;
    }

    public void setElementKey(ConfigElementKey elementKey) {
        this.elementKey = elementKey;
    }
}
