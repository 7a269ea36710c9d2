/*
 * Holds the Spanish texts, chosen for Spanish locales through the _es suffix, with fallback to the
 * default bundle for any key absent here. Every entry keeps the key and the placeholder numbers of
 * its default counterpart, because callers fill {0}, {1} and so on by position and never by name.
 */
package com.ibm.ws.config.middlewaredescriptor.exceptions;

import java.util.ListResourceBundle;

public class middlewareDescNLS_es extends ListResourceBundle{

   public Object[][] getContents(){
      return resources;
   }

   /**
    * Accented letters such as those in "excepción" and "versión" are written directly into the
    * strings, so the source must be compiled with its matching encoding or they will be garbled.
    * No text contains an apostrophe, so nothing needs escaping. ERROR_ADDING_FOREIGN_SERVER still
    * names the added server {1} before the target {0}.
    */
   private static final Object[][] resources = {
      {"CWMWS0001E", "CWMWS0001E: No se ha encontrado el descriptor de middleware {0}."},
      {"CWMWS0002E", "CWMWS0002E: Se ha encontrado un error al recuperar el descriptor de middleware {0}. La excepción ha sido {1}."},
      {"CWMWS0003E", "CWMWS0003E: Se ha encontrado un error al intentar modificar el descriptor de despliegue {0}.  La excepción ha sido {1}."},
      {"CWMWS0004E", "CWMWS0004E: No se ha encontrado la versión {0} del descriptor de middleware {1}."},
      {"CWMWS0005E", "CWMWS0005E: Se ha encontrado un error recuperando la versión {0} del descriptor de middleware {1}. La excepción ha sido {2}."},
      {"CWMWS0006E", "CWMWS0006E: No se da soporte al descubrimiento para la plataforma de middleware, {0}."},
      {"ERROR_ADDING_FOREIGN_SERVER", "CWMWS0003E: Se ha encontrado un error al intentar añadir el servidor externo {1} al servidor {0}. La excepción ha sido {2}."},
      {"ERROR_FOREIGN_SERVER_ALREADY_EXISTS", "CWMWS0002E: Ya existe el servidor externo {0}. Utilice un nombre exclusivo."},
      {"ERROR_MOVING_FOREIGN_SERVER", "CWMWS0005E: Se ha encontrado un error al intentar mover el servidor externo {0} de la clase de transacción {1} a la clase de transacción {2}. La excepción ha sido {3}."},
      {"ERROR_REMOVING_FOREIGN_SERVER", "CWMWS0006E: Se ha encontrado un error al intentar eliminar el servidor externo {0} de la clase de transacción {1}. La excepción ha sido {2}."},
      {"ERROR_UPDATING_FOREIGN_SERVER", "CWMWS0010E: Se ha encontrado un error al intentar actualizar el servidor externo {0}. La excepción ha sido {1}."},
      {"ERROR_UPDATING_FOREIGN_SERVER_DESCRIPTION", "CWMWS0001E: Se ha encontrado un error al intentar actualizar la descripción del servidor externo {0}. La excepción ha sido {1}."}
   };
}
