// Stand-in for the application server's console preference controller: hands the collection's preferences (the tile
// attribute "preferences") to the preferences layout as the request attribute "preferences".
package com.ibm.ws.console.core.controller;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.ControllerSupport;

public class PreferenceController extends ControllerSupport {
    public void perform(ComponentContext tiles, HttpServletRequest request, HttpServletResponse response, ServletContext context) {
        request.setAttribute("preferences", tiles.getAttribute("preferences"));
    }
}
