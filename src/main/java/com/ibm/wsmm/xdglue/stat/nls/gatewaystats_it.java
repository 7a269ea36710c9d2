/*
 * Holds the Italian texts for the same request statistics: arrivals at the ODR, dispatches to
 * servers, drops, timeouts, errors, sums and squared sums of response and service times, and
 * queue-length integrals. ResourceBundle.getBundle serves these texts for Italian locales. Each of
 * the 19 metrics has a plain key and a .desc key. The key set is the same one the French and
 * Japanese bundles in this package use, so a caller can switch locale without changing any key.
 */
package com.ibm.wsmm.xdglue.stat.nls;

import java.util.ListResourceBundle;

/**
 * The _it suffix is what ties this class to Italian locales during getBundle's candidate search,
 * for example it_IT falling back to it. The implicit public no-argument constructor is what lets
 * getBundle instantiate the class reflectively.
 */
public class gatewaystats_it extends ListResourceBundle {
    /**
     * The ListResourceBundle base class calls this to fill its key table, once per instance, the
     * first time a lookup or a key listing needs it. After that, getString, getObject and getKeys
     * are answered from the table, not from this method.
     */
    public Object[][] getContents() {
        return resources;
    }
    /**
     * Rows are {key, text} pairs, and every value is a String. getObject returns a value as Object
     * and getString casts it to String, so a value of another type placed here would make
     * getString throw ClassCastException. Texts containing '' show a single apostrophe only when
     * formatted with MessageFormat. The executingInt pair is the only one whose short and .desc
     * texts differ; in every other pair the two texts are the same, so editing one usually means
     * editing both. The trailing comma after the last row adds no entry.
     */
    private static final Object[][] resources = {
        { 
                "gradeStats.abvgoal",
                "Numero di richieste che superano la soglia del tempo di risposta"
        },
        {
                "gradeStats.abvgoal.desc",
                "Numero di richieste che superano la soglia del tempo di risposta"
        },
        { 
                "gradeStats.arrivals",
                "Numero di richieste ricevute da ODR"
        },
        { 
                "gradeStats.arrivals.desc",
                "Numero di richieste ricevute da ODR"
        },
        { 
                "gradeStats.currentLen",
                "L''integrale della lunghezza di coda, in unit\u251c\u00e1 di millisecondi * richieste"
        },
        {
                "gradeStats.currentLen.desc",
                "L''integrale della lunghezza di coda, in unit\u251c\u00e1 di millisecondi * richieste"
        },
        { 
                "gradeStats.departs",
                "Numero di richieste inviate da ODR al server"
        },
        { 
                "gradeStats.departs.desc",
                "Numero di richieste inviate da ODR al server"
        },
        { 
                "gradeStats.dropped",
                "Numero di richieste inviate a ODR"
        },
        { 
                "gradeStats.dropped.desc",
                "Numero di richieste inviate a ODR"
        },
        { 
                "gradeStats.erred",
                "Il numero di richieste restituite, durante l''intervallo riportato, con un indicatore  di errore."
        },
        {
                "gradeStats.erred.desc",
                "Il numero di richieste restituite, durante l''intervallo riportato, con un indicatore  di errore."
        },
        { 
                "gradeStats.executingInt",
                "Integrale, nel tempo, di esecuzione numeri"
        },
        { 
                "gradeStats.executingInt.desc",
                "Integrale, nel tempo, del numero di richieste in esecuzione"
        },
        { 
                "gradeStats.lengthInt",
                "Integrale, nel tempo, di lunghezza coda"
        },
        { 
                "gradeStats.lengthInt.desc",
                "Integrale, nel tempo, di lunghezza coda"
        },
        { 
                "gradeStats.proc1tm",
                "La somma, sulle richieste inviate durante l''intervallo riportato, del tempo (ms) trascorso tra la decisione di annullare la coda e il tempo impiegato per l''annullamento della coda, riportato dal codice ARFM."
        },
        {
                "gradeStats.proc1tm.desc",
                "La somma, sulle richieste inviate durante l''intervallo riportato, del tempo (ms) trascorso tra la decisione di annullare la coda e il tempo impiegato per l''annullamento della coda, riportato dal codice ARFM."
        },
        { 
                "gradeStats.qlen",
                "Somma della lunghezza di coda a ciascun arrivo"
        },
        { 
                "gradeStats.qlen.desc",
                "Somma della lunghezza di coda a ciascun arrivo"
        },
        { 
                "gradeStats.respOutTime",
                "La somma, sulle richieste restituite a causa del timeout del servizio durante l''intervallo riportato, del tempo di risposta della richiesta."
        },
        {
                "gradeStats.respOutTime.desc",
                "La somma, sulle richieste restituite a causa del timeout del servizio durante l''intervallo riportato, del tempo di risposta della richiesta."
        },
        { 
                "gradeStats.resptm",
                "Somma dei tempi di risposta"
        },
        { 
                "gradeStats.resptm.desc",
                "Somma dei tempi di risposta"
        },
        { 
                "gradeStats.resptm2",
                "Somma dei quadrati del tempo di risposta"
        },
        { 
                "gradeStats.resptm2.desc",
                "Somma dei quadrati del tempo di risposta"
        },
        { 
                "gradeStats.serviceOutTime",
                "La somma, sulle richieste restituite a causa del timeout del servizio durante l''intervallo riportato, del tempo di servizio della richiesta."
        },
        {
                "gradeStats.serviceOutTime.desc",
                "La somma, sulle richieste restituite a causa del timeout del servizio durante l''intervallo riportato, del tempo di servizio della richiesta."
        },
        { 
                "gradeStats.serviced",
                "Numero di richieste restituite dal server"
        },
        { 
                "gradeStats.serviced.desc",
                "Numero di richieste restituite dal server"
        },
        { 
                "gradeStats.servicetm",
                "Somma dei tempi di servizio"
        },
        { 
                "gradeStats.servicetm.desc",
                "Somma dei tempi di servizio"
        },
        { 
                "gradeStats.servicetm2",
                "Somma dei quadrati del tempo del servizio"
        },
        { 
                "gradeStats.servicetm2.desc",
                "Somma dei quadrati del tempo del servizio"
        },
        { 
                "gradeStats.timedOut",
                "Il numero di richieste restituite a causa del timeout del servizio, durante l''intervallo riportato."
        },
        {
                "gradeStats.timedOut.desc",
                "Il numero di richieste restituite a causa del timeout del servizio, durante l''intervallo riportato."
        },
        { 
                "gradeStats.waittm",
                "Somma dei tempi di attesa nella coda"
        },
        { 
                "gradeStats.waittm.desc",
                "Somma dei tempi di attesa nella coda"
        },
    };
}
