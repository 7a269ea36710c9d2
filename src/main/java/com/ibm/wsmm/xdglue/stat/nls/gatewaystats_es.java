/*
 * Supplies Spanish text for the gateway statistics keys, chosen by ResourceBundle.getBundle for
 * Spanish locales through the _es suffix, with the default gatewaystats class as its parent for
 * any key not found here. It covers the same 19 metrics, each as a label key and a .desc key, and
 * writes accented letters as Unicode escapes so the source stays ASCII. Unlike the other bundles,
 * it packs some pairs onto one line; this has no effect on lookup, since only the key strings
 * matter.
 */
package com.ibm.wsmm.xdglue.stat.nls;

import java.util.ListResourceBundle;

/**
 * Must remain public, with the implicit public no-argument constructor, so that getBundle can
 * create it by class name.
 */
public class gatewaystats_es extends ListResourceBundle {

    /**
     * Returns the static array itself. ListResourceBundle copies its pairs into a map on the first
     * lookup, where a repeated key would keep the later value and a null key or value would raise
     * NullPointerException.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Several entries share a line and some long values sit on the following line. Each inner
     * array must still hold exactly a String key followed by its text, since ListResourceBundle
     * reads element 0 as the key and element 1 as the value. The executingInt label and .desc
     * differ in wording, while every other pair repeats its text. The key set should match the
     * default bundle so that no Spanish lookup quietly falls back to English.
     */
    private static final Object[][] resources = { { "gradeStats.arrivals", "N\u00famero de peticiones que han llegado al ODR" },
            { "gradeStats.arrivals.desc", "N\u00famero de peticiones que han llegado al ODR" },
            { "gradeStats.departs", "N\u00famero de peticiones asignadas desde el ODR al servidor" },
            { "gradeStats.departs.desc", "N\u00famero de peticiones asignadas desde el ODR al servidor" },
            { "gradeStats.dropped", "N\u00famero de peticiones descartadas en el ODR" },
            { "gradeStats.dropped.desc", "N\u00famero de peticiones descartadas en el ODR" },
            { "gradeStats.serviced", "N\u00famero de peticiones devueltas del servidor" },
            { "gradeStats.serviced.desc", "N\u00famero de peticiones devueltas del servidor" },
            { "gradeStats.resptm", "Suma de tiempos de respuesta" }, { "gradeStats.resptm.desc", "Suma de tiempos de respuesta" },
            { "gradeStats.waittm", "Suma de tiempos de espera en cola" },
            { "gradeStats.waittm.desc", "Suma de tiempos de espera en cola" },
            { "gradeStats.servicetm", "Suma de tiempos de servicio" }, { "gradeStats.servicetm.desc", "Suma de tiempos de servicio" },
            { "gradeStats.resptm2", "Suma de los cuadrados del tiempo de respuesta" },
            { "gradeStats.resptm2.desc", "Suma de los cuadrados del tiempo de respuesta" },
            { "gradeStats.servicetm2", "Suma de los cuadrados del tiempo de servicio" },
            { "gradeStats.servicetm2.desc", "Suma de los cuadrados del tiempo de servicio" },
            { "gradeStats.qlen", "Suma de longitudes de cola en cada llegada" },
            { "gradeStats.qlen.desc", "Suma de longitudes de cola en cada llegada" },
            { "gradeStats.currentLen", "La integral de longitud de cola, en unidades de milisegundos * peticiones" },
            { "gradeStats.currentLen.desc",
                            "La integral de longitud de cola, en unidades de milisegundos * peticiones" },
            { "gradeStats.lengthInt", "Integral, sobre el tiempo, de la longitud de cola" },
            { "gradeStats.lengthInt.desc", "Integral, sobre el tiempo, de la longitud de cola" },
            { "gradeStats.executingInt", "Integral, sobre el tiempo, del n\u00famero de ejecuciones" },
            { "gradeStats.executingInt.desc", "Integral, sobre el tiempo, del n\u00famero de peticiones ejecutadas" },
            { "gradeStats.abvgoal", "N\u00famero de respuestas por encima del umbral de tiempo de respuesta" },
            { "gradeStats.abvgoal.desc", "N\u00famero de respuestas por encima del umbral de tiempo de respuesta" },
            { "gradeStats.proc1tm",
                            "La suma, sobre las peticiones asignadas durante el intervalo del que se informa, del tiempo (ms) entre la decisi\u00f3n de sacar de la cola y el tiempo que el c\u00f3digo ARFM ha calculado para sacar de la cola." },
            { "gradeStats.proc1tm.desc",
                            "La suma, sobre las peticiones asignadas durante el intervalo del que se informa, del tiempo (ms) entre la decisi\u00f3n de sacar de la cola y el tiempo que el c\u00f3digo ARFM ha calculado para sacar de la cola." },
            { "gradeStats.timedOut", "El n\u00famero de peticiones que se han devuelto, durante el intervalo del que se informa, debido a un tiempo de espera de servicio que se ha excedido." },
            { "gradeStats.timedOut.desc", "El n\u00famero de peticiones que se han devuelto, durante el intervalo del que se informa, debido a un tiempo de espera de servicio que se ha excedido." },
            { "gradeStats.erred", "El n\u00famero de peticiones que se han devuelto, durante el intervalo del que se informa, con un indicador de error." },
            { "gradeStats.erred.desc", "El n\u00famero de peticiones que se han devuelto, durante el intervalo del que se informa, con un indicador de error." },
            { "gradeStats.respOutTime", "La suma, sobre las peticiones que se han devuelto durante el intervalo del que se informa debido a un tiempo de espera de servicio que se ha excedido, del tiempo de respuesta de la petici\u00f3n." },
            { "gradeStats.respOutTime.desc", "La suma, sobre las peticiones que se han devuelto durante el intervalo del que se informa debido a un tiempo de espera de servicio que se ha excedido, del tiempo de respuesta de la petici\u00f3n." },
            { "gradeStats.serviceOutTime", "La suma, sobre las peticiones que se han devuelto durante el intervalo del que se informa debido a un tiempo de espera de servicio que se ha excedido, del tiempo de servicio de la petici\u00f3n." },
            { "gradeStats.serviceOutTime.desc", "La suma, sobre las peticiones que se han devuelto durante el intervalo del que se informa debido a un tiempo de espera de servicio que se ha excedido, del tiempo de servicio de la petici\u00f3n." } };
}
