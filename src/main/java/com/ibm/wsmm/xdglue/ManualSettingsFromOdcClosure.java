/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ibm.wsmm.xdglue;

class ManualSettingsFromOdcClosure {}
