/*
 * Supplies the Italian texts of the ARFM log and error messages as a Java resource bundle, keyed
 * by short symbolic names such as MgP_StartupDied or Ctl_QsDrp. When ResourceBundle.getBundle is
 * asked for the base name com.ibm.wsmm.nls.Messages with an Italian locale, it can resolve to this
 * class. ListResourceBundle then calls getContents to build its lookup, so the static key/value
 * table is the only state. Callers fetch a pattern by key and fill its numbered placeholders with
 * their own arguments. Each pattern starts with its ARFM message code, so the code reaches the log
 * together with the translated text.
 */
package com.ibm.wsmm.nls;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle leaves key lookup, the getKeys enumeration and parent fallback to
 * the library, so this class only has to hand over its pairs. A key that is missing from the table
 * is searched for in the parent bundle, if one is set. A miss there as well ends in
 * MissingResourceException from getString or getObject, so a key that a caller uses but this table
 * lacks never fails silently.
 */
public class Messages_it extends ListResourceBundle
{

    /**
     * ListResourceBundle calls this when a key is first requested and copies the pairs into its
     * own lookup map. Each inner array must therefore hold exactly two elements: element 0 is the
     * String key and element 1 is the value, which here is always a String pattern, so getString
     * can be used on any key without a ClassCastException.
     */
    public Object[][] getContents()
    {
        // The shared static array itself is returned, not a copy. Code that writes into the
        // returned rows changes the table for every instance of this bundle loaded by the same
        // class loader, although a lookup map that has already been built keeps the values it
        // copied earlier.
        return resources;
    }

    /**
     * Each row is {key, pattern}. Keys must stay distinct and must exactly match the strings
     * callers pass, since lookup is by exact string. Patterns use java.text.MessageFormat syntax:
     * {n} takes argument n, and a doubled apostrophe, as in dell''eccezione, prints as one
     * apostrophe, whereas a single apostrophe would start quoted text and swallow the placeholders
     * after it. Indices may be reordered, so Ctl_NoEntryKappa names {2} before {1} and {0}. For
     * example, MgP_RcvFailed with "p1" and "x" gives "...MessagePuller p1 ha rilevato un'eccezione
     * durante la ricezione di un messaggio: x". Ctl_QsDrp needs nineteen arguments, {0} to {18};
     * any that are missing print as literal {n}.
     */
    private static final Object[][] resources =
    {
        /* ----------------------------------------------------------------------
			JMS Message Handling
		   ---------------------------------------------------------------------- */

        /* General */
        {"MgP_StartupDied", "ARFM1081E: JMS MessagePuller {0} interrotto all''avvio a causa dell''eccezione {1}"},
        {"MgP_ClientFailed", "ARFM1082E: JMS MessagePuller {0} ha rilevato un''eccezione dal client: {1}"},
        {"MgP_RcvFailed", "ARFM1083E: JMS MessagePuller {0} ha rilevato un''eccezione durante la ricezione di un messaggio: {1}"},

        /* Receivers */
        {"AlRO_HandleFailed", "ARFM2061E: AllocReceiver {0} per la cella {1} ha incontrato un''eccezione imprevista durante la gestione del messaggio ricevuto: {2}"},
        {"AlSq_RejectAckUnk", "ARFM1981W: {0} riconoscimento allocazione ignorato dal server sconosciuto {1}."},
        {"AlSq_RejectAllocUnk", "ARFM1982W: {0} allocazione ignorata per server sconosciuto {1}."},
        {"AlSq_OtherDealloc", "ARFM1983W: {0} ha notato la deallocazione da qualche altra origine (numInst={1}, desAlloc[i]={2})."},

        /* Senders */
        {"MDS_SendFailed", "ARFM2321E: Invio di un messaggio in modalit\u00e0 ARFM non riuscito: {1}"},
        {"MDSO_SendFailed", "ARFM2342E: Invio di un messaggio in modalit\u00e0 ARFM non riuscito: {0}"},
        {"MDSO_StartupDied", "ARFM2341E: Non \u00e8 stato possibile inizializzare un mittente di messaggi in modalit\u00e0 ARFM basato su JMS: {0}"},
        {"ESSI_SendFailed", "ARFM2241E: Invio basato su BB di un messaggio ARFM EvaldStats per cella + Gruppo di nodi {0} non riuscito: {1}"},
        {"ESSO_SendFailed", "ARFM2262E: Invio basato su JMS di un messaggio ARFM EvaldStats per cella + Gruppo di nodi {0} non riuscito: {1}"},
        {"ESSO_StartupDied", "ARFM2261E: Non \u00e8 stato possibile inizializzare il mittente del messaggio ARFM EvaldStats basato su JMS per la cella + Gruppo di nodi {0}: {1}"},
        {"WRSI_SendFailed", "ARFM2801E: Invio basato su JMS di un messaggio di risultati ARFM per cella + Gruppo di nodi {0} non riuscito: {1}"},
        {"WRSO_SendFailed", "ARFM2822E: Invio basato su JMS di un messaggio di risultati ARFM nella cella + Gruppo di nodi {0} al gateway ARFM {1} non riuscito: {2}"},
        {"WRSO_StartupDied", "ARFM2821E: Non \u00e8 stato possibile inizializzare il mittente del messaggio di risultati ARFM basato su JMS per la cella + gruppo di nodi {0}: {1}"},
        {"StSO_SendFailed", "ARFM2582E: Invio basato su JMS di un messaggio QStats ARFM per cella + Gruppo di nodi {0}, ODR {1} non riuscito: {2}"},
        {"StSO_StartupDied", "ARFM2581E: Non \u00e8 stato possibile inizializzare il mittente del messaggio QStats ARFM basato  su JMS per la cella + Gruppo di nodi {0}, ODR {1}: {2}"},
        {"AlSO_SendFailed", "ARFM2742E: Invio basato su JMS di un messaggio di valutazione del fattore lavoro ARFM non riuscito: {0}"},
        {"AlSO_StartupDied", "ARFM2741E: Non \u00e8 stato possibile inizializzare un mittente del messaggio di valutazione del fattore lavoro ARFM basato su JMS: {0}"},
        {"NSS_SendFailed", "ARFM2401E: Invio di un messaggio NodeQStats ARFM non riuscito: {0}"},
        {"NSSO_SendFailed", "ARFM2422E: Invio basato su JMS di un messaggio NodeQStats ARFM non riuscito: {0}"},
        {"NSSO_StartupDied", "ARFM2421E: Non \u00e8 stato possibile inizializzare un mittente di messaggi NodeQStats ARFM basato su JMS: {0}"},
        {"NSRO_HandleFailed", "ARFM2381E: {0} ha incontrato un''eccezione imprevista durante la gestione del messaggio ricevuto: {1}"},
        {"WtSO_SetArgsLengths", "ARFM2662E: Al mittente del messaggio di pesi ARFM vengono forniti arg incoerenti: w.length={0}, classNames.size={1}"},
        {"WtSO_SendJmsFailed", "ARFM2663E: Invio basato su JMS di un messaggio di pesi ARFM nella cella + Gruppo di nodi {0} al gateway ARFM {1} ha incontrato un errore JMS: {2}"},
        {"WtSO_SendFailed", "ARFM2664E: Invio basato su JMS di un messaggio di pesi ARFM nella cella + Gruppo di nodi {0} al gateway ARFM {1} non riuscito: {2}"},
        {"WtSO_StartupDied", "ARFM2661E: Non \u00e8 stato possibile inizializzare il mittente del messaggio di pesi ARFM basato su JMS per la cella + gruppo di nodi {0}: {1}"},
        {"WtRO_RejectUnkObj", "ARFM2621W: {0}, nella cella + Gruppo di nodi {1}, ha ricevuto un tipo imprevisto dell''oggetto: {2}"},
        {"WtRO_RejectUnkMsg", "ARFM2622W: {0}, nella cella + Gruppo di nodi {1}, ha ricevuto un tipo imprevisto del messaggio JMS: {2}"},
        {"WtRO_HandleFailed", "ARFM2623E: {0}, nella cella + Gruppo di nodi {1}, ha incontrato un''eccezione imprevista durante la gestione del messaggio ricevuto: {2}"},
        {"AlS_SendFailed", "ARFM2721E: Invio di un messaggio di valutazione del lavoro ARFM non riuscito: {0}"},
        {"ApRO_HandleFailed", "ARFM2701E: {0} ha incontrato un''eccezione imprevista durante la gestione del messaggio ricevuto: {1}"},
        {"SSS_SendFailed", "ARFM2881E: Invio di un messaggio ServerStats ARFM non riuscito: {0}"},

        /* Problems starting ARFMs */
        {"RQM_UnkLocalHost", "ARFM1001E: java.net.InetAddress.getLocalHost().getHostName() ha restituito UnknownHostException: {0}"},
        {"RQM_CfgIoExn", "ARFM1002E: Problema IO durante la lettura del file di configurazione del gateway ARFM {0}: {1}"},
        {"RQM_CfgParseExn", "ARFM1003E: Problema durante l''analisi del file di configurazione del gateway ARFM {0}: {1}"},
        {"RQM_WeightForUnkQueue", "ARFM1004E: Il gateway ARFM {0} ha ricevuto un peso di annullamento coda per una classe di servizio sconosciuta ({1})."},
        {"RQM_LogStatsCreateFailed", "ARFM1005E: Un gateway ARFM non \u00e8 riuscito a creare un file di log delle statistiche denominato {0}: {1}"},
        {"RQM_StatsReporterDied", "ARFM1006E: Le statistiche che generano il processo nel gateway ARFM {0} sono terminate a causa dell''errore {1}."},
        {"RQM_NqsWrongCell", "ARFM1007E: Al gateway ARFM con ID {1} nella cella {0} \u00e8 stato richiesto di produrre NodeQStats per il nodo {3} nella cella {2}."},
        {"RQM_BadGoalKind", "ARFM1008E: Tipo di obiettivo imprevisto fornito da RQM {0} da ClassLoader {1}."},
        {"RQM_GwUp", "ARFM1009I: Il gateway ARFM per la famiglia di protocolli {0} e la destinazione {1} \u00e8 stato inizializzato."},
        {"FMM_ReadCfgFailed", "ARFM1201E: Tentativo di lettura della configurazione dal file {0} non riuscito: {1}"},

        /* Problems specific to Gateways */
        {"GWD_MultiDT", "ARFM1221E: Il controller ARFM per {0} ha ricevuto i dati dal gateway {1} che indica pi\u00f9 di una destinazione di distribuzione; {2} e {3} sono due di esse."},
        {"DPSe_WrongQStats", "ARFM1242W: Il regolatore di richieste di velocit\u00e0 per il gateway ARFM {0} ha rilevato un gap nella serie di messaggi di statistica: un messaggio era riferito ad un periodo di tempo che terminava a {2} e il messaggio successivo era riferito ad un periodo di tempo che iniziava a {1}."},
        {"DPSe_OldQStats", "ARFM1241W: Il regolatore di richieste di velocit\u00e0 per il gateway {0} ha rifiutato la chiusura QStats {1} poich\u00e9 \u00e8 meno recente del precedente QStats del regolatore (chiuso a {2})."},
        {"DPWU_NoWorkFactors", "ARFM1261W: ARFM non \u00e8 in grado di valutare il calcolo delle richieste che arrivano tramite il gateway {0} a causa di fattori di lavoro mancanti."},
        {"DPWU_NoSpeedFactors", "ARFM1262W: ARFM non \u00e8 in grado di valutare il calcolo delle richieste che arrivano tramite il gateway {0} a causa di fattori di velocit\u00e0 mancanti."},

        /* Controller: */

        // general & basic operation
        {"Ctl_Initted", "ARFM1107I: Il controller ARFM per {0} \u00e8 stato attivato su questa macchina; la lunghezza del ciclo di controllo \u00e8 di {1} millisecondi."},
        {"Ctl_Stopped", "ARFM1108I: Il controller ARFM per {0} \u00e8 stato arrestato su questa macchina."},
        {"Ctl_OptFailed", "ARFM1103E: Il controller ARFM {0} ha rilevato un''eccezione non prevista durante la risoluzione dell''ottimizzazione (per le variabili {1}): {2}"},
        {"Ctl_OptFailed1", "ARFM1104E: Il modello {0} \u00e8 stato {1}"},
        {"Ctl_OptFailed2", "ARFM1105E: L''allocazione {0} \u00e8 stata {1}"},

        {"Ctl_NoRhos", "ARFM1109W: Il controller ARFM per {0} ha incontrato un errore interno imprevisto (per generare gli utilizzi CPU per cluster)."},
        {"Ctl_BadRho", "ARFM1110W: Il controller ARFM per {0} ha incontrato un errore interno imprevisto: la frazione di utilizzo CPU per il cluster {1} \u00e8 stata di {2}."},

        {"Ctl_NoCap", "ARFM1111W: Il controller ARFM ha ignorato il ciclo di ottimizzazione a causa della mancanza completa di informazioni sulla capacit\u00e0."},
        {"Ctl_CANotImplemented", "ARFM1112W: Il controller ARFM \u00e8 stato configurato per utilizzare la funzione obsoleta nota come Concurrency Adjuster --- ignorato."},
        {"Ctl_CBNotImplemented", "ARFM1113W: Il controller ARFM \u00e8 stato configurato per utilizzare la funzione obsoleta nota come Concurrency Bounder --- ignorato."},
        {"Ctl_NoEntryKappa", "ARFM1114W: La funzione Work Profiler non ha fornito alcun fattore di velocit\u00e0 per la classe di servizio {2} e il livello di immissione {1} nella cella {0}; utilizzo di 1."},
        {"Ctl_NoEntryAlpha", "ARFM1115W: La funzione Work Profiler non ha fornito alcun fattore di lavoro per la classe di servizio {2} e il livello di immissione {1} nella cella {0}; utilizzo di 1."},
        {"Ctl_NoKappaForRollup", "ARFM1116W: La funzione Work Profiler non ha fornito alcun fattore di velocit\u00e0 per le richieste della classe di servizio {1} in entrata tramite il gateway {0} alla destinazione di distribuzione {2}."},
        {"Ctl_NoAlphaForRollup", "ARFM1117W: La funzione Work Profiler non ha fornito alcun fattore di lavoro per le richieste della classe di servizio {1} in entrata tramite il gateway {0} alla destinazione di distribuzione {2}."},
        {"Ctl_ManyClasses", "ARFM1118E: Troppe politiche di servizio ({2}) dal gateway ARFM {1} nella cella {0}"},

        {"Ctl_CreateLogFailed", "ARFM1106E: Il controller ARFM {0} ha tentato di creare il file di log delle statistiche denominato {1} ma l''operazione non \u00e8 riuscita: {2}"},
        {"Ctl_DidntUseAll", "ARFM1102W: Il controller ARFM {0} ha scelto di utilizzare solo {1} posti quando ne erano disponibili {2}."},
        {"Ctl_BadCapMsgA", "ARFM1101E: Il controller ARFM {0} ha ricevuto un''impostazione di capacit\u00e0 non corretta {1}."},
        {"Ctl_QsDrp", "ARFM1119I: Da {0} a {1} il gateway di gestione flussi di richiesta automatici per la famiglia di protocolli {2} nel server {5} sul nodo {4} nella cella {3} per messaggi destinati per il cluster {7} nella cella {6} e la cui politica di servizio {8} ha rifiutato l''ammissione a messaggi {9}; {10} messaggi di completamento non sono stati ammessi; {11} delle prime trasmissioni ricevute dei messaggi non di completamento non sono state accodate: {12} a causa del limite sulla lunghezza della coda, {13} a causa del limite sul numero totale di messaggi attivi, {14} a causa del limite logico della percentuale di ammissione nella finestra di dialogo, {15} a causa della protezione di sovraccarico della memoria e {16} a causa di altri motivi correlati all''instradamento; {17} messaggi di completamento ritrasmessi non sono stati inseriti nella coda; {18} messaggi sono stati rifiutati dopo essere rimasti per un periodo di tempo nella coda."},

        {"WCORE_GENLWRN", "ARFM4998W: Si \u00e8 verificato un evento sospetto in ARFM; i dati sono {0} e l''eccezione (se presente) \u00e8 {1}."},
        {"WCORE_GENLERR", "ARFM4999E: Si \u00e8 verificato un evento sospetto in ARFM; i dati sono {0} e l''eccezione (se presente) \u00e8 {1}."},

        {"TC_NormalToEmergencyThrottle", "ARFM2841I: {0} transizione da NORMAL a EMERGENCY_THROTTLE"},
        {"TC_EmergencyThrottleToEmergencyUnthrottle", "ARFM2843I: {0} transizione da EMERGENCY_THROTTLE a EMERGENCY_UNTHROTTLE"},
        {"TC_EmergencyUnthrottleToNormal", "ARFM2844I: {0} transizione da EMERGENCY_UNTHROTTLE a NORMAL"},
        {"TC_EmergencyUnthrottleToEmergencyThrottle", "ARFM2842I: {0} transizione da EMERGENCY_UNTHROTTLE a EMERGENCY_THROTTLE"},
        {"TC_ArfmSensorFired", "ARFM2845E: {0} sensore emergenza ARFM scattato."},
        {"TC_ArfmSensorUnfired", "ARFM2848I: {0} sensore emergenza ARFM non scattato."},
        {"TC_AsyncPmiDelaySensorFired", "ARFM2846E: {0} sensore emergenza PMI asincrono scattato per il nodo {1}."},
        {"TC_AsyncPmiDelaySensorUnfired", "ARFM2849I: {0} sensore emergenza PMI asincrono non scattato per il nodo {1}."},
        {"TC_AsyncPmiHighUtilSensorFired", "ARFM2847E: {0} sensore utilizzo CPU elevato scattato per il nodo {1}."},
        {"TC_AsyncPmiHighUtilSensorUnfired", "ARFM2850I: {0} sensore utilizzo CPU elevato non scattato per il nodo {1}."},

        /* Admission control queues: */
        {"Que_InitrAmongFollows", "ARFM2901E: La politica del servizio {0} della cella {1} si applica al traffico soggetto al controllo ammissione per protezione dal sovraccarico della CPU e include sia messaggi di completamento che di non completamento; un esempio del primo \u00e8 stato rilevato nello stesso momento di {2} e un esempio corrente dell''ultimo \u00e8 {3}."},
        {"Que_FollowAmongInitrs", "ARFM2902E: La politica del servizio {0} della cella {1} si applica al traffico soggetto al controllo ammissione per protezione dal sovraccarico della CPU e include sia messaggi di completamento che di non completamento; un esempio dell''ultimo \u00e8 stato rilevato nello stesso momento di {2} e un esempio corrente del primo \u00e8 {3}."}

    };

} // Messages_it
