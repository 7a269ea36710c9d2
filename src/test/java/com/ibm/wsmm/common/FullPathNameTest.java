/*
 * Checks the full-path-name command-line entry point by capturing what it prints to standard
 * output, then spot-checks parsing a name relative to a cell and taking the cell out of a full
 * name.
 */
package com.ibm.wsmm.common;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class FullPathNameTest {

    /** The CLI parses each name, later ones relative to the one before, and prints its parent. */
    @Test
    public void mainPrintsNamesAndParents() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // Standard output goes to a buffer and is restored in finally, so a failing main cannot
        // leave later tests printing into it.
        System.setOut(new PrintStream(out, true));
        try {
            FullPathName.main(new String[] { "cellA:clusterB", "x" });
        } finally {
            System.setOut(old);
        }
        // Carriage returns are stripped so the expected text also matches where the line separator
        // is CRLF.
        assertEquals("n[0] = cellA:clusterB\nparent = cellA\nn[1] = cellA:x\nparent = cellA\n",
                out.toString().replace("\r", ""));
        assertEquals("cellA:clusterB", FullPathName.parseWrtCell("cellA", "clusterB").fqName);
        assertEquals("cellA", FullPathName.cellOf("cellA:clusterB"));
    }
}
