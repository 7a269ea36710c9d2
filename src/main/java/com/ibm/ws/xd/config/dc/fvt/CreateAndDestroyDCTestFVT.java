/*
 * An empty public class with no fields or methods, only the implicit default constructor.
 */
package com.ibm.ws.xd.config.dc.fvt;

public class CreateAndDestroyDCTestFVT {

}
