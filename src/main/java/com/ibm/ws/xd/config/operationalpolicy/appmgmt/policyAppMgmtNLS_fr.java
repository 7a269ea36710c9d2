/*
 * Supplies the French texts for the cloning-task labels, the application install and uninstall
 * errors, the default work-class command help, and the WXDO9006E uninstall failure with its
 * explanation and user action. ResourceBundle.getBundle selects the class through its "_fr"
 * suffix, and lookups by key return these strings.
 */
package com.ibm.ws.xd.config.operationalpolicy.appmgmt;

import java.util.ListResourceBundle;

public class policyAppMgmtNLS_fr extends ListResourceBundle {
    /**
     * ListResourceBundle calls this once, on the first lookup, and indexes the returned pairs by
     * key.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Doubled apostrophes follow MessageFormat quoting, where a single quote starts a quoted
     * section. Formatting "d''une" yields "d'une", while a caller reading the raw string without
     * MessageFormat would see both quotes. Entries with {0} and {1} take the application name and
     * the exception.
     */
    private static final Object[][] resources = {
            {"CloneWorkClassClientTask.disableMessage", "Cloner une classe de travail est désactivé. "},
            {"CloneWorkClassClientTask.emptyMessage", "Il est inutile de sélectionner une classe de travail à cloner."},
            {"CloneWorkClassClientTask.goalMessage", "Clonez les classes de travail existantes à partir d''une édition d''application disponible. "},
            {"CloneWorkClassClientTask.goalTitle", "Cloner les classes de travail existantes."},
            {"CloneWorkClassClientTask.Value.column", "Cloner une classe de travail"},
            {"CloneWorkClassClientTask.Timestamp.column", "Cloner l''horodatage d''une classe de travail "},
            {"CloneWorkClassClientTask.Label.column", "Cloner les classes de travail existantes à partir de l''édition d''application suivante :"},
            {"ERROR_RETRIEVING_EAR_FILE", "WXDO9002E: Erreur inattendue reçue lors de la tentative d''extraction du fichier EAR de l''application  {0}.  Exception : {1}."},
            {"ERROR_IN_INSTALL_TASK_HANDLER", "WXDO9003E: Erreur inattendue reçue lors du traitement de l''installation/mise à jour de l''application {0}.  Exception : {1}."},
            {"ERROR_IN_UNINSTALL_TASK_HANDLER", "WXDO9001E: Erreur inattendue reçue lors du traitement de la désinstallation de l''application  {0}.  Exception : {1}."},
            {"WXDO9004I", "Utilisez les commandes suivantes pour créer des classes de travail par défaut pour les applications qui n''en ont pas."},
            {"WXDO9005I", "Utilisez cette commande pour créer des classes de travail par défaut pour les applications qui n''en ont pas."},
            {"WXDO9006E", "WXDO9006E: Le système n''a pu désinstaller l''application because car les actions des classes de travail sont configurées pour autoriser les demandes à cette application."},
            {"WXDO9006E.explanation", "Le système n''a pu désinstaller l''application because car les actions des classes de travail sont configurées pour autoriser les demandes à cette application."},
            {"WXDO9006E.useraction", "Reconfigurez les actions des classes de travail afin d''éviter d''autoriser les demandes à cette application."}
    };
}
