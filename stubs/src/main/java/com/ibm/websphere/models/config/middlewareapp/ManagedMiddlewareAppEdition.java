// Stand-in for the application server's middleware application config model: an edition whose servers the cell manages.
package com.ibm.websphere.models.config.middlewareapp;

public class ManagedMiddlewareAppEdition extends MiddlewareAppEdition {
}
