/*
 * Provides Spanish text for the middleware server and descriptor message IDs defined in the
 * default middlewareserverNLS bundle. ResourceBundle.getBundle chooses it for Spanish locales and
 * falls back to the default bundle, as this bundle's parent, for any key not listed here. Callers
 * format 0420I to 0423I with the same two arguments in every locale, so the placeholder indices
 * here must not be renumbered.
 */
package com.ibm.ws.xd.middlewareserver;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so the rows below become a key map the first time any key is looked
 * up, and that map is reused afterwards.
 */
public class middlewareserverNLS_es extends ListResourceBundle {

    /**
     * Widens the method to public and returns the static array itself. A null key or value in a
     * row would cause NullPointerException while the map is built.
     */
    @Override
    public Object[][] getContents() {
        // The static field is set during class loading, before this instance method can be
        // reached, so its later declaration is fine.
        return resources;
    }

    private static final Object[][] resources = {
            { "CWMWS0401I", "Utilice estos mandatos para recuperar informaci\u00F3n o controlar servidores de middleware." },
            { "CWMWS0402I", "Utilice este mandato para mostrar informaci\u00F3n sobre el tipo de servidor de un servidor de middleware." },
            { "CWMWS0403I", "Utilice este mandato para mostrar informaci\u00F3n sobre el servidor de middleware." },
            { "CWMWS0404I", "Utilice este mandato para mostrar todos los tipos servidor de middleware." },
            { "CWMWS0405I", "Utilice este mandato para mostrar el tipo de servidor de un servidor de middleware." },
            { "CWMWS0406I", "Nombre de servidor" }, { "CWMWS0407I", "Nombre de nodo" },
            { "CWMWS0408I", "Utilice este mandato para mostrar todos los servidores del tipo de servidor especificado. Si no se especifica un tipo de servidor, se muestran todos los servidores." },
            { "CWMWS0409I", "Tipo de servidor" }, { "CWMWS0410I", "Nombre de nodo" },
            { "CWMWS0411I", "Nombre del servidor de middleware" },
            { "CWMWS0412I", "Utilice este mandato para iniciar un servidor de middleware." },
            { "CWMWS0413I", "Utilice este mandato para detener un servidor de middleware." },
            { "CWMWS0420I", "CWMWS0420I: Se ha terminado de iniciar el servidor de middleware \"{0}\" en el nodo \"{1}\"" },
            { "CWMWS0421I", "CWMWS0421I: Se produjo un error al iniciar el servidor de middleware \"{0}\" en el nodo \"{1}\"" },
            { "CWMWS0422I", "CWMWS0422I: Se ha terminado de detener el servidor de middleware \"{0}\" en el nodo \"{1}\"" },
            { "CWMWS0423I", "CWMWS0423I: Se produjo un error al detener el servidor de middleware \"{0}\" en el nodo \"{1}\"" },
            { "CWMWS0424I", "Utilice este mandato para ejecutar una operaci\u00F3n en un servidor de middleware." },
            { "CWMWS0425I", "Operaci\u00F3n" },
            { "CWMWS0426I", "Utilice este mandato para crear un servidor de middleware." },
            { "CWMWS0427I", "Utilice este mandato para suprimir un servidor de middleware." },
            { "CWMWS0428I", "Utilice este mandato para modificar una propiedad en un servidor de middleware." },
            { "CWMWS0429I", "Clave de la propiedad" }, { "CWMWS0430I", "Valor de la propiedad" },
            { "CWMWS0501I", "Utilice estos mandatos para recuperar informaci\u00F3n o controlar descriptores de middleware." },
            { "CWMWS0502I", "Utilice este mandato para listar los nombres de todos los descriptores de middleware instalados." },
            { "CWMWS0503I", "Utilice este mandato para mostrar el contenido del descriptor de middleware especificado." },
            { "CWMWS0504I", "Nombre del descriptor de middleware." }, 
            { "CWMWS0505I", "Utilice este mandato para modificar intervalo de descubrimiento del descriptor de middleware especificado." },
            { "CWMWS0506I", "El nuevo intervalo para el descubrimiento (\"-1\" significa que no se ejecutar\u00E1 el descubrimiento autom\u00E1tico, \"0\" significa que \u00FAnicamente se ejecutar\u00E1 en el inicio del agente, un entero positivo mayor que 0 es el intervalo en que se ejecutar\u00E1 el sensor de descubrimiento)." },
            { "CWMWS0507I", "Las unidades para el intervalo de descubrimiento (\"msec\",\"sec\",\"mins\",\"hrs\",\"days\"). Si no se especifica, el valor por omisi\u00F3n es \"msec\". \u00DAnicamente se aplica cuando se especifica un intervalo >0." },
            { "CWMWS0508I", "Utilice este mandato para modificar una propiedad de una versi\u00F3n espec\u00EDfica de la plataforma de middleware que el descriptor representa. Si no se especifica una versi\u00F3n, se actualizar\u00E1 la versi\u00F3n por omisi\u00F3n (\"default\")." },
            { "CWMWS0509I", "Versi\u00F3n de middleware a la que se aplica esta actualizaci\u00F3n de propiedad. Si no se especifica, se actualizar\u00E1 la versi\u00F3n por omisi\u00F3n (\"default\")." },
            { "CWMWS0510I", "Nombre plenamente cualificado de la propiedad que se actualiza." },
            { "CWMWS0511I", "El nuevo valor de propiedad." },
            { "CWMWS0512I", "Utilice este mandato para listar las versiones que tienen informaci\u00F3n espec\u00edfica proporcionada en el descriptor de middleware." }

    };

}
