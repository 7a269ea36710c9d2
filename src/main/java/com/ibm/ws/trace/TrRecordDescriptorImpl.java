/*
 * Describes a trace record type as a list of child type descriptors (fields or nested records),
 * and registers each instance with the manager at construction to get a numeric index. A record
 * either holds its own descriptors or, after reference(), forwards trace level and descriptor
 * lookups to another record. include() copies each descriptor under a new path and then calls
 * doneCreatingTypeDescriptors(), which sets the record's trace level to the lowest level among its
 * direct descriptors.
 */
package com.ibm.ws.trace;

import com.ibm.wsspi.trace.TrRecordDescriptor;
import com.ibm.wsspi.trace.TrTypeDescriptor;

import java.util.ArrayList;
import java.util.Iterator;

public class TrRecordDescriptorImpl
                extends TrTypeDescriptorImpl
                implements TrRecordDescriptor
{
    /**
     * Shared empty array, also passed to toArray so the result has the right element type.
     */
    private static final TrTypeDescriptorImpl[] NO_TYPE_DESCRIPTORS = {};

    private TrRecordDescriptorImpl reference = null;
    /**
     * Stays Integer.MAX_VALUE until doneCreatingTypeDescriptors finds a lower field level, so a
     * record with no descriptors keeps MAX_VALUE.
     */
    private int minTraceLevelOfAnyFields = Integer.MAX_VALUE;
    private int defaultTraceLevel = 1;

    private ArrayList<TrTypeDescriptorImpl> typeDescriptors = new ArrayList<TrTypeDescriptorImpl>();
    /**
     * Rebuilt from the list on every successful add, so getTypeDescriptors can return it without
     * touching the list.
     */
    private TrTypeDescriptorImpl[] typeDescriptorArray = NO_TYPE_DESCRIPTORS;

    private int index = -1;

    public TrRecordDescriptorImpl(String pathName,
                                  TrManagerImpl mgr) {
        super(pathName,
              mgr);
        // The index is the registry size before adding, e.g. the third record registered gets 2;
        // every construction, including dup(), takes a new index.
        index = mgr.registerRecordDescriptor(this);
    }

    public int getTraceLevel() {
        // When this record is a reference, its own computed minimum is ignored.
        if (reference != null) {
            return reference.getTraceLevel();
        }
        return minTraceLevelOfAnyFields;
    }

    public int getDefaultTraceLevel() {
        return defaultTraceLevel;
    }

    public void setDefaultTraceLevel(int level) {
        defaultTraceLevel = level;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int i) {
        index = i;
    }

    public synchronized void addTypeDescriptor(TrTypeDescriptorImpl typeDescriptor) {
        // Null and already-present descriptors (as judged by equals) are ignored, so the array is
        // only rebuilt on a real addition.
        if (typeDescriptor == null) {
            return;
        }

        if (!typeDescriptors.contains(typeDescriptor)) {
            typeDescriptors.add(typeDescriptor);
            typeDescriptorArray = typeDescriptors.toArray(NO_TYPE_DESCRIPTORS);
        }

    }

    public TrTypeDescriptor[] getTypeDescriptors() {
        if (reference != null) {
            return reference.getTypeDescriptors();
        }
        return typeDescriptorArray;
    }

    /**
     * The name defaults to this record's name; the target is fetched or created through the
     * manager, so the same path returns the same record. Only description and default level are
     * copied; descriptors are reached through delegation.
     */
    public TrRecordDescriptorImpl reference(final String parentPath,
                                            String name) {
        if (name == null) {
            name = getName();
        }
        TrRecordDescriptorImpl rd = getMgr().getRecordDescriptor(parentPath,
                                                                 name);
        rd.setDescription(getDescription());
        rd.setDefaultTraceLevel(getDefaultTraceLevel());
        rd.reference = this;
        return rd;
    }

    @Override
    public TrRecordDescriptorImpl include(String parentPath,
                                          String name) {
        if (name == null) {
            name = getName();
        }
        TrRecordDescriptorImpl rd = getMgr().getRecordDescriptor(parentPath,
                                                                 name);
        rd.setDescription(getDescription());
        rd.setDefaultTraceLevel(getDefaultTraceLevel());
        rd.setArray(isArray());
        // Each type descriptor is copied under the new record's path.
        TrTypeDescriptor[] descriptors = getTypeDescriptors();
        for (int i = 0; i < descriptors.length; i++) {
            TrTypeDescriptorImpl typeDescriptor = (TrTypeDescriptorImpl) descriptors[i];
            rd.addTypeDescriptor(typeDescriptor.include(rd.getPath(),
                                                        typeDescriptor.getName()));
        }
        // Must run after all descriptors are added, or the new record's trace level stays
        // MAX_VALUE.
        rd.doneCreatingTypeDescriptors();
        return rd;
    }

    /**
     * Creates a fresh record named parentPath plus this name, copying description and default
     * level but no descriptors.
     */
    public TrTypeDescriptorImpl dup(final String parentPath) {
        String name = Util.makePath(parentPath,
                                    getName());
        TrRecordDescriptorImpl rd = new TrRecordDescriptorImpl(name,
                                                               getMgr());
        rd.setDescription(getDescription());
        rd.setDefaultTraceLevel(getDefaultTraceLevel());
        return rd;
    }

    public void addTraceInfo(int level,
                             int depth,
                             StringBuffer sb) {
        Util.addBeginOpen("record", level, sb);
        Util.addTag("name", getName(), sb);
        Util.addTag("path", getPath(), sb);
        Util.addBeginClose(sb);
        if (getDescription() != null) {
            Util.addSection("description", getDescription(), level + 1, sb);
        }
        // With depth 0 only the header and description are written; children get level + 1 and the
        // same depth.
        if (level < depth) {
            for (TrTypeDescriptorImpl fd : typeDescriptorArray) {
                fd.addTraceInfo(level + 1,
                                depth,
                                sb);
            }
        }
        Util.addEnd("record", level, sb);

    }

    public void toString(StringBuffer sb) {
    }

    /**
     * Only ever lowers the minimum, so calling it again after more adds is safe to repeat.
     */
    public void doneCreatingTypeDescriptors() {
        Iterator i = this.typeDescriptors.iterator();
        while (i.hasNext()) {
            TrTypeDescriptor fd = (TrTypeDescriptorImpl) i.next();
            if (fd.getTraceLevel() < minTraceLevelOfAnyFields) {
                minTraceLevelOfAnyFields = fd.getTraceLevel();
            }
        }

    }
}
