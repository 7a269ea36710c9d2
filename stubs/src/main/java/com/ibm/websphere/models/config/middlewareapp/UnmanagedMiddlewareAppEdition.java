// Stand-in for the application server's middleware application config model: an edition on servers outside the cell.
package com.ibm.websphere.models.config.middlewareapp;

public class UnmanagedMiddlewareAppEdition extends MiddlewareAppEdition {
}
