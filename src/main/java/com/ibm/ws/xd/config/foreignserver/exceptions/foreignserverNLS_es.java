/*
 * Spanish templates for the seven foreign-server keys, chosen when the catalog locale is Spanish.
 * Every key keeps the same placeholder indexes as the base bundle, so the argument arrays built by
 * ForeignServerException fit each language unchanged.
 */
package com.ibm.ws.xd.config.foreignserver.exceptions;

import java.util.ListResourceBundle;

public class foreignserverNLS_es extends ListResourceBundle {

    /**
     * Hands ListResourceBundle the static key table.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Accented letters are written as Unicode escapes, so the file compiles the same under any
     * source encoding. ERROR_MOVING_FOREIGN_SERVER keeps {1} as the source class and {2} as the
     * destination class.
     */
    private static final Object[][] contents =
        {{"ERROR_ADDING_FOREIGN_SERVER",
          "CWMWS0003E: Se ha encontrado un error al intentar a\u00f1adir el servidor externo {1} al servidor {0}. La excepci\u00f3n ha sido {2}."},
         {"ERROR_FOREIGN_SERVER_ALREADY_EXISTS",
          "CWMWS0002E: Ya existe el servidor externo {0}. Utilice un nombre exclusivo."},
         {"ERROR_FOREIGN_SERVER_NOT_FOUND",
          "CWMWS0004E: No se ha encontrado el servidor externo {0}."},
         {"ERROR_MOVING_FOREIGN_SERVER",
          "CWMWS0005E: Se ha encontrado un error al intentar mover el servidor externo {0} de la clase de transacci\u00f3n {1} a la clase de transacci\u00f3n {2}. La excepci\u00f3n ha sido {3}."},
         {"ERROR_REMOVING_FOREIGN_SERVER",
          "CWMWS0006E: Se ha encontrado un error al intentar eliminar el servidor externo {0} de la clase de transacci\u00f3n {1}. La excepci\u00f3n ha sido {2}."},
         {"ERROR_UPDATING_FOREIGN_SERVER",
          "CWMWS0010E: Se ha encontrado un error al intentar actualizar el servidor externo {0}. La excepci\u00f3n ha sido {1}."},
         {"ERROR_UPDATING_FOREIGN_SERVER_DESCRIPTION",
          "CWMWS0001E: Se ha encontrado un error al intentar actualizar la descripci\u00f3n del servidor externo {0}. La excepci\u00f3n ha sido {1}."}
    };
}
