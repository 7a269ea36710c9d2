package com.ibm.ws.xd.config.rules.messages;

import java.util.ListResourceBundle;

/**
 * Each row pairs a key with its French text, and neither may be null, or ListResourceBundle throws
 * NullPointerException while loading. A repeated key keeps only its last row. Keys absent from
 * this table are resolved by ResourceBundle through the parent chain, and getString throws
 * MissingResourceException when no bundle holds the key. In the help texts, the \" escapes put
 * literal double quotes around the permit and reject values.
 */
public class rulesNLS_fr extends ListResourceBundle {

    /**
     * Must stay public and take no arguments, because ResourceBundle.getBundle creates the bundle
     * reflectively through such a constructor.
     */
    public rulesNLS_fr() {
        // Only runs ListResourceBundle's constructor; no entries are read until the first lookup.
        super();
    }

    /**
     * ListResourceBundle reads this when its first lookup builds the map. Placeholders are filled
     * by index and the French order differs from English: formatted with MessageFormat and the
     * arguments bad and ODR, ERROR_INVALID_ACTIONTYPE gives WXRS0110E:ODR Le type d'action
     * stratégique de routage de règle bad n'est pas valide.
     */
    @Override
    public Object[][] getContents() {
        // Returns the static table shared by all instances, with no copy made. With ruleA and 5,
        // ERROR_PRIORITY_ALREADY_EXISTS formats to WXRS0109E: La priorité 5 existe déjà.
        // Impossible de créer la règle ruleA.
        return resources;
    }

   /*
    * The list of messages.  Each message has a 2-part item:
    * 1) a key string
    * 2) the message text
    *
    */
    static private final Object[][] resources =
    {
      {"ERROR_NEED_PARENT", "WXRS0100E: Vous devez d\u00e9finir le cluster ou le routeur on demand auquel la r\u00e8gle est associ\u00e9e."},
      {"ERROR_ODR_NOT_FOUND", "WXRS0101E: ODR {0} est introuvable sur le noeud {1}.  D\u00e9finissez un ODR valide pour la cr\u00e9ation des r\u00e8gles."},
      {"ERROR_CLUSTER_FOUND", "WXRS0102E: Le cluster {0} est introuvable.  D\u00e9finissez un cluster valide pour la cr\u00e9ation des r\u00e8gles."},
      {"ERROR_PROTOCOL_INVALID","WXRS0103E: Les r\u00e8gles dans le protocole {0} ne sont pas prises en charge pour les objets {1}."},
      {"ERROR_RULES_NOT_FOUND","WXRS0104E: Les r\u00e8gles {0} sont introuvables."},
      {"ERROR_TC_INVALID","WXRS0105E: La classe de transaction {0} est introuvable."},
      {"ERROR_SAVING_RULES","WXRS0106E: Erreur lors de l''enregistrement de l''objet {0}."},
      {"ERROR_RULE_ALREADY_EXISTS", "WXRS0107E: L''objet R\u00e8gles {0} contient d\u00e9j\u00e0 la r\u00e8gle {1}."},
      {"ERROR_RULE_NOT_FOUND", "WXRS0108E: La r\u00e8gle {0} est introuvable."},
      {"ERROR_PRIORITY_ALREADY_EXISTS", "WXRS0109E: La priorit\u00e9 {1} existe d\u00e9j\u00e0.  Impossible de cr\u00e9er la r\u00e8gle {0}."},
      {"ERROR_INVALID_ACTIONTYPE", "WXRS0110E:{1} Le type d''action strat\u00e9gique de routage de r\u00e8gle {0} n''est pas valide."},
      {"ERROR_INVALID_MULTICLUSTER_ACTION", "WXRS0111E:{1} La r\u00e8gle de routage  multicluster {0} n''est pas valide."},
      {"ERROR_INVALID_ROUTING_LOCATIONS", "WXRS0112E:{1} Les emplacements de routage de r\u00e8gles {0} ne sont pas valides."},
      {"ERROR_MISSING_ERROR_CODE", "WXRS0113E: Param\u00e8tre manquant. {1} Le type d''action de r\u00e8gle de routage de r\u00e8gle {0} n\u00e9cessite un code d''erreur."},
      {"ERROR_MISSING_MULTICLUSTER_ACTION", "WXRS0114E: Param\u00e8tre manquant. {1} Le type d''action de r\u00e8gle de routage de r\u00e8gle {0} n\u00e9cessite multiclusterAction."},
      {"ERROR_MISSING_ROUTING_LOCATIONS", "WXRS0115E: Param\u00e8tre manquant. {1} Le type d''action de r\u00e8gle de routage de r\u00e8gle {0} n\u00e9cessite routingLocations."},
      {"ConfigRulesStep.description","Les listes de r\u00e8gles de service et de routage SIP par d\u00e9faut sont cr\u00e9\u00e9es pour ce serveur on demand."},
      {"ConfigRulesStep.title","Cr\u00e9er des listes de r\u00e8gles de service et de routage SIP par d\u00e9faut."},
      
      /* High level help text */
      { "WXRS0501I", "Utilisez ces commandes pour configurer des r\u00e8gles de r\u00e8gle de routage."},
      { "WXRS0502I", "Utilisez cette commande pour cr\u00e9er une liste de r\u00e8gles de r\u00e8gle de routage."},
      { "WXRS0503I", "Nom du routeur on demand auquel la classe de travail de la r\u00e8gle de routage est appliqu\u00e9e."},
      { "WXRS0504I", "Nom du noeud o\u00f9 r\u00e9side le serveur on demand."},
      { "WXRS0505I", "Nom du cluster auquel les r\u00e8gles sont appliqu\u00e9es."},
      { "WXRS0506I", "Nom du protocole \u00e0 associer \u00e0 ces r\u00e8gles."},
      { "WXRS0507I", "Utilisez ces commandes pour configurer des r\u00e8gles de r\u00e8gle de service."},
      { "WXRS0508I", "Utilisez cette commande pour cr\u00e9er une liste de r\u00e8gles de r\u00e8gle de service."},
      { "WXRS0509I", "Utilisez cette commande pour ajouter une r\u00e8gle de r\u00e8gle de routage."},
      { "WXRS0510I", "Utilisez cette commande pour supprimer une r\u00e8gle de r\u00e8gle de routage."},
      { "WXRS0511I", "Utilisez cette commande pour ajouter une r\u00e8gle de r\u00e8gle de service."},
      { "WXRS0512I", "Utilisez cette commande pour supprimer une r\u00e8gle de r\u00e8gle de service."},
      { "WXRS0513I", "Entier positif repr\u00e9sentant la priorit\u00e9 de la r\u00e8gle. Z\u00e9ro correspond \u00e0 la priorit\u00e9 la plus \u00e9lev\u00e9e."},
      { "WXRS0514I", "L'expression de r\u00e8gle."},
      { "WXRS0515I", "Type d'action \u00e0 associer \u00e0 la r\u00e8gle."},
      { "WXRS0516I", "M\u00e9thode de routage des demandes si plusieurs clusters d'emplacements de routage correspondent. N\u00e9cessaire uniquement si actionType a la valeur \"permit\"."},
      { "WXRS0517I", "Liste d'emplacements des demandes de routage. N\u00e9cessaire uniquement si actionType a la valeur \"permit\"."},
      { "WXRS0518I", "Classe de transaction \u00e0 associer \u00e0 une r\u00e8gle."},
      { "WXRS0519I", "Utilisez cette commande pour changer la priorit\u00e9 d'une r\u00e8gle de r\u00e8gle de routage."},
      { "WXRS0520I", "Utilisez cette commande pour changer une expression de r\u00e8gle de r\u00e8gle de routage."},
      { "WXRS0521I", "Utilisez cette commande pour changer la priorit\u00e9 d'une r\u00e8gle de r\u00e8gle de service."},
      { "WXRS0522I", "Utilisez cette commande pour changer une expression de r\u00e8gle de r\u00e8gle de service."},
      { "WXRS0523I", "Utilisez cette commande pour changer l'action de r\u00e8gle de routage d'une r\u00e8gle."},
      { "WXRS0524I", "Utilisez cette commande pour changer l'action par d\u00e9faut d'une r\u00e8gle de routage d'une r\u00e8gle."},
      { "WXRS0525I", "Utilisez cette commande pour changer l'action de r\u00e8gle de service d'une r\u00e8gle."},
      { "WXRS0526I", "Utilisez cette commande pour changer l'action par d\u00e9faut d'une r\u00e8gle de service d'une r\u00e8gle."},
      { "WXRS0527I", "Utilisez cette commande pour lister les r\u00e8gles de r\u00e8gle de routage."},
      { "WXRS0528I", "Utilisez cette commande pour lister les r\u00e8gles de r\u00e8gle de service."},
      { "WXRS0529I", "Code d'erreur entier pour rejeter une demande. N\u00e9cessaire uniquement si actionType a la valeur \"reject\"."},
   
      {"promoteSIPRulesStep.title" , "Promouvoir les param\u00e8tres de r\u00e8gle SIP de routeur on demand sur un cluster de routeurs on demand"},
      {"promoteSIPRulesStepCreateCluster.description" , "Si un routeur on demand est ajout\u00e9 \u00e0 un cluster, appliquez les r\u00e8gles de ce routeur on demand au cluster en cours de cr\u00e9ation. Si aucun routeur on demand n'a \u00e9t\u00e9 ajout\u00e9, aucune r\u00e8gle SIP n'est associ\u00e9e au cluster."},
    };
}
