/*
 * A Runnable that can also be asked to stop, through end().
 */
package com.ibm.wsmm.common;

public interface EndableRunnable
    extends Runnable
{
    public abstract void end();
}
