/*
 * Provides the Italian message texts for the ruleset commands as a ListResourceBundle, which
 * ResourceBundle.getBundle selects for an Italian locale by the _it suffix. A static array of key
 * and text pairs is the only data, and getContents passes it to the base class, which indexes it
 * into a map on first lookup. The ERROR_ keys give error messages with a WXRS06xxE code and
 * numbered MessageFormat placeholders. The WXRS06xxI keys give fixed help strings for the commands
 * and their arguments.
 */
package com.ibm.ws.xd.config.ruleset.messages;

import java.util.ListResourceBundle;

/**
 * Must remain public and keep this base name with the _it suffix for ResourceBundle to locate and
 * instantiate it.
 */
public class rulesetNLS_it extends ListResourceBundle {

    /**
     * Gives the base class the table from which it builds its key map. A key absent from that map
     * makes getString look in the parent bundles, and it throws MissingResourceException if none
     * has the key.
     */
    public Object[][] getContents() {
        // Returns the shared static array directly on each call.
        return resources;
    }

    /**
     * Each entry is a key and its Italian text, and the same 36 keys exist in the Spanish and
     * French bundles. The numbers in braces refer to argument positions:
     * ERROR_PRIORITY_ALREADY_EXISTS formatted with r1 and 5 reads "WXRS0631E: la priorità 5 esiste
     * già. Impossibile creare la regola r1.", because {1} takes the priority and {0} takes the
     * rule.
     */
    private static final Object[][] resources = {
            { "ERROR_ACTIONNAME_ALREADY_EXISTS", "WXRS0637E: l''oggetto serie di regole {2} già contiene la regola {1} con questa azione {0}." },
            { "ERROR_ACTION_NOT_FOUND", "WXRS0639E: nome azione {0} non trovato." },
            { "ERROR_CLUSTER_NOT_FOUND", "WXRS0635E: impossibile trovare il cluster {0}.  Fornire un cluster valido per la creazione della serie di regole." },
            { "ERROR_NEED_PARENT", "WXRS0633E: è necessario specificare il cluster o il router on demand a cui è associata la serie di regole." },
            { "ERROR_ODR_NOT_FOUND", "WXRS0634E: impossibile trovare ODR {0} sul nodo {1}.  Fornire un ODR valido per la creazione della serie di regole." },
            { "ERROR_PRIORITY_ALREADY_EXISTS", "WXRS0631E: la priorità {1} esiste già.  Impossibile creare la regola {0}." },
            { "ERROR_RULENAME_ALREADY_EXISTS", "WXRS0630E: l''oggetto {1} del nome regola già contiene la regola {0}." },
            { "ERROR_RULESET_NOT_FOUND", "WXRS0640E: nome insieme di regole {0} non trovato." },
            { "ERROR_RULESET_TYPE_INVALID", "WXRS0636E: un tipo della serie di regole {0} non è valido.  Specificare un tipo di serie di regole valido." },
            { "ERROR_RULE_NOT_FOUND", "WXRS0638E: nome regola {0} non trovato." },
            { "ERROR_SAVING_RULESET", "WXRS0632E: errore durante il salvataggio dell''oggetto serie di regole {0}." },
            { "WXRS0600I", "Utilizzare questi comandi per configurare le serie di regole." },
            { "WXRS0601I", "Utilizzare questo comando per creare una serie di regole." },
            { "WXRS0602I", "Utilizzare questo comando per aggiungere una regola ad una serie di regole." },
            { "WXRS0603I", "Utilizzare questo comando per rimuovere una regola da una serie di regole." },
            { "WXRS0604I", "Utilizzare questo comando per modificare una priorità di regola." },
            { "WXRS0605I", "Utilizzare questo comando per modificare un'espressione di regola." },
            { "WXRS0606I", "Utilizzare questo comando per aggiungere un'azione ad una regola." },
            { "WXRS0607I", "Utilizzare questo comando per rimuovere un'azione da una regola." },
            { "WXRS0608I", "Utilizzare questo comando per aggiungere un'azione predefinita ad una serie di regole." },
            { "WXRS0609I", "Utilizzare questo comando per rimuovere un'azione predefinita da una serie di regole." },
            { "WXRS0610I", "Utilizzare questo comando per elencare una serie di regole." },
            { "WXRS0611I", "Nome del router on demand a cui si applica la serie di regole." },
            { "WXRS0612I", "Nome del nodo su cui risiede il router on demand." },
            { "WXRS0613I", "Nome del cluster a cui applicare la serie di regole." },
            { "WXRS0614I", "Nome della serie di regole." },
            { "WXRS0615I", "Tipo di protocollo da associare a questa serie di regole. HTTP e SOAP sono tipi validi." },
            { "WXRS0616I", "Impostazione True o False per il valore dell'indicatore di continuazione predefinito." },
            { "WXRS0617I", "Nome della regola. Deve essere univoco all'interno della serie di regole." },
            { "WXRS0618I", "Valore intero positivo che rappresenta la priorità della regola. Zero è la priorità più elevata." },
            { "WXRS0619I", "L'espressione della regola." },
            { "WXRS0620I", "Nome dell'azione. Deve essere univoco all'interno della regola." },
            { "WXRS0621I", "Valore intero positivo che rappresenta la priorità dell'azione. Zero è la priorità più elevata." },
            { "WXRS0622I", "Tipo di azione da associare alla regola." },
            { "WXRS0623I", "Il valore dell'azione (ad esempio: logFormats)" },
            { "WXRS0624I", "Impostazione True o False per l'indicatore di continuazione azione." },

    };

}
