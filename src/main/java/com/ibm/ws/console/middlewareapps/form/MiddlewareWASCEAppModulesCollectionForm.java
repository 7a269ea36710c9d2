/*
 * A collection form that adds no fields or methods to AbstractCollectionForm.
 */
package com.ibm.ws.console.middlewareapps.form;

import com.ibm.ws.console.core.form.AbstractCollectionForm;

public class MiddlewareWASCEAppModulesCollectionForm extends AbstractCollectionForm {
}
