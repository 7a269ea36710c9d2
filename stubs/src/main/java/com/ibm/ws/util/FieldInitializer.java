// Stand-in for the application server's field initializer: sets an object's static and instance fields from system
// properties named <class name>.<field name>, converted to the field's type.
package com.ibm.ws.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class FieldInitializer {
    public static void initFromSystemProperties(Object target) {
        for (Field f : target.getClass().getDeclaredFields()) {
            String value = System.getProperty(target.getClass().getName() + "." + f.getName());
            if (null == value || Modifier.isFinal(f.getModifiers())) {
                continue;
            }
            try {
                f.setAccessible(true);
                Class<?> t = f.getType();
                Object v = t == String.class ? value : t == int.class || t == Integer.class ? Integer.valueOf(value)
                        : t == long.class || t == Long.class ? Long.valueOf(value)
                        : t == boolean.class || t == Boolean.class ? Boolean.valueOf(value) : null;
                if (null != v) {
                    f.set(Modifier.isStatic(f.getModifiers()) ? null : target, v);
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                // left as it was
            }
        }
    }
}
