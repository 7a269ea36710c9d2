/*
 * Supplies message patterns for the pt locale, covering middleware descriptor lookup and update
 * errors and foreign server add, move, remove and update errors. The class keeps one static array,
 * which ListResourceBundle reads through getContents to build the lookup used by getString.
 * Placeholders are numbered and filled by position at format time, so callers pass arguments in
 * index order. A ResourceBundle.getBundle request for pt_BR falls back to this bundle for any key
 * that the pt_BR bundle cannot supply.
 */
package com.ibm.ws.config.middlewaredescriptor.exceptions;

import java.util.ListResourceBundle;

/**
 * The _pt suffix ties this class to the Portuguese language with no country. It therefore sits
 * between the more specific pt_BR bundle and the base name in the lookup chain.
 */
public class middlewareDescNLS_pt extends ListResourceBundle {

    /**
     * Returns the same static array on every call, with no copy. ListResourceBundle turns it into
     * its lookup, and a null key or value in any row makes that step throw.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each row is a key and a pattern. The CWMWS code at the start of each pattern is literal
     * text, so the key and the printed code can differ. Formatting ERROR_MOVING_FOREIGN_SERVER
     * with ("fs1", "A", "B", e) gives a message about moving foreign server fs1 from transaction
     * class A to B, with the exception text in {3}.
     */
    private static final Object[][] resources = {
                                                  {
                                                    "CWMWS0001E",
                                                    "CWMWS0001E: The middleware descriptor, {0}, was not found."
                                                  },
                                                  {
                                                    "CWMWS0002E",
                                                    "CWMWS0002E: Encountered an error retrieving middleware descriptor {0}. Exception was {1}. "
                                                  },
                                                  {
                                                    "CWMWS0003E",
                                                    "CWMWS0003E: Encountered an error attempting to modify middleware descriptor {0}. Exception was {1}."
                                                  },
                                                  {
                                                    "CWMWS0004E",
                                                    "CWMWS0004E: The descriptor for version, {0}, of middleware descriptor, {1}, was not found."
                                                  },
                                                  {
                                                    "CWMWS0005E",
                                                    "CWMWS0005E: Encountered an error retrieving the version descriptor, {0}, of middleware descriptor {1}. Exception was {2}. "
                                                  },
                                                  {
                                                    "CWMWS0006E",
                                                    "CWMWS0006E: Discovery for middleware platform, {0}, is not supported."
                                                  },
                                                  {
                                                    "ERROR_ADDING_FOREIGN_SERVER",
                                                    "CWMWS0003E: Encountered an error attempting to add the foreign server {1} to server {0}. Exception was {2}."
                                                  },
                                                  {
                                                    "ERROR_FOREIGN_SERVER_ALREADY_EXISTS",
                                                    "CWMWS0002E: The foreign server, {0}, already exists.  Please use a unique name."
                                                  },
                                                  {
                                                    "ERROR_MOVING_FOREIGN_SERVER",
                                                    "CWMWS0005E: Encountered an error attempting to move foreign server {0} from transaction class {1} to transaction class {2}. Exception was {3}."
                                                  },
                                                  {
                                                    "ERROR_REMOVING_FOREIGN_SERVER",
                                                    "CWMWS0006E: Encountered an error attempting to remove foreign server {0} from transaction class {1}. Exception was {2}."
                                                  },
                                                  {
                                                    "ERROR_UPDATING_FOREIGN_SERVER",
                                                    "CWMWS0010E: Encountered an error attempting to update foreign server {0}.  Exception was {1}."
                                                  },
                                                  {
                                                    "ERROR_UPDATING_FOREIGN_SERVER_DESCRIPTION",
                                                    "CWMWS0001E: Encountered an error attempting to update the description for foreign server {0}. Exception was {1}."
                                                  },
    };
}
