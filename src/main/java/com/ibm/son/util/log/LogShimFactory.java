package com.ibm.son.util.log;

import java.util.logging.Logger;

public class LogShimFactory
{
    /** A log named after the calling class. */
    public static LogShim createLogShim()
    {
        // RETAIN_CLASS_REFERENCE is required, else getCallerClass throws
        // UnsupportedOperationException.
        Class<?> caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
        return new LogShim(Logger.getLogger(caller.getName()));
    }
}
