/*
 * Empty package-private class with no fields or methods.
 */
package com.ibm.wsmm.policing;

class ArfmEmergencySensorClosure
{
}
