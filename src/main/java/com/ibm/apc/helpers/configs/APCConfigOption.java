package com.ibm.apc.helpers.configs;

/** A named setting with a default, settable from its text form. */
public abstract class APCConfigOption<T> {
    private final String name;
    private final T defaultValue;
    /**
     * Volatile, so a value set on one thread is seen by readers on other threads without locking.
     */
    private volatile T value;

    protected APCConfigOption(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    protected abstract T parse(String s);

    public String getName() {
        return name;
    }

    public T get() {
        return value;
    }

    /** @return whether the value changed; a malformed text throws NumberFormatException */
    public boolean setFromString(String s) {
        // Parsed before the field is touched, so bad text leaves the old value in place; null text
        // throws NullPointerException.
        T v = parse(s.trim());
        boolean changed = !v.equals(value);
        value = v;
        return changed;
    }

    /** @return whether the value changed */
    public boolean resetToDefault() {
        boolean changed = !defaultValue.equals(value);
        value = defaultValue;
        return changed;
    }

    public String toString() {
        return name + "=" + value;
    }
}
