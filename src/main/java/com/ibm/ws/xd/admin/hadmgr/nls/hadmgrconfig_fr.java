/*
 * Supplies the French texts of the messages printed by the xd_hadmgrAdd and xd_hadmgrRemove
 * commands, as a list resource bundle. The static resources table pairs each message key with its
 * text. getContents hands that table to ListResourceBundle, which reads it when a key is first
 * looked up and answers later lookups by key. The texts hold MessageFormat placeholders such as
 * {0} and {1} for callers to fill in, which is why each apostrophe is written doubled.
 */
package com.ibm.ws.xd.admin.hadmgr.nls;

import java.util.ListResourceBundle;

/**
 * Resource bundle for hadmgrconfig - fr
 *
 */
public class hadmgrconfig_fr extends ListResourceBundle
{

  /**
   * Constructor.
   */
  public hadmgrconfig_fr()
  {
    // The constructor is public and takes no arguments because ResourceBundle.getBundle builds the
    // bundle by reflection through it when the French locale is asked for. There is no state to
    // set up beyond the superclass.
    super();
  }

  /**
   * @see java.util.ListResourceBundle#getContents()
   */
  public Object[][] getContents()
  {
    // Returns the shared static table itself rather than a new array, so every instance reports
    // the same key/text pairs. If a key is not in this table, ResourceBundle falls back to the
    // parent bundle when one is set, and otherwise throws MissingResourceException.
    return resources;
  }

  /**
   * Each row is {key, text}, and each text starts with its own key and a colon, so the message
   * identifier stays readable whatever the language. The Italian bundle has the same keys in the
   * same order. For example, formatting XHAD1001I with host1 and 9000 gives "Connexion à l'hôte du
   * gestionnaire de déploiement principal host1 avec le port 9000", because MessageFormat prints
   * the doubled apostrophe as one.
   */
  private static final Object[][] resources =
  {
    { "XHAD1000I", "XHAD1000I: Syntaxe : xd_hadmgrAdd -hostname <primary_dmgr_host> [-port <primary_dmgr_soap_port>] -configRoot <fully_qualified_path_to_shared_configuration> -workspaceRoot <fully_qualified_path_to_workspace> [-proxyServerJmxSoapAddress <JMX_SOAP_host>:<JMX_SOAP_port> ][-proxyServerHttpPort <HTTP_port> <HTTP_secure_port> ][-uniquePort] [-user <uid>] [-password <pwd>] [-quiet] [-logfile <filename>] [-replacelog] [-trace] [-help]" },

    { "XHAD1001I", "XHAD1001I: Connexion à l''hôte du gestionnaire de déploiement principal {0} avec le port {1}" },

    { "XHAD1002I", "XHAD1002I: Début de l''ajout du noeud du gestionnaire de déploiement de secours {0} à la cellule {1}" },

    { "XHAD1003I", "XHAD1003I: Le noeud du gestionnaire de déploiement de secours {0} a été ajouté à la cellule {1}." },

    { "XHAD1004I", "XHAD1004I: Redémarrez le gestionnaire de déploiement actif dans le noeud {0}." },

    { "XHAD1005I", "XHAD1005I: Redémarrez le routeur On Demand {0}." },

    { "XHAD1006I", "XHAD1006I: Syntaxe : xd_hadmgrRemove -hostname <primary_dmgr_host> [-port <primary_dmgr_soap_port>] [-user <uid>] [-password <pwd>] [-quiet] [-logfile <filename>] [-replacelog] [-trace] [-help]" },

    { "XHAD1007I", "XHAD1007I: Début de la suppression du noeud du gestionnaire de déploiement de secours {0} de la cellule {1}." },

    { "XHAD1008I", "XHAD1008I: Le noeud du gestionnaire de déploiement de secours {0} a été supprimé de la cellule {1}." },

    { "XHAD1011E", "XHAD1011E: Paramètres obligatoires manquants." },

    { "XHAD1012E", "XHAD1012E: Une autre opération xd_hadmgrAdd, xd_hadmgrRemove, addNode ou removeNode est en cours d''exécution. Essayez cette opération plus tard." },

    { "XHAD1013E", "XHAD1013E: Le texte de l''ID de message {0} est introuvable." },

    { "XHAD1014E", "XHAD1014E: L''hôte et le port donnés ne désignent pas un gestionnaire de déploiement." },

    { "XHAD1015E", "XHAD1015E: Le noeud {0} existe déjà dans la cellule du gestionnaire de déploiement principal {1}." },

    { "XHAD1016E", "XHAD1016E: Le noeud {0} ne correspond pas à la version minimum de {1}" },

    { "XHAD1017E", "XHAD1017E: Le groupe central auquel appartient le gestionnaire de déploiement principal ne contient pas de routeur On Demand." },

    { "XHAD1018E", "XHAD1018E: Une erreur s''est produite pendant xd_hadmgrAdd." },

    { "XHAD1019E", "XHAD1019E: Impossible de lire la configuration à {0}." },

    { "XHAD1020E", "XHAD1020E: Incident lors de la lecture de la configuration du gestionnaire de déploiement principal : {0}" },

    { "XHAD1021E", "XHAD1021E: Le noeud {0} n''existe pas dans la cellule du gestionnaire de déploiement principal {1}." },

    { "XHAD1022E", "XHAD1022E: Impossible de supprimer le dernier gestionnaire de déploiement de la cellule {0}." },

    { "XHAD1023E", "XHAD1023E: Impossible de supprimer le gestionnaire de déploiement principal de la cellule {0}." },

    { "XHAD1024E", "XHAD1024E: Une erreur s''est produite pendant xd_hadmgrRemove." },

    { "XHAD1025I", "XHAD1025I: Retour à la configuration d''origine." },

    { "XHAD1026E", "XHAD1026E: Une erreur s''est produite lors de l''annulation." },

    { "XHAD1027E", "XHAD1027E: {0} {1} conflits avec un port existant dans {2}." },

    { "XHAD1028I", "XHAD1028I: {0} est affecté au port {1}." },

    { "XHAD1029I", "XHAD1029I: Mise à jour de noeuds finaux dans le routeur On Demand {0}." },

    { "XHAD1030I", "XHAD1030I: Mise à jour de noeuds finaux dans le gestionnaire de déploiement du noeud {0}." },

    { "XHAD1031E", "XHAD1031E: Option {0} obligatoire pour créer le premier gestionnaire de déploiement de secours." },

    { "XHAD1032E", "XHAD1032E: Le gestionnaire de déploiement de secours est en cours d''exécution. Arrêtez le gestionnaire de déploiement de secours et exécutez à nouveau la commande." },

    { "XHAD1033E", "XHAD1033E: Incident lors de la lecture de la configuration du gestionnaire de déploiement de secours : {0}" }
  };
}
