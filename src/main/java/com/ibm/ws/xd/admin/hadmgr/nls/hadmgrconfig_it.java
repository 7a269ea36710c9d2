/*
 * Supplies the Italian texts of the messages printed by the xd_hadmgrAdd and xd_hadmgrRemove
 * commands, as a list resource bundle. The static resources table maps message keys to texts, and
 * getContents passes it to ListResourceBundle, which indexes it for lookups by key. The texts
 * carry MessageFormat placeholders such as {0}, so literal apostrophes are doubled to keep them
 * from being read as quote characters.
 */
package com.ibm.ws.xd.admin.hadmgr.nls;

import java.util.ListResourceBundle;

/**
 * Resource bundle for hadmgrconfig - it
 *
 */
public class hadmgrconfig_it extends ListResourceBundle
{

  /**
   * Constructor.
   */
  public hadmgrconfig_it()
  {
    // The constructor must stay public and take no arguments, because ResourceBundle.getBundle
    // creates this class reflectively when it resolves the Italian locale. Nothing is initialised
    // here beyond the superclass.
    super();
  }

  /**
   * @see java.util.ListResourceBundle#getContents()
   */
  public Object[][] getContents()
  {
    // Hands out the single static table, not a copy, so all instances share the same rows.
    // ListResourceBundle builds its key map from these rows. A key that is absent makes lookup try
    // the parent bundle, if one is set, and otherwise throw MissingResourceException.
    return resources;
  }

  /**
   * Rows are {key, text}, and each text repeats its key followed by a colon so logs keep the
   * identifier. The keys match those in the French bundle. For example, XHAD1028I formatted with
   * HTTP and 9080 yields "XHAD1028I: HTTP è assegnato alla porta 9080", and un''altra in XHAD1012E
   * prints as un'altra.
   */
  private static final Object[][] resources =
  {
    { "XHAD1000I", "XHAD1000I: Utilizzo: xd_hadmgrAdd -hostname <primary_dmgr_host> [-port <primary_dmgr_soap_port>] -configRoot <fully_qualified_path_to_shared_configuration> -workspaceRoot <fully_qualified_path_to_workspace> [-proxyServerJmxSoapAddress <JMX_SOAP_host>:<JMX_SOAP_port> ][-proxyServerHttpPort <HTTP_port> <HTTP_secure_port> ][-uniquePort] [-user <uid>] [-password <pwd>] [-quiet] [-logfile <filename>] [-replacelog] [-trace] [-help]" },

    { "XHAD1001I", "XHAD1001I: Connessione all''host del gestore distribuzione {0} utilizzando la porta {1}" },

    { "XHAD1002I", "XHAD1002I: Inizio aggiunta al nodo del gestore distribuzione in standby {0} alla cella {1}" },

    { "XHAD1003I", "XHAD1003I: Il nodo del gestore distribuzione in standby {0} è stato aggiunto correttamente alla cella {1}" },

    { "XHAD1004I", "XHAD1004I: Riavviare il gestore distribuzione attivo nel nodo {0}" },

    { "XHAD1005I", "XHAD1005I: Riavviare il router on demand {0}" },

    { "XHAD1006I", "XHAD1006I: Utilizzo: xd_hadmgrRemove -hostname <primary_dmgr_host> [-port <primary_dmgr_soap_port>] [-user <uid>] [-password <pwd>] [-quiet] [-logfile <filename>] [-replacelog] [-trace] [-help]" },

    { "XHAD1007I", "XHAD1007I: Inizio rimozione del nodo del gestore distribuzione in standby {0} dalla cella {1}" },

    { "XHAD1008I", "XHAD1008I: Il nodo del gestore distribuzione in standby {0} è stato eliminato correttamente dalla cella {1}" },

    { "XHAD1011E", "XHAD1011E: Parametri obbligatori mancanti" },

    { "XHAD1012E", "XHAD1012E: Un''altra operazione xd_hadmgrAdd, xd_hadmgrRemove, addNode o removeNode è al momento in corso. Tentare questa operazione successivamente." },

    { "XHAD1013E", "XHAD1013E: Impossibile trovare il testo per l''ID messaggio {0}." },

    { "XHAD1014E", "XHAD1014E: L''host e la porta dati non puntano al gestore distribuzione." },

    { "XHAD1015E", "XHAD1015E: Il nodo {0} già esiste nella cella del gestore di distribuzione primario {1}." },

    { "XHAD1016E", "XHAD1016E: Il nodo {0} non corrisponde alla versione minima di {1}" },

    { "XHAD1017E", "XHAD1017E: Il gruppo principale a cui il gestore distribuzione primario appartiene non contiene un router on demand" },

    { "XHAD1018E", "XHAD1018E: Si è verificato un errore durante l''esecuzione di xd_hadmgrAdd." },

    { "XHAD1019E", "XHAD1019E: Impossibile leggere la configurazione in {0}" },

    { "XHAD1020E", "XHAD1020E: Problema durante la lettura della configurazione del gestore distribuzione primario: {0}" },

    { "XHAD1021E", "XHAD1021E: Il nodo {0} non esiste nella cella del gestore distribuzione primario {1}." },

    { "XHAD1022E", "XHAD1022E: Impossibile eliminare l''ultimo gestore distribuzione dalla cella {0}." },

    { "XHAD1023E", "XHAD1023E: Impossibile eliminare il gestore distribuzione primario dalla cella {0}." },

    { "XHAD1024E", "XHAD1024E: Si è verificato un errore durante l''esecuzione di xd_hadmgrRemove." },

    { "XHAD1025I", "XHAD1025I: Esecuzione del rollback nella configurazione originale." },

    { "XHAD1026E", "XHAD1026E: Si è verificato un errore durante il rollback." },

    { "XHAD1027E", "XHAD1027E: {0} {1} entra in conflitto con una porta esistente in {2}" },

    { "XHAD1028I", "XHAD1028I: {0} è assegnato alla porta {1}" },

    { "XHAD1029I", "XHAD1029I: Aggiornamento endpoint nel router on demand {0}" },

    { "XHAD1030I", "XHAD1030I: Aggiornamento endpoint nel gestore distribuzione del nodo {0}" },

    { "XHAD1031E", "XHAD1031E: Opzione {0} richiesta per la creazione del primo gestore distribuzione in standby" },

    { "XHAD1032E", "XHAD1032E: il gestore distribuzione in standby è in esecuzione. Arrestare il gestore distribuzione in standby ed eseguire nuovamente il comando." },

    { "XHAD1033E", "XHAD1033E: Problema durante la lettura della configurazione del gestore distribuzione in standby: {0}" }
  };
}
