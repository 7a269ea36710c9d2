// Stand-in for the application server's middleware application config model: where a module is deployed.
package com.ibm.websphere.models.config.middlewareapp;

import com.ibm.websphere.models.config.base.ConfigObject;

public class MiddlewareTarget extends ConfigObject {
}
