/*
 * Supplies the Spanish texts for the message keys shared with the other locale classes of this
 * package, and ResourceBundle.getBundle picks it through the "_es" suffix. Besides the
 * cloning-task labels and the install and uninstall errors, it adds explanation and user-action
 * texts tied to the WXDO9006E uninstall failure.
 */
package com.ibm.ws.xd.config.operationalpolicy.appmgmt;

import java.util.ListResourceBundle;

public class policyAppMgmtNLS_es extends ListResourceBundle {
    /**
     * Hands back the static array itself. ListResourceBundle calls this on the first lookup and
     * copies the pairs into its own map, so later lookups do not read the array again.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each row is {key, value}. A null in either slot makes that first lookup throw
     * NullPointerException, and a repeated key keeps the value of its later row. The {0} and {1}
     * in the error texts mark where the application name and the exception go.
     */
    private static final Object[][] resources = {
            {"CloneWorkClassClientTask.disableMessage", "Se ha inhabilitado la clonación de clases de trabajo."},
            {"CloneWorkClassClientTask.emptyMessage", "No hay la necesidad de seleccionar una clase de trabajo para clonarla."},
            {"CloneWorkClassClientTask.goalMessage", "Clonar las clases de trabajo existentes de una edición de aplicación disponible."},
            {"CloneWorkClassClientTask.goalTitle", "Clonar clases de trabajo existentes."},
            {"CloneWorkClassClientTask.Value.column", "Clonar clase de trabajo"},
            {"CloneWorkClassClientTask.Timestamp.column", "Clonar indicación de la hora de la clase de trabajo"},
            {"CloneWorkClassClientTask.Label.column", "Clonar las clases de trabajo existentes de esta edición de aplicación:"},
            {"ERROR_RETRIEVING_EAR_FILE", "Se ha recibido un error imprevisto al intentar recuperar el archivo EAR para la aplicación {0}.  La excepción ha sido {1}."},
            {"ERROR_IN_INSTALL_TASK_HANDLER", "WXDO9003E: Se ha recibido un error inesperado procesando la instalación/actualización de la aplicación {0}. La excepción ha sido {1}."},
            {"ERROR_IN_UNINSTALL_TASK_HANDLER", "WXDO9001E: Se ha recibido un error inesperado procesando la desinstalación de la aplicación {0}.  La excepción ha sido {1}."},
            {"WXDO9004I", "Utilice estos mandatos para crear clases de trabajo por omisión a las aplicaciones que no las tienen."},
            {"WXDO9005I", "Utilice este mandato para crear clases de trabajo por omisión a las aplicaciones que no las tienen."},
            {"WXDO9006E", "WXDO9006E: El sistema no ha podido desinstalar la aplicación porque las acciones de clase de trabajo están configuradas para permitir peticiones a esta aplicación."},
            {"WXDO9006E.explanation", "El sistema no ha podido desinstalar la aplicación porque las acciones de clase de trabajo están configuradas para permitir peticiones a esta aplicación."},
            {"WXDO9006E.useraction", "Vuelva a configurar las acciones de clase de trabajo para evitar que se permitan peticiones a esta aplicación."}
    };
}
