// Stand-in for the application server's archive model (repackaged for this product): calls into the archive tools by
// reflection.
package com.ibm.ws.xd.etools.commonarchive;

public class CompatibilityMapper {
    /** A new object of that type, made by its constructor of those parameter types. */
    public static Object newInstance(Class type, Class[] parameterTypes, Object[] args) {
        try {
            return type.getConstructor(parameterTypes).newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }

    /** A result of the archive tools in this model: an enterprise application they opened is opened here from its directory. */
    public static Object proxyResult(Object result) {
        if (result instanceof com.ibm.etools.commonarchive.EARFile) {
            com.ibm.etools.commonarchive.EARFile ear = (com.ibm.etools.commonarchive.EARFile) result;
            return new EARFile(new java.io.File(ear.getAbsolutePath()), ear.getURI());
        }
        return result;
    }

    /** The result of that static method of the type. */
    public static Object invokeStaticMethod(Class type, String name, Class[] parameterTypes, Object[] args) {
        try {
            return type.getMethod(name, parameterTypes).invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot call " + type.getName() + "." + name, e);
        }
    }
}
