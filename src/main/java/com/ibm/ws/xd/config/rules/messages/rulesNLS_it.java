/*
 * Supplies Italian text for the rules configuration messages and command help as a Java resource
 * bundle. The class extends ListResourceBundle, so ResourceBundle.getBundle can pick it for an
 * Italian locale by the _it suffix on the base name, call getContents, and answer key lookups from
 * the pairs in the table. Keys not present here are resolved through the parent bundle chain.
 * Error texts carry numbered placeholders such as {0} and {1} that the caller fills with cluster,
 * node, rule, protocol or priority values.
 */
package com.ibm.ws.xd.config.rules.messages;

import java.util.ListResourceBundle;

/**
 * Must stay public with a public no-argument constructor, the implicit one here, because
 * ResourceBundle loading creates the class reflectively from its name.
 */
public class rulesNLS_it extends ListResourceBundle {

    /**
     * Each row is a key and its text, and every key and value must be non-null or the bundle's
     * first lookup fails with a NullPointerException. Placeholders are filled by index, not by
     * where they appear. For example, ERROR_PRIORITY_ALREADY_EXISTS shows {1} before {0}, so the
     * priority must be argument 1 and the rule name argument 0. In texts that take arguments, an
     * apostrophe is written twice, as in ERROR_ODR_NOT_FOUND. MessageFormat reads a single quote
     * as the start of quoted text, which would hide the placeholders after it.
     */
    private static final Object[][] resources = new Object[][] {
        { "ConfigRulesStep.description", "Gli elenchi predefiniti di regole SIP di servizio e di instradamento vengono creati per questo router on demand." },
        { "ConfigRulesStep.title", "Crea elenchi predefiniti di regole SIP di servizio e di instradamento." },
        { "ERROR_CLUSTER_FOUND", "WXRS0102E: Impossibile trovare il cluster {0}.  Fornire un cluster valido per la creazione di regole." },
        { "ERROR_INVALID_ACTIONTYPE", "WXRS0110E: tipo di azione della politica di instradamento {0} della regola {1} non \u00e8 valido." },
        { "ERROR_INVALID_MULTICLUSTER_ACTION", "WXRS0111E: La politica di instradamento su pi\u00f9 cluster {0} della regola {1} non \u00e8 valida." },
        { "ERROR_INVALID_ROUTING_LOCATIONS", "WXRS0112E: Le ubicazioni di instradamento {0} della regola {1} non sono valide." },
        { "ERROR_MISSING_ERROR_CODE", "WXRS0113E: Manca il parametro. Il tipo di azione della politica di instradamento {0} della regola {1} richiede errorcode." },
        { "ERROR_MISSING_MULTICLUSTER_ACTION", "WXRS0114E: Manca il parametro. Il tipo di azione della politica di instradamento {0} della regola {1} richiede multiclusterAction." },
        { "ERROR_MISSING_ROUTING_LOCATIONS", "WXRS0115E: Manca il parametro. Il tipo di azione della politica di instradamento {0} della regola {1} richiede routingLocations." },
        { "ERROR_NEED_PARENT", "WXRS0100E: \u00C8 necessario specificare il cluster o il router on demand cui \u00E8 associata la regola." },
        { "ERROR_ODR_NOT_FOUND", "WXRS0101E: Impossibile trovare l''ODR {0} sul nodo {1}.  Fornire un ODR valido per la creazione di regole." },
        { "ERROR_PRIORITY_ALREADY_EXISTS", "WXRS0109E: La priorit\u00E0 {1} esiste gi\u00E0.  Impossibile creare la regola {0}." },
        { "ERROR_PROTOCOL_INVALID", "WXRS0103E: Le regole basate sul protocollo {0} non sono supportate per oggetti {1}." },
        { "ERROR_RULES_NOT_FOUND", "WXRS0104E: Regole, {0} non trovato." },
        { "ERROR_RULE_ALREADY_EXISTS", "WXRS0107E: L''oggetto regole {0} contiene gi\u00E0 la regola {1}." },
        { "ERROR_RULE_NOT_FOUND", "WXRS0108E: Regola {0} non trovata." },
        { "ERROR_SAVING_RULES", "WXRS0106E: Errore durante il salvataggio dell''oggetto regole {0}." },
        { "ERROR_TC_INVALID", "WXRS0105E: Classe di transazione {0} non trovata." },
        { "WXRS0501I", "Utilizzare questi comandi per configurare le regole della politica di instradamento." },
        { "WXRS0502I", "Utilizzare questo comando per creare un elenco di regole della politica di instradamento." },
        { "WXRS0503I", "Nome del router on demand a cui applicare la classe di lavoro della politica di instradamento." },
        { "WXRS0504I", "Nome del nodo su cui risiede il router on demand." },
        { "WXRS0505I", "Nome del cluster a cui applicare le regole." },
        { "WXRS0506I", "Nome del protocollo da associare a queste regole." },
        { "WXRS0507I", "Utilizzare questi comandi per configurare le regole della politica di servizio." },
        { "WXRS0508I", "Utilizzare questo comando per creare un elenco di regole della politica di servizio." },
        { "WXRS0509I", "Utilizzare questo comando per aggiungere una regola di politica di instradamento." },
        { "WXRS0510I", "Utilizzare questo comando per rimuovere una regola di politica di instradamento." },
        { "WXRS0511I", "Utilizzare questo comando per aggiungere una regola di politica di servizio." },
        { "WXRS0512I", "Utilizzare questo comando per rimuovere una regola di politica di servizio." },
        { "WXRS0513I", "Valore intero positivo che rappresenta la priorit\u00E0 della regola. Zero \u00E8 la priorit\u00E0 pi\u00F9 elevata." },
        { "WXRS0514I", "L'espressione della regola." },
        { "WXRS0515I", "Tipo di azione da associare alla regola." },
        { "WXRS0516I", "Metodo per instradare le richieste se corrispondono pi\u00F9 cluster di ubicazioni di instradamento. Richiesto solo se actionType \u00E8 Consenti." },
        { "WXRS0517I", "Elenco di ubicazioni a cui instradare le richieste. Richiesto solo se actionType \u00E8 Consenti." },
        { "WXRS0518I", "Classe di transazione da associare ad una regola." },
        { "WXRS0519I", "Utilizzare questo comando per modificare la priorit\u00E0 di una regola della politica di instradamento." },
        { "WXRS0520I", "Utilizzare questo comando per modificare un'espressione di regola della politica di instradamento." },
        { "WXRS0521I", "Utilizzare questo comando per modificare la priorit\u00E0 di una regola della politica di servizio." },
        { "WXRS0522I", "Utilizzare questo comando per modificare un'espressione di regola della politica di servizio." },
        { "WXRS0523I", "Utilizzare questo comando per modificare un'azione di politica di instradamento per una regola." },
        { "WXRS0524I", "Utilizzare questo comando per modificare un'azione predefinita di politica di instradamento delle regole." },
        { "WXRS0525I", "Utilizzare questo comando per modificare un'azione di politica di servizio per una regola." },
        { "WXRS0526I", "Utilizzare questo comando per modificare un'azione predefinita di politica di servizio delle regole." },
        { "WXRS0527I", "Utilizzare questo comando per elencare le regole della politica di instradamento." },
        { "WXRS0528I", "Utilizzare questo comando per elencare le regole della politica di servizio." },
        { "WXRS0529I", "Codice di errore numero intero per respingere la richiesta. Richiesto solo se actionType \u00E8 Rifiuta." },
        { "promoteSIPRulesStep.title", "Promuovere le impostazioni della regola SIP del router on demand al cluster di router on demand" },
        { "promoteSIPRulesStepCreateCluster.description", "Se un router on demand viene aggiunto ad un cluster, applicare le regole di quel router on demand al cluster creato. Se non \u00E8 stato aggiunto un router on demand, non verranno associate regole SIP a questo cluster." },
    };

    /**
     * ListResourceBundle calls this when it first needs a key. After that it answers lookups from
     * its own map of the pairs rather than from this array.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy, so a caller that edited it
        // would change the table seen by any later load of this class.
        return resources;
    }

}
