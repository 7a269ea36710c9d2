package com.ibm.ws.console.xdcore.controller;

import com.ibm.ws.console.core.controller.PreferenceController;

/** The controller of the XD collection preferences layout: it hands over the preferences as the console's does. */
public class XDPreferenceController extends PreferenceController {
}
