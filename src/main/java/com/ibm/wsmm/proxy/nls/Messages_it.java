/*
 * Supplies Italian text for the same ARFM message keys as the French bundle, laid out the same
 * way: one static table of key and pattern pairs handed to java.util.ListResourceBundle through
 * getContents. The bundle machinery picks this class for Italian locales and does every lookup,
 * and the class keeps no state besides the table. Patterns follow the java.text.MessageFormat
 * style, so a translation may place its {n} slots in any order while callers keep passing
 * arguments by position. A key added here but not to the other locale bundles is missing for those
 * locales, so their lookups fall back to a parent bundle or end in MissingResourceException.
 */
package com.ibm.wsmm.proxy.nls;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle maps a locale such as it or it_CH to this class by appending _it to the
 * base name in this package. It then creates the class reflectively through the implicit public
 * no-argument constructor. Renaming the class, moving it to another package or making it
 * non-public would stop Italian lookups from reaching this table.
 */
public class Messages_it extends ListResourceBundle
{
    /**
     * Hands over the shared static array instead of building a new one. ListResourceBundle calls
     * this lazily, once per bundle instance, when the first key is requested. While loading, it
     * throws NullPointerException if any key or value is null.
     */
    public Object[][] getContents() {
        // The field is set by static initialization, which finishes before any instance exists, so
        // this never returns null even though the declaration comes later in the class.
        return resources;
    }

    /**
     * Rows are {key, pattern}, and string pieces joined with + become one compile-time constant.
     * Indices track argument positions, not word order. WTR_ExcessBkgnd reads {2}, {1}, {0}, {3},
     * {4}, so the arguments (cellA, node3, t, 40, 30) give interval end t, node node3, cell cellA,
     * and 40 percent against a limit of 30. RqSt_NoODC uses only {2}, so callers must pass at
     * least three arguments or MessageFormat prints {2} literally. Doubled apostrophes, as in
     * un''eccezione, print one apostrophe; a single one would quote out the text after it.
     */
    private static final Object[][] resources =
    {
        {"BPFA_BigXss",
         "ARFM0263W: Le statistiche della gestione del flusso di richieste autonomo per messaggi ammissibili " +
         "sul server {0} sul nodo {1} nella cella {2} ai fini della protezione contro il sovraccarico di memoria " +
         "({3} test, {4} superati) sono state ridotte da un fattore di {5}."},

        {"BPFA_SvcViol",
         "ARFM0261E: La politica di servizio {1} nella cella {0} ha subito una seria violazione da {2}."},

        {"BPFA_TaskSubmitExn",
         "ARFM0262E: Il Controller ARFM per la cella {0} ha subito un''eccezione imprevista " +
         "durante l''inoltro del relativo elenco delle attivit\u00e0 di violazione della politica di servizio al gestore delle attivit\u00e0."},

        {"ENI_NoCell",
         "ARFM0201E: Impossibile trovare la cella ODR (denominata {0}) nella struttura ad albero ODC."},

        {"ENI_PropFail",
         "ARFM0202E: Si \u00e8 verificata un''eccezione ODC imprevista durante l''acquisizione della propriet\u00e0 external.nodes dalla cella {0}: {1}."},

        {"ENI_SyntaxErr",
         "ARFM0203E: Errore di sintassi nella propriet\u00e0 personalizzata external.placement (il valore \u00e8 \"{1}\") della cella {0}: {2}."},

        {"MCT_TwoCenters",
         "ARFM0282E: Sono presenti dei router on demand in due celle collegate: " +
         "un router \u00e8 il server {2} sul nodo {1} nella cella {0} e un altro \u00e8 il server {5} sul nodo {4} nella cella {3}."},

        {"MCT_UnkODR",
         "ARFM0281E: Si \u00e8 verificata un''eccezione imprevista durante il tentativo di leggere la propriet\u00e0 di configurazione on demand denominata ODR per il server {2} sul nodo {1} nella cella {0}: {3}."},

        {"NSW_ConsFailed",
         "ARFM0142E: La produzione NodeQStats backstop non si verificher\u00e0 a causa di un''eccezione imprevista: {0}."},
        {"NSW_ListNodesFailed",
         "ARFM0141E: Eccezione ODC imprevista: {0}."},

        {"NUI_NoUtil",
         "ARFM0101W: Il nodo {0} non ha riportato l''utilizzo CPU entro gli ultimi {1} secondi."},

        {"RQF_Init",
         "ARFM0004I: I filtri HTTP ARFM sono stati inizializzati."},

        {"RQF_NoMapReqFilt",
         "ARFM0001E: MapRequestFilter non configurato (il contesto di richiesta era {0})."},

        {"RQF_OvlRC",
         "ARFM0008I: Il codice di risposta {0} verr\u00e0 utilizzato per rifiutare messaggi HTTP a causa del sovraccarico."},

        {"RQF_RQMConsFailed",
         "ARFM0005E: Il filtro ARFM ha rilevato un''eccezione imprevista {0} durante la creazione di un ReqQMgr per gestire la richiesta {1} per la destinazione di distribuzione {2} nella cella {3}."},

        {"RQF_RQMConsFailedBefore",
         "ARFM0006E: Il Filtro ARFM ha rilevato precedentemente un''eccezione imprevista durante la creazione di un ReqQMgr per gestire una richiesta precedente " +
         "e ora inoltra la richiesta senza ritardo {0} per la destinazione di distribuzione {1} nella cella {2}."},

        {"RQF_Read0",
         "ARFM0003E: Non pu\u00f2 verificarsi."},

        {"RQF_UnkLocalHost",
         "ARFM0002E: java.net.InetAddress.getLocalHost().getHostName() ha restituito UnknownHostException: {0}"},

        {"RSP_NoId",
         "ARFM0021E: Nessun ID ARFM \u00e8 allegato alla risposta {0}."},

        {"RSP_NullRqm",
         "ARFM0022E: ReqQMgr nullo allegato alla risposta {0}."},

        {"RdCp_Failed",
         "ARFM0241E: ARFM ha rilevato un problema imprevisto relativo alla struttura ad albero ODC per la cella {0}: {1}"},

        {"RqSt_LBExn",
         "ARFM0121E: L''eccezione ha interrotto il bilanciamento del carico del contesto della richiesta {0}, con gli attributi {1}: {2}."},

        {"RqSt_NoODC",
         "ARFM0123E: ARFM non \u00e8 riuscito ad ottenere un ODCHelper: {2}."},
        {"RqSt_ResumeFailed",
         "ARFM0122E: Ripresa non riuscita per il contesto {0}, con gli attributi {1}: {2}."},

        {"SIP_RQF_Init",
         "ARFM0007I: I filtri SIP ARFM sono stati inizializzati."},

        {"SIP_RQF_OvlRCs",
         "ARFM0009I: Il codice di risposta {0} verr\u00e0 utilizzato per rifiutare messaggi SIP/TCP, mentre il codice {1} " +
         "verr\u00e0 utilizzato per rifiutare messaggi SIP/UDP a causa del sovraccarico."},

        {"TT1_err",
         "ARFM0501E: Errore con un parametro, {0}"},

        {"WFLT_GENLERR",
         "ARFM0999E: Si \u00e8 verificato un evento sospetto in ARFM; i dati sono {0} e l''eccezione (se presente) \u00e8 {1}."},

        {"WFLT_GENLWRN",
         "ARFM0998W: Si \u00e8 verificato un evento sospetto in ARFM; i dati sono {0} e l''eccezione (se presente) \u00e8 {1}."},

        {"WOM_BadOS",
         "ARFM0045W: ARFM non \u00e8 certo se attivare la protezione del sovraccarico e l''accodamento del traffico destinato al nodo {0}, poich\u00e9 il sistema operativo ({1}) non era previsto."},

        {"WOM_BuildFailed",
         "ARFM0041E: Un''eccezione Throwable imprevista ha interrotto la compilazione della politica di classificazione; {0}"},

        {"WOM_GroupLacksNodes",
         "ARFM0047E: La struttura ad albero della configurazione on demand contiene un cluster (denominato {0}) che viene distribuito ad un gruppo di nodi (denominato {1}) che non contiene nodi."},

        {"WOM_MapFailed",
         "ARFM0042E: Un''eccezione imprevista ha interrotto la classificazione della richiesta; uriNode={0}, contesto={1}, exn={2}"},

        {"WOM_ModuleLacksClusters",
         "ARFM0046E: La struttura ad albero della configurazione on demand contiene un modulo denominato {0}, che non dispone di cluster associati."},

        {"WOM_ServerLacksNode",
         "ARFM0043E: La struttura ad albero ODC non dispone di alcun nodo per il server {2}, che \u00e8 la destinazione di distribuzione per il modulo web {1}, che gestisce gli URI del formato {0}."},

        {"WOM_WebModuleNotDeployed",
         "ARFM0044E: La struttura ad albero ODC non dispone di alcuna destinazione di distribuzione per il modulo web {1}, che gestisce URI del formato {0}."},

        {"WSV_disabled",
         "ARFM0063I: I filtri ARFM sono disabilitati dalla configurazione ARFM."},

        {"WSV_getFmsFailed",
         "ARFM0061W: \u00c8 stata rilevata un''eccezione imprevista durante la ricerca di FilterManagerService: {0}"},

        {"WSV_noFMS",
         "ARFM0062I: Gateway ARFM disabilitato, perch\u00e9 non \u00e8 un processo ODR."},

        {"WTR_BadOdcExn",
         "ARFM0099E: ODCException imprevista durante l''esame del server {0} sul nodo {1} nella cella {2}: {3}"},

        {"WTR_CloseSubscrFailed",
         "ARFM0168E: Un tentativo di chiudere la sottoscrizione allo stato di WebSphere Business Grid Balancer per il nodo {1} nella cella {0} non \u00e8 riuscito: {2}."},

        {"WTR_ExcessBkgnd",
         "ARFM0161E: Per la fine dell''intervallo {2}, il nodo {1} nella cella {0} ha un carico CPU di background del {3} percento, che supera il limite configurato di {4}."},

        {"WTR_FindBbFailed",
         "ARFM0164E: Tentativo di trovare il BulletinBoard denominato {0} non riuscito: {1}."},

        {"WTR_FindBbScopeFailed",
         "ARFM0166E: Ricerca del BulletinBoardScope remoto per la cella denominata {0} non riuscita: {1}."},

        {"WTR_FindTreeFailed",
         "ARFM0081E: Impossibile ottenere la struttura ad albero ODC: {0}"},

        {"WTR_FoundNoBb",
         "ARFM0165E: La ricerca del BulletinBoard denominato {0} ha restituito null!"},

        {"WTR_InitFailed",
         "ARFM0171E: Errore di inizializzazione interno: {0}."},

        {"WTR_MultiBalancerState",
         "ARFM0162E: Sono stati trovati pi\u00f9 stati del Balancer per il nodo {1} nella cella {0}, uno da {2} e un altro da {3}; si utilizza il primo ({4})."},

        {"WTR_NoBBF",
         "ARFM0163E: Impossibile ottenere BulletinBoardFactory all''avvio."},

        {"WTR_NoBbScope",
         "ARFM0170W: Impossibile tracciare lo stato di WebSphere Business Grid per il nodo {1} nella cella {0} a causa di un precedente errore."},

        {"WTR_NoCell",
         "ARFM0082E: Impossibile trovare la cella {0} nella struttura ad albero ODC."},

        {"WTR_NoNodeMon",
         "ARFM0169E: Incoerenza interna relativa al nodo {1} della cella {0}."},

        {"WTR_NodeAlarmFailed",
         "ARFM0097E: Il processo di produzione statistiche backstop per il nodo {1} nella cella {0} terminato in modo imprevisto a causa dell''errore {2}."},

        {"WTR_NullCpuListnr",
         "ARFM0173W: Errore interno (cella={0}, nodo={1}, toNotify={2})."},

        {"WTR_ReadClusterCpuFailed",
         "ARFM0096E: Durante la lettura degli utilizzi CPU per i cluster {1} nella cella {0}, il Controller ARFM ha rilevato un''eccezione imprevista: {2}."},

        {"WTR_StaticClusterInGroupedNode",
         "ARFM0100W: Il cluster {2} sul nodo {1} verr\u00e0 ignorato durante la valutazione della potenza di elaborazione della cella {0}."},

        {"WTR_SubscribeFailed",
         "ARFM0167E: Un tentativo per sottoscrivere uno stato WebSphere Business Grid Balancer per il nodo {1} nella cella {0} non \u00e8 riuscito: {2}."},

        {"WTR_SvrClusterFail",
         "ARFM0172E: Errore intero relativo al server {2} sul nodo {1} nella cella {0}: {3}."},

        {"WTR_SvrUnkClust",
         "ARFM0085E: La struttura ad albero ODC \u00e8 stata modificata mentre era bloccata per la lettura: nella cella {0}, il server {1} presenta il cluster precedentemente sconosciuto {2}."},
    };
}
