package com.ibm.ws.xd.config.diff;

import org.w3c.dom.Element;

/**
 * A child element found in only one of the two compared elements; it is added to or removed from the
 * member element whose key is the parent element key.
 */
public class ConfigElementDiff extends ConfigNodeDiff {

    /**
     * The child present under only one of the two compared elements; null until setElement is
     * called.
     */
    private Element element;

    /**
     * Set apart from the inherited elementKey; each has its own setter and is filled on its own.
     */
    private ConfigElementKey parentElementKey;

    public Element getElement() {
        return element;
    }

    public void setElement(Element element) {
        this.element = element;
    }

    public ConfigElementKey getParentElementKey() {
        return parentElementKey;
    }

    public void setParentElementKey(ConfigElementKey parentElementKey) {
        this.parentElementKey = parentElementKey;
    }
}
