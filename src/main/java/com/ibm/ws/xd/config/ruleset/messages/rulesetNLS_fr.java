/*
 * Holds the French versions of the ruleset command messages, which ResourceBundle.getBundle picks
 * for a French locale through the _fr suffix. Lookups run from getString in the ListResourceBundle
 * base class, which builds a map once from the pairs that getContents returns. Error keys map to
 * texts prefixed with a WXRS06xxE code and filled in through MessageFormat arguments. The
 * WXRS0600I to WXRS0624I keys map to help texts with no arguments, which describe each command and
 * parameter.
 */
package com.ibm.ws.xd.config.ruleset.messages;

import java.util.ListResourceBundle;

/**
 * Its public, name-based form is what lets ResourceBundle load it by the base name plus the French
 * suffix and create it through its implicit public constructor.
 */
public class rulesetNLS_fr extends ListResourceBundle {

    /**
     * Returns the static table as the bundle's contents. The base class reads it only while
     * building its lookup map, and from then on answers lookups from that map.
     */
    public Object[][] getContents() {
        // Every call returns the same array instance.
        return resources;
    }

    /**
     * Rows pair a key with its French text. The key set matches the Spanish and Italian bundles,
     * so callers can ask any of them for the same key. Placeholders take arguments by position:
     * ERROR_ODR_NOT_FOUND with odr1 and node1 yields "WXRS0634E: Le routeur ODR odr1 sur le noeud
     * node1 est introuvable." followed by the advice sentence. Inside patterns that hold
     * placeholders, the doubled apostrophe in L''objet prints as one apostrophe after
     * MessageFormat.
     */
    private static final Object[][] resources = {
            { "ERROR_ACTIONNAME_ALREADY_EXISTS", "WXRS0637E: L''objet {2} de l''ensemble de règles contient déjà une règle {1} incluant l''action {0}." },
            { "ERROR_ACTION_NOT_FOUND", "WXRS0639E: Nom d''action {0} introuvable." },
            { "ERROR_CLUSTER_NOT_FOUND", "WXRS0635E: Le cluster {0} est introuvable.  Indiquez un cluster valide pour la création de règles." },
            { "ERROR_NEED_PARENT", "WXRS0633E: Vous devez spécifier le cluster ou le routeur on demand auquel l'ensemble de règles est associé." },
            { "ERROR_ODR_NOT_FOUND", "WXRS0634E: Le routeur ODR {0} sur le noeud {1} est introuvable.  Entrez un routeur ODR valide pour la création de l''ensemble de règles." },
            { "ERROR_PRIORITY_ALREADY_EXISTS", "WXRS0631E: La priorité {1} existe déjà.  Impossible de créer la règle {0}." },
            { "ERROR_RULENAME_ALREADY_EXISTS", "WXRS0630E: L''objet {1} du nom de règle contient déjà la règle {0}." },
            { "ERROR_RULESET_NOT_FOUND", "WXRS0640E: Nom d''ensemble de règles {0} introuvable." },
            { "ERROR_RULESET_TYPE_INVALID", "WXRS0636E: Le type d''ensemble de règles {0} est incorrect.  Indiquez un type d''ensemble de règles valide." },
            { "ERROR_RULE_NOT_FOUND", "WXRS0638E: Nom de règle {0} introuvable." },
            { "ERROR_SAVING_RULESET", "WXRS0632E: Erreur lors de la sauvegarde de l''objet de l''ensemble de règles {0}." },
            { "WXRS0600I", "Utilisez ces commandes pour configurer les ensembles de règles." },
            { "WXRS0601I", "Utilisez cette commande pour créer un ensemble de règle." },
            { "WXRS0602I", "Utilisez cette commande pour ajouter une règle à un ensemble de règles." },
            { "WXRS0603I", "Utilisez cette commande pour supprimer une règle d'un ensemble de règles." },
            { "WXRS0604I", "Utilisez cette commande pour modifier la priorité d'une règle." },
            { "WXRS0605I", "Utilisez cette commande pour modifier une expression de règle." },
            { "WXRS0606I", "Utilisez cette commande pour ajouter une action à une règle." },
            { "WXRS0607I", "Utilisez cette commande pour supprimer une action d'une règle." },
            { "WXRS0608I", "Utilisez cette commande pour ajouter une action par défaut à un ensemble de règles." },
            { "WXRS0609I", "Utilisez cette commande pour supprimer une action par défaut d'un ensemble de règles." },
            { "WXRS0610I", "Utilisez cette commande pour énumérer un ensemble de règles." },
            { "WXRS0611I", "Nom du routeur on demand auquel l'ensemble de règles s'applique." },
            { "WXRS0612I", "Nom du noeud où réside le serveur on demand." },
            { "WXRS0613I", "Nom du cluster auquel l'ensemble de règles est appliqué." },
            { "WXRS0614I", "Nom de l'ensemble de règles." },
            { "WXRS0615I", "Type de protocole à associer à cet ensemble de règles. HTTP et SOAP sont des types valides." },
            { "WXRS0616I", "Paramètre True ou False pour la valeur de l'indicateur Continuer par défaut." },
            { "WXRS0617I", "Nom de la règle. Ce nom doit être unique dans l'ensemble de règles." },
            { "WXRS0618I", "Entier positif représentant la priorité de la règle. Zéro correspond à la priorité la plus élevée." },
            { "WXRS0619I", "L'expression de règle." },
            { "WXRS0620I", "Nom de l'action. Ce nom doit être unique dans la règle." },
            { "WXRS0621I", "Entier positif représentant la priorité de l'action. Zéro correspond à la priorité la plus élevée." },
            { "WXRS0622I", "Type d'action à associer à la règle." },
            { "WXRS0623I", "La valeur de l'action (par exemple logFormats)" },
            { "WXRS0624I", "Paramètre True ou False pour l'indicateur Continuer de l'action." },

    };

}
