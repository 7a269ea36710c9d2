/*
 * Declares an empty class with no fields, methods or state.
 */
package com.ibm.wsmm.grm.gui;

/**
 * Package-private, so only classes in this package can reference it.
 */
class CeUtilsClosure
{
}
