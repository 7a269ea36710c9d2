/*
 * Supplies the Italian texts, keyed like the other locale classes here, for the cloning-task
 * labels and column titles, the install, update and uninstall errors, the default work-class
 * command help, and the WXDO9006E explanation and user action. ResourceBundle.getBundle loads it
 * for Italian locales by the "_it" suffix.
 */
package com.ibm.ws.xd.config.operationalpolicy.appmgmt;

import java.util.ListResourceBundle;

/**
 * Lookups go to the parent bundle chain only for keys not in this array, and every key used by the
 * English class is present here.
 */
public class policyAppMgmtNLS_it extends ListResourceBundle {
    public Object[][] getContents() {
        return resources;
    }

    /**
     * As with MessageFormat patterns, each '' becomes one apostrophe when formatted, so
     * "un''edizione" prints as "un'edizione". {0} is the application name and {1} the exception.
     */
    private static final Object[][] resources = {
            {"CloneWorkClassClientTask.disableMessage", "La clonazione della classe di lavoro è disabilitata. "},
            {"CloneWorkClassClientTask.emptyMessage", "Non è necessario selezionare una classe di lavoro da clonare."},
            {"CloneWorkClassClientTask.goalMessage", "Clona classi di lavoro esistenti da un''edizione dell''applicazione disponibile. "},
            {"CloneWorkClassClientTask.goalTitle", "Clona classi di lavoro esistenti."},
            {"CloneWorkClassClientTask.Value.column", "Clona classe di lavoro"},
            {"CloneWorkClassClientTask.Timestamp.column", "Clona data/ora classe di lavoro "},
            {"CloneWorkClassClientTask.Label.column", "Clona classi di lavoro esistenti da questa edizione dell''applicazione:"},
            {"ERROR_RETRIEVING_EAR_FILE", "WXDO9002E: È stato ricevuto un errore imprevisto durante il tentativo di recuperare il file EAR per l''applicazione {0}.  L''eccezione è {1}."},
            {"ERROR_IN_INSTALL_TASK_HANDLER", "WXDO9003E: È stato ricevuto un errore imprevisto durante l''elaborazione dell''installazione/aggiornamento per l''applicazione {0}.  L''eccezione è {1}."},
            {"ERROR_IN_UNINSTALL_TASK_HANDLER", "WXDO9001E: È stato ricevuto un errore imprevisto durante la disinstallazione dell''applicazione {0}.  L''eccezione è {1}."},
            {"WXDO9004I", "Utilizzare questi comandi per creare classi di lavoro predefinite per le applicazioni che non ne hanno."},
            {"WXDO9005I", "Utilizzare questo comando per creare classi di lavoro predefinite per le applicazioni che non ne hanno."},
            {"WXDO9006E", "WXDO9006E: Il sistema non è riuscito a disinstallare l''applicazione in quanto le azioni della classe di lavoro sono configurate per consentire le richieste a questa applicazione."},
            {"WXDO9006E.explanation", "Il sistema non è riuscito a disinstallare l''applicazione in quanto le azioni della classe di lavoro sono configurate per consentire le richieste a questa applicazione."},
            {"WXDO9006E.useraction", "Riconfigurare le azioni della classe di lavoro in modo da evitare le richieste a questa applicazione."}
    };
}
