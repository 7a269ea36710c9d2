// Stand-in for the application server's evaluation context: the object an expression is evaluated against (for
// example a request) and the indexed property values of the language.
package com.ibm.wsspi.expr;

import java.util.Collections;
import java.util.List;

public class EvaluationContext {
    private Object object;
    private List<Object> indexedMap;

    public Object getObject() { return object; }
    public void setObject(Object object) { this.object = object; }
    public void setIndexedMap(List<Object> indexedMap) { this.indexedMap = indexedMap; }

    public void clear() {
        object = null;
        if (indexedMap != null) Collections.fill(indexedMap, null);
    }
}
