// Stand-in for the application server's buffered writer.
package com.ibm.ws.webservices.utils;

import java.io.Writer;

public class BufferedWriter extends java.io.BufferedWriter {
    public BufferedWriter(Writer out) { super(out); }
}
