/*
 * Declares an empty package-private class with no members.
 */
package com.ibm.apc.controller.mapbuild;

class APCConstraintPrunerClosure
{}
