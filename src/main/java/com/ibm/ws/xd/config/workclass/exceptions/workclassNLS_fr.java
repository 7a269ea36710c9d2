/*
 * Supplies French text for work-class configuration messages as a java.util.ListResourceBundle. It
 * holds a static table of key/message pairs that getContents hands to the ResourceBundle
 * machinery, which turns the table into a lookup map the first time a key is requested. Callers
 * look up a message by key, such as ERROR_WORK_CLASS_NOT_FOUND or WXDO0304I, through getString or
 * getObject, and then fill in the numbered placeholders themselves. The _fr suffix on the class
 * name is what ResourceBundle.getBundle matches for the French language, so this bundle is chosen
 * for French locales. A key missing here falls back to a parent bundle if one is set; otherwise
 * getString throws MissingResourceException.
 */
package com.ibm.ws.xd.config.workclass.exceptions;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle only requires getContents, because the inherited handleGetObject and getKeys
 * both read from the map built from that array. Adding a message therefore means adding another
 * two-element row to resources, with no change to this class's methods. The class must keep a
 * public no-argument constructor, here the implicit one, because ResourceBundle.getBundle creates
 * the bundle reflectively.
 */
public class workclassNLS_fr extends ListResourceBundle {

    /*
     * (non-Javadoc)
     * 
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents() {
        // Returns the same static array on every call. ListResourceBundle calls this on the first
        // lookup and copies each row into a HashMap keyed by row[0], so later lookups never come
        // back here. Each row must hold a non-null String key and a non-null value, or that first
        // lookup throws NullPointerException. If two rows shared a key, the later row would
        // replace the earlier one in the map; apart from that, row order has no effect on lookups.
        return resources;
    }

    /**
     * Each row is {key, French message}. When a caller formats a message with
     * java.text.MessageFormat, {n} is replaced by the n-th argument, and a doubled apostrophe, as
     * in d''action, prints as a single apostrophe. Argument positions follow the caller's order,
     * not their order in the sentence. For example, ERROR_ADDING_WORK_CLASS with arguments (TC1,
     * WC2, ex) yields "...l'ajout de la classe de travail WC2 à la classe de transaction TC1.
     * Exception : ex." Literals joined with + form one string. The WXDO code at the start of a
     * message is plain text and is never used for lookup, except where WXDO0301I to WXDO0320I
     * serve as the keys themselves.
     */
    private static final Object[][] resources = {
            {
                    "CELL_CONFIG_MODIFIED",
                    "La configuration de la cellule a été modifiée. Les propriétés personnalisées du niveau de la cellule vont être rechargées pour de potentielles modifications applicables à la configuration des classes de travail de l'application dans XD."
            }, // $NON-NLS-1$

            {
                    "CONFIG_PROP_FOUND",
                    "Propriété personnalisée {0} localisée pour la configuration des classes de travail de l'application dans XD.  {1} sera défini à \"{2}\"."
            }, // $NON-NLS-1$

            {
                    "ERROR_ACTION_INVALID",
                    "WXDO0203E: Le type d''action {2} spécifié pour la création de la classe de travail {0} pour l''application {1} " +
                            "n''est pas valide.  Spécifiez un type d''action valide, tel que \"permit\", \"permitsticky\", " +
                            "\"reject\" ou \"redirect\" pour la classe de travail à créer."
            }, // $NON-NLS-1$

            {
                    "ERROR_ACTION_NOT_SPECIFIED",
                    "WXDO0203E: Le type d''action, ou l''action, n''a pas été spécifié pour la création de la classe de travail {0} " +
                            "pour le routeur ODR (on demand router) {1}.  Vous devez spécifier le type d''action et l''action " +
                            "pour pouvoir créer une classe de travail."
            }, // $NON-NLS-1$

            {
                    "ERROR_ADDING_DEFAULT_MODULE_TO_NON_DEFAULT_WORKCLASS",
                    "WXDO0018E: Impossible d''ajouter le module par défaut à la classe de travail {0} qui n''est pas la classe par défaut." // $NON-NLS-1$
            },

            { "ERROR_ADDING_MODULE_FROM_WORK_CLASS",
                    "WXDO0012E: Une erreur est survenue lors de l''ajout du module de classe de travail {2} à la classe de travail {1} " +
                            "dans la classe de transaction {0}.  Exception : {3}." }, // $NON-NLS-1$

            {
                    "ERROR_ADDING_WORK_CLASS",
                    "WXDO0003E: Une erreur est survenue lors de la tentative d''ajout de la classe de travail {1} à la classe de transaction {0}. Exception : {2}." }, // $NON-NLS-1$

            {
                    "ERROR_APPLICATION_DEPLOYMENT_NOT_EXIST",
                    "WXDO0204E: Le déploiement de l''application spécifié, {0}, n''existe pas.  Entrez un déploiement d''application valide pour autoriser le routage pour la création de la classe de travail. " }, // $NON-NLS-1$

            { "ERROR_APPLICATION_NOT_EXIST", "WXDO0204E: L''application spécifiée, {0}, n''existe pas. " }, // $NON-NLS-1$

            {
                    "ERROR_CREATING_DEFAULT_WORK_CLASS",
                    "WXDO0017E: Erreur lors de la tentative de création de la classe de travail par défaut pour l''application {0}." }, // $NON-NLS-1$

            {
                    "ERROR_GSC_NOT_EXIST",
                    "WXDO0204E: Le cluster de serveurs génériques spécifié, {0}, n''existe pas.  Entrez un cluster de serveurs génériques valide pour autoriser le routage pour la création de la classe de travail. " }, // $NON-NLS-1$

            {
                    "ERROR_LISTING_WORK_CLASSES",
                    "WXDO0102E: Une erreur est survenue lors de la lecture des classes de travail pour la classe de transaction {0}.  Exception : {1}." }, // $NON-NLS-1$

            {
                    "ERROR_LOADING_APPLICATION",
                    "WXDO0104E: Erreur lors du chargement du fichier d''archive d''application à partir du chemin {0}.  Exception : {1}." }, // $NON-NLS-1$

            {
                    "ERROR_LOADING_WORK_CLASS",
                    "WXDO0103E: Une erreur est survenue lors de la lecture de la classe de travail {0}.  Exception : {1}." }, // $NON-NLS-1$

            { "ERROR_LOADING_WORK_CLASSES_TC_NOT_FOUND",
                    "WXDO0101E: Impossible de charger la classe de transaction {0} lors du chargement des classes de travail " +
                            "à partir du référentiel.  Exception : {1}." }, // $NON-NLS-1$

            {
                    "ERROR_MALFORMED_WORK_CLASS_MODULE_ID",
                    "WXDO0014E: L''ID de module de classe de travail {0} n''est pas syntaxiquement correct.  " +
                            "Le format correct est <Nom_CT>:!:<NomApp>:!:<NomMod>." }, // $NON-NLS-1$

            { "ERROR_MATCH_RULE_NOT_FOUND", "WXDO0003E: La règle de correspondance {0} est introuvable." }, // $NON-NLS-1$

            {
                    "ERROR_MISSING_WORK_CLASSES_TO_MOVE",
                    "WXDO0009E: Impossible de charger toutes les classes de travail à déplacer.  " }, // $NON-NLS-1$

            { "ERROR_MOVING_WORK_CLASS",
                    "WXDO0005E: Une erreur est survenue lors de la tentative de déplacement de la classe de travail {0} " +
                            "à partir de la classe de transaction {1} vers la classe de transaction {2}. " +
                            "Exception : {3}." }, // $NON-NLS-1$

            {
                    "ERROR_MOVING_WORK_CLASSES",
                    "WXDO0008E: Une erreur est survenue lors de la tentative de déplacement des classes de travail à partir " +
                            "de la classe de transaction {0} vers la classe de transaction {1}. Exception : {2}." }, // $NON-NLS-1$

            { "ERROR_NEED_PARENT",
                    "WXDO0205E: Vous devez spécifier l''application ou le routeur ODR auquel est associée la classe " +
                            "de travail pour la création de la classe de travail. " }, // $NON-NLS-1$

            {
                    "ERROR_ODR_ACTION_NOT_SPECIFIED",
                    "WXDO0203E: Le type d''action, ou l''action, n''a pas été spécifié pour la création de la classe de travail " +
                            "{0} pour l''application {1}.  Spécifiez un type d''action valide, tel que \"permit\", \"permitsticky\", " +
                            "\"reject\" ou \"redirect\" pour la classe de travail à créer." }, // $NON-NLS-1$

            {
                    "ERROR_ODR_NOT_FOUND",
                    "WXDO0205E: Le routeur ODR {0} sur le noeud {1} est introuvable.  Entrez un routeur ODR valide pour la " +
                            "création de la classe de travail. " }, // $NON-NLS-1$

            {
                    "ERROR_REMOVING_ALL_WORK_CLASS",
                    "WXDO0007E: Une erreur est survenue lors de la tentative de suppression de toutes les classes de travail " +
                            "à partir de la classe de transaction {0}. Exception : {1}." }, // $NON-NLS-1$

            {
                    "ERROR_REMOVING_MODULE_FROM_WORK_CLASS",
                    "WXDO0013E: Une erreur est survenue lors de la suppression du module de classe de travail {2} à partir " +
                            "de la classe de travail {1} dans la classe de transaction {0}.  Exception : {3}." }, // $NON-NLS-1$

            {
                    "ERROR_REMOVING_WORK_CLASS",
                    "WXDO0006E: Une erreur est survenue lors de la tentative de suppression de la classe de travail {0} à partir " +
                            "de la classe de transaction {1}. Exception : {2}." }, // $NON-NLS-1$

            { "ERROR_SAVING_WORK_CLASS",
                    "WXDO0003E: Une erreur est survenue lors de la tentative de sauvegarde de la classe de travail {1} " +
                            "dans la classe de transaction {0}. Exception : {2}." }, // $NON-NLS-1$

            { "ERROR_SYSTEM_APPLICATION_NOT_FOUND", "WXD00401E : L''application système {0} n''existe pas." }, // $NON-NLS-1$

            { "ERROR_TC_NOT_EXIST",
                    "WXDO0204E: La classe de transaction spécifiée, {0}, n''existe pas.  Entrez une classe de transaction " +
                            "valide pour autoriser le routage pour la création de la classe de travail. " }, // $NON-NLS-1$

            { "ERROR_UPDATING_WORK_CLASS",
                    "WXDO0010E: Une erreur est survenue lors de la tentative de mise à jour de la classe de travail {0}.  Exception : {1}." }, // $NON-NLS-1$

            { "ERROR_UPDATING_WORK_CLASS_DESCRIPTION",
                    "WXDO0001E: Une erreur est survenue lors de la tentative de mise à jour de la description de la classe de travail {0}. Exception : {1}." }, // $NON-NLS-1$

            { "ERROR_VHOST_NOT_FOUND",
                    "WXDO0205E: L''hôte virtuel {0} est introuvable.  Entrez un hôte virtuel valide pour la création de " +
                            "la classe de travail. " }, // $NON-NLS-1$

            { "ERROR_WCTYPE_NOT_SPECIFIED",
                    "WXDO0201E: Le type n''a pas été spécifié pour la création de la classe de travail {0}.  Indiquez " +
                            "le type \"HTTP\", \"IIOP\" ou \"SOAP\" pour la classe de travail à créer." }, // $NON-NLS-1$

            {
                    "ERROR_WCTYPE_UNKNOWN",
                    "WXDO0202E: Le type {0} spécifié pour la création de la classe de travail {1} est inconnu.  Indiquez " +
                            "le type \"HTTP\", \"IIOP\" ou \"SOAP\" pour la classe de travail à créer." }, // $NON-NLS-1$

            { "ERROR_WORK_CLASS_ALREADY_EXISTS",
                    "WXDO0002E: La classe de travail {0} existe déjà.  Entrez un nom unique." }, // $NON-NLS-1$

            {
                    "ERROR_WORK_CLASS_EXPRESSION",
                    "WXDO0016E: L''expression de la classe de travail {3} pour le module de classe de travail {2} dans la " +
                            "classe de travail {1} de la classe de transaction {0} n''est pas valide.  Exception : {4}." }, // $NON-NLS-1$

            { "ERROR_WORK_CLASS_MODULE_NOT_FOUND", "WXDO0015E: Le module de la classe de travail {0} est introuvable." }, // $NON-NLS-1$

            { "ERROR_WORK_CLASS_NOT_FOUND", "WXDO0004E: La classe de travail {0} est introuvable." }, // $NON-NLS-1$

            { "ERROR_WORK_CLASS_NOT_FOUND_IN_TC",
                    "WXDO0011E: La classe de travail {0} est introuvable dans la classe de transaction {1}.  " }, // $NON-NLS-1$

            { "WXDO0301I", "Utilisez ces commandes pour configurer les classes de travail de règle de routage" }, // $NON-NLS-1$

            { "WXDO0302I", "Utilisez cette commande pour créer une classe de travail de règle de routage d''application" }, // $NON-NLS-1$

            {
                    "WXDO0303I",
                    "Nom de l''application à laquelle appliquer la classe de travail de la règle de routage " +
                            "(sans numéro d''édition, exemple : MonApplication)." }, // $NON-NLS-1$

            { "WXDO0304I", "Nom de la classe de travail, qui doit être unique." }, // $NON-NLS-1$

            { "WXDO0305I", "Type de la classe de travail : HTTP, IIOP ou SOAP" }, // $NON-NLS-1$

            { "WXDO0306I", "Type d''action par défaut pour la classe de travail : permit, permitsticky, reject ou redirect" }, // $NON-NLS-1$

            {
                    "WXDO0307I",
                    "Action par défaut pour la classe de travail.  Si le type d''action est permit, indiquez le nom et l''" +
                            "édition de l''application vers laquelle acheminer les données.  Si le type d''action est reject, " +
                            "indiquez le code d''erreur à renvoyer.  Si le type d''action est redirect, indiquez l''URI vers " +
                            "lequel rediriger les données." }, // $NON-NLS-1$

            {
                    "WXDO0308I",
                    "Nom du routeur ODR (On Demand Router) auquel appliquer la classe de travail de règle de routage." }, // $NON-NLS-1$

            {
                    "WXDO0309I",
                    "Nom du noeud sur lequel réside le routeur ODR (On Demand Router)." }, // $NON-NLS-1$

            {
                    "WXDO0310I",
                    "Nom de la classe de transaction vers laquelle mapper la classe de travail.  S''il n''est pas indiqué, " +
                            "la valeur par défaut Default_TC de Default_SP est utilisée." }, // $NON-NLS-1$

            { "WXDO0311I", "Utilisez les commandes suivantes pour créer des classes de travail par défaut" }, // $NON-NLS-1$

            { "WXDO0312I", "Créer des classe de travail de règle de service d''application par défaut" }, // $NON-NLS-1$

            {
                    "WXDO0313I",
                    "Nom du déploiement d''application auquel doit être appliquée la classe de travail de règle de service " +
                            "(édition qualifiée, ex. : MyApplication-edition1.0)" }, // $NON-NLS-1$

            { "WXDO0314I", "Créer des classes de travail de règle de routage d''application par défaut" }, // $NON-NLS-1$

            { "WXDO0315I", "Créer une classe de travail par défaut de règle de fonction serveur générique par défaut" }, // $NON-NLS-1$

            { "WXDO0316I", "Créer une classe de travail par défaut de règle de routage de serveur générique par défaut" }, // $NON-NLS-1$

            { "WXDO0317I", "Créer des classes de travail de règle de service d''application de système par défaut" }, // $NON-NLS-1$

            {
                    "WXDO0318I",
                    "Créer des classes de travail de règle de routage d''application de système par défaut" }, // $NON-NLS-1$

            { "WXDO0319I", "Créer une classe de travail par défaut de règle de service de Business Grid par défaut" }, // $NON-NLS-1$

            { "WXDO0320I", "Nom de l''application à laquelle la classe de travail de règle de routage doit " +
                    "être appliquée (édition qualifiée, Ex. : MyApplication-edition1.0)." }, // $NON-NLS-1$

            { "appedition.wizardstep.cloneworkclass.label", "--Sélection d'une édition d'application--" }, // $NON-NLS-1$

            { "workclass.default.description", "Classe de travail par défaut.  Elle ne doit pas être supprimée." } // $NON-NLS-1$
    };
}
