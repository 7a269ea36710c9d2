package com.ibm.ws.trace;

/**
 * Creates the named entries of the trace hierarchy. A new entry joins its parent group; the parent
 * group is created when missing. An entry whose parent is a record is added to it by whoever defines
 * the record.
 */
public enum TrNameFactory {
    Group("group", TrGroupImpl.class),
    RecordDescriptor("record", TrRecordDescriptorImpl.class),
    FieldDescriptor("field", TrFieldDescriptorImpl.class);

    private final String name;
    private final Class<? extends TrNameImpl> nameClass;

    TrNameFactory(String name, Class<? extends TrNameImpl> nameClass) {
        this.name = name;
        this.nameClass = nameClass;
    }

    public String getName() {
        return name;
    }

    public Class<? extends TrNameImpl> getNameClass() {
        return nameClass;
    }

    public TrNameImpl createName(String pathName, TrManagerImpl mgr) {
        // Creating a record descriptor also registers it in the manager's registry, so it takes an
        // index.
        TrNameImpl item = (this == Group) ? new TrGroupImpl(pathName, mgr)
                        : (this == RecordDescriptor) ? new TrRecordDescriptorImpl(pathName, mgr)
                        : new TrFieldDescriptorImpl(pathName, mgr);
        String parentPath = Util.getParentPath(pathName);
        // A null parent path means a top-level entry, which joins the root group.
        TrNameImpl parent = (parentPath == null) ? (TrNameImpl) mgr.getRootGroup() : mgr.getName(parentPath);
        if (parent == null) {
            // A missing parent is created as a group, and that call creates its own missing
            // ancestors the same way.
            parent = mgr.getGroup(parentPath);
        }
        // Nothing is added here when the parent is a record or a field.
        if (parent instanceof TrGroupImpl) {
            ((TrGroupImpl) parent).add(item);
        }
        return item;
    }

    public static String objectToName(TrNameImpl item) {
        for (TrNameFactory factory : values()) {
            // Classes must match exactly; an unrecognised class falls back to its fully qualified
            // class name.
            if (factory.nameClass == item.getClass()) {
                return factory.name;
            }
        }
        return item.getClass().getName();
    }
}
