/*
 * Gives Spanish text for the XHAD1000I to XHAD1033E messages of the standby deployment manager add
 * and remove commands, matched by ResourceBundle.getBundle for es or any es_ country locale, with
 * hadmgrconfig as parent. A lookup checks this table first, then the parent, so an ID left out
 * here would still print in English rather than fail. The values are MessageFormat-style patterns:
 * the caller passes arguments in the order of their {n} numbers, not the order they appear in the
 * Spanish sentence.
 */
package com.ibm.ws.xd.admin.hadmgr.nls;

import java.util.ListResourceBundle;

/**
 * The accented letters, ñ and other non-ASCII characters are literal in the source, so javac must
 * read the file in the encoding it was saved in.
 */
public class hadmgrconfig_es extends ListResourceBundle {

    /**
     * In the two usage texts, XHAD1000I and XHAD1006I, the option flags such as -hostname,
     * -configRoot and -uniquePort are identical to hadmgrconfig, and only the angle-bracket value
     * names are translated. Through java.text.MessageFormat, XHAD1027E with "HTTP", "9080" and
     * "nodoA" yields "XHAD1027E: HTTP 9080 entra en conflicto con un puerto existente en nodoA";
     * passing fewer than three arguments leaves the trailing {2} in the output as is.
     */
    private static final Object[][] resources = {

            { "XHAD1000I",  "XHAD1000I: Uso: xd_hadmgrAdd -hostname <host_gestor_despliegue_principal> [-port <puerto_SOAP_gestor_despliegue_principal>]" +
                    " -configRoot <vía_acceso_completa_configuración_compartida>" +
                    " -workspaceRoot <vía_acceso_completa_espacio_trabajo> [-proxyServerJmxSoapAddress <host_JMX_SOAP>:<puerto_JMX_SOAP> ]" +
                    "[-proxyServerHttpPort <puerto_HTTP> <puerto_seguro_HTTP> ][-uniquePort] [-user <ID_usuario>] [-password <contraseña>]" +
                    " [-quiet] [-logfile <nombre_archivo>] [-replacelog] [-trace] [-help]"
            },

            { "XHAD1001I", "XHAD1001I: Conectando con el host del gestor de despliegue principal {0} mediante el puerto {1}" },

            { "XHAD1002I", "XHAD1002I: Comenzar a añadir el nodo de gestor de despliegue en espera {0} a la célula {1}" },

            { "XHAD1003I", "XHAD1003I: El nodo del gestor de despliegue en espera {0} se ha añadido de forma satisfactoria a la célula {1}" },

            { "XHAD1004I", "XHAD1004I: Reinicie el gestor de despliegue activo en el nodo {0}" },

            { "XHAD1005I", "XHAD1005I: Reinicie el direccionador On Demand {0}" },
            
            { "XHAD1006I",  "XHAD1006I: Uso: xd_hadmgrRemove -hostname <host_gestor_despliegue_principal> [-port <puerto_SOAP_gestor_despliegue_principal>]" +
                    " [-user <ID_usuario>] [-password <contraseña>] [-quiet] [-logfile <nombre_archivo>] [-replacelog] [-trace] [-help]"
            },
        
            { "XHAD1007I", "XHAD1007I: Comenzar la supresión del nodo de gestor de despliegue en espera {0} de la célula {1}" },

            { "XHAD1008I", "XHAD1008I: El nodo del gestor de despliegue en espera {0} se ha eliminado de forma satisfactoria a la célula {1}" },  
        
            { "XHAD1011E", "XHAD1011E: Faltan parámetros obligatorios" },

            { "XHAD1012E", "XHAD1012E: Ya hay en curso otra operación xd_hadmgrAdd, xd_hadmgrRemove, addNode o removeNode. Trate de realizar esta operación más adelante." },

            { "XHAD1013E", "XHAD1013E: No se ha podido encontrar el texto del ID de mensaje {0}." },

            { "XHAD1014E", "XHAD1014E: El host y el puerto especificados no señalan a ningún gestor de despliegue." },

            { "XHAD1015E", "XHAD1015E: El nodo {0} ya existe en la célula del gestor de despliegue principal {1}." },

            { "XHAD1016E", "XHAD1016E: El nodo {0} no satisface la versión necesaria mínima de {1}" },

            { "XHAD1017E", "XHAD1017E: El grupo principal al que pertenece el gestor de despliegue principal no contiene ningún direccionador On Demand." },

            { "XHAD1018E", "XHAD1018E: Se ha producido un error durante xd_hadmgrAdd." },

            { "XHAD1019E", "XHAD1019E: No se puede leer la configuración en {0}" },

            { "XHAD1020E", "XHAD1020E: Ha surgido un problema al leer la configuración del gestor de despliegue principal: {0}" },

            { "XHAD1021E", "XHAD1021E: El nodo {0} no existe existe en la célula del gestor de despliegue principal {1}." },

            { "XHAD1022E", "XHAD1022E: No se puede eliminar el último gestor de despliegue de la célula {0}." },

            { "XHAD1023E", "XHAD1023E: No se puede eliminar el gestor de despliegue principal de la célula {0}." },
            
            { "XHAD1024E", "XHAD1024E: Se ha producido un error durante xd_hadmgrRemove." },
        
            { "XHAD1025I", "XHAD1025I: Retrotrayendo a la configuración original." },
            
            { "XHAD1026E", "XHAD1026E: Se ha producido un error durante la retrotracción." },
            
            { "XHAD1027E", "XHAD1027E: {0} {1} entra en conflicto con un puerto existente en {2}" },
            
            { "XHAD1028I", "XHAD1028I: Se ha asignado {0} al puerto {1}" },
            
            { "XHAD1029I", "XHAD1029I: Actualizando los puntos finales en el direccionador On Demand {0}" },

            { "XHAD1030I", "XHAD1030I: Actualizando los puntos finales del gestor de despliegue del nodo {0}" },
            
            { "XHAD1031E",  "XHAD1031E: Se necesita la opción {0} para poder crear el primer gestor de despliegue en espera" },
            
            { "XHAD1032E", "XHAD1032E: El gestor de despliegue en espera está en ejecución. Detenga el gestor de despliegue en espera, y vuelva a ejecutar el mandato." },
        
            { "XHAD1033E", "XHAD1033E: Ha surgido un problema al leer la configuración del gestor de despliegue en espera: {0}" }

    };

    /**
     * Returns the static array itself; changes made to it after the first lookup are not seen,
     * because ListResourceBundle has already copied the pairs into its own map.
     */
    public Object[][] getContents() {
        return resources; 
    }

}
