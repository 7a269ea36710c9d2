package com.ibm.son.util;

import java.io.OutputStream;

/** Wraps a stream, e.g. in a compressing one. */
public interface OutputStreamTransformer
{
    /**
     * May return os itself, as Util.idWrap does.
     */
    OutputStream transform(OutputStream os);
}
