// Stand-in for the application server's archive model (repackaged for this product): creates archive open options.
package com.ibm.ws.xd.etools.commonarchive;

import com.ibm.ws.xd.etools.archive.impl.ArchiveOptions;

public class ArchiveOptionsFactory {
    public static ArchiveOptions create() { return new ArchiveOptions(); }
}
