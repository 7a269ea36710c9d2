package com.ibm.ws.console.policyconfiguration.form;

/** The service policy being created by the wizard, step by step. */
public class CreateServiceClassStep1Form extends ServiceClassDetailForm {
}
