/*
 * Declares an empty package-private class with no members.
 */
package com.ibm.wsmm.util;

class BinaryHeapClosure {
}
