/*
 * Pairs an InputStream with a string naming its location; both are fixed at construction.
 */
package com.ibm.wsmm.common;

import java.io.InputStream;

public class LocatedInputStream
{
    public final InputStream stream;
    public final String loc;

    public LocatedInputStream(InputStream x, String loc)
    {
        this.stream = x;
        this.loc = loc;
    }
}
