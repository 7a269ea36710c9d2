/*
 * A Struts form with no properties beyond those of ActionForm.
 */
package com.ibm.ws.console.middlewareapps.form;

import org.apache.struts.action.ActionForm;

public class MiddlewareAppsRemoveSplatForm extends ActionForm {
}
