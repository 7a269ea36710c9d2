/*
 * Brazilian Portuguese text for the work class cloning task and the application management error
 * and help messages. ResourceBundle.getBundle picks this class for the pt_BR locale and gives it
 * pt as parent, so a lookup tries these rows first and then the pt rows. The rows are loaded into
 * a map the first time a key is requested, through getContents.
 */
package com.ibm.ws.xd.config.operationalpolicy.appmgmt;

import java.util.ListResourceBundle;

public class policyAppMgmtNLS_pt_BR extends ListResourceBundle {
    /**
     * Hands back the static array itself, so the same rows serve every instance of this bundle.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * In the error texts {0} is the application name and {1} the exception, filled by message
     * formatting; for example, formatting ERROR_IN_UNINSTALL_TASK_HANDLER with "shop" places
     * "shop" where {0} stands. The WXDO9006E text carries its code as a prefix, while
     * WXDO9006E.explanation and WXDO9006E.useraction hold the plain cause and the step the user
     * should take.
     */
    private static final Object[][] resources = {
	    {"CloneWorkClassClientTask.Label.column", "Clonar classes de trabalho existentes a partir da edição deste aplicativo:"},
	    {"CloneWorkClassClientTask.Timestamp.column", "Clonar Timestamp da classe de trabalho"},
	    {"CloneWorkClassClientTask.Value.column", "Clonar Classe de Trabalho"},
	    {"CloneWorkClassClientTask.disableMessage", "A classe de trabalho de clone está desativada."},
	    {"CloneWorkClassClientTask.emptyMessage", "Não há necessidade de selecionar uma classe de trabalho para clonar."},
	    {"CloneWorkClassClientTask.goalMessage", "Clonar classes de trabalho existentes a partir de uma edição do aplicativo disponível."},
	    {"CloneWorkClassClientTask.goalTitle", "Clonar Classes de Trabalho Existentes."},
	    {"ERROR_IN_INSTALL_TASK_HANDLER", "WXDO9003E: Foi recebido um erro inesperado ao processar a instalação/atualização do aplicativo {0}.  A exceção foi {1}."},
	    {"ERROR_IN_UNINSTALL_TASK_HANDLER", "WXDO9001E: Foi recebido um erro inesperado ao processar a desinstalação do aplicativo {0}.  A exceção foi {1}."},
	    {"ERROR_RETRIEVING_EAR_FILE", "WXDO9002E: Foi recebido um erro inesperado ao tentar recuperar o arquivo EAR do aplicativo {0}.  A exceção foi {1}."},
	    {"WXDO9004I", "Utilize estes comandos para criar classes de trabalho padrão para aplicativos que não as possuem."},
	    {"WXDO9005I", "Utilize este comando para criar classes de trabalho padrão para aplicativos que não as possuem."},
	    {"WXDO9006E", "WXDO9006E: O sistema falhou ao desinstalar o aplicativo porque ações de classe de trabalho são configuradas para permitir pedidos para este aplicativo."},
	    {"WXDO9006E.explanation", "O sistema falhou ao desinstalar o aplicativo porque ações de classe de trabalho são configuradas para permitir pedidos a este aplicativo."},
	    {"WXDO9006E.useraction", "Reconfigure ações de classe de trabalho para evitar permitir pedidos a este aplicativo."},

	};

}
