/*
 * Supplies the Brazilian Portuguese texts for the XHAD message IDs through the ListResourceBundle
 * contract. For a pt_BR locale, ResourceBundle.getBundle chooses this class first and links the
 * pt-suffixed bundle as its parent, so an ID absent here would be looked up there next.
 * getContents feeds the table below into the bundle's key lookup, and callers then fetch a text by
 * ID and substitute its numbered placeholders. Command names and option tokens in the usage lines
 * stay in their literal form.
 */
package com.ibm.ws.xd.admin.hadmgr.nls;

import java.util.ListResourceBundle;

/**
 * Message information for HadmgrConfig
 */
public class hadmgrconfig_pt_BR extends ListResourceBundle
{

    /**
     * Returns the same static array on every call rather than a copy. Each row must pair a String
     * key with a non-null value, or ListResourceBundle fails while building its lookup.
     */
    public Object[][] getContents() {
        return resources;
    }
    
    /**
     * Initialized once when the class loads, so the array exists before any getContents call. Rows
     * pair an ID with its text, and each ID must appear only once because the lookup keeps one
     * text per key. Placeholders are replaced by argument index: formatting XHAD1027E with
     * SOAP_port, 8880 and dmgr gives "XHAD1027E: SOAP_port 8880 conflitos com uma porta existente
     * em dmgr". The trailing comma after the final row adds no element.
     */
    private static final Object[][] resources = {
    
        {"XHAD1000I","XHAD1000I: Uso: xd_hadmgrAdd -hostname <primary_dmgr_host> [-port <primary_dmgr_soap_port>] -configRoot <fully_qualified_path_to_shared_configuration> -workspaceRoot <fully_qualified_path_to_workspace> [-proxyServerJmxSoapAddress <JMX_SOAP_host>:<JMX_SOAP_port> ][-proxyServerHttpPort <HTTP_port> <HTTP_secure_port> ][-uniquePort] [-user <uid>] [-password <pwd>] [-quiet] [-logfile <filename>] [-replacelog] [-trace] [-help]"},
        {"XHAD1001I", "XHAD1001I: Conectando ao host do gerenciador de implementação primário {0} usando a porta {1}"},
        {"XHAD1002I", "XHAD1002I: Inicie a adição do nó do gerenciador de implementação de espera {0} na célula {1}"},
        {"XHAD1003I", "XHAD1003I: O nó do gerenciador de implementação de espera {0} foi incluído com sucesso na célula {1}"},
        {"XHAD1004I", "XHAD1004I: Reinicie o gerenciador de implementação ativo no nó {0}"},
        {"XHAD1005I", "XHAD1005I: Reinicie o On Demand Router {0}"},
        {"XHAD1006I", "XHAD1006I: Uso: xd_hadmgrRemove -hostname <primary_dmgr_host> [-port <primary_dmgr_soap_port>] [-user <uid>] [-password <pwd>] [-quiet] [-logfile <filename>] [-replacelog] [-trace] [-help]"},
        {"XHAD1007I", "XHAD1007I: Inicie a remoção do nó do gerenciador de implementação de espera {0} da célula {1}"},
        {"XHAD1008I", "XHAD1008I: O nó do gerenciador de implementação de espera {0} foi removido com sucesso da célula {1}"},
        {"XHAD1011E", "XHAD1011E: Parâmetros obrigatórios ausentes"},
        {"XHAD1012E", "XHAD1012E: Outra operação xd_hadmgrAdd, xd_hadmgrRemove, addNode ou removeNode está em andamento atualmente. Tente executar essa operação mais tarde."}, 
        {"XHAD1013E", "XHAD1013E: Não foi possível localizar o texto do ID da mensagem {0}."},
        {"XHAD1014E", "XHAD1014E: O host e a porta indicados não apontam para um gerenciador de implementação."},
        {"XHAD1015E", "XHAD1015E: O nó {0} já existe na célula do gerenciador de implementação primário {1}."},
        {"XHAD1016E", "XHAD1016E: O nó {0} não atende a versão mínima do {1}"},
        {"XHAD1017E", "XHAD1017E: O grupo principal ao qual o gerenciador de implementação primário pertence não contém um On Demand Router"},
        {"XHAD1018E", "XHAD1018E: Ocorreu um erro durante xd_hadmgrAdd."},
        {"XHAD1019E", "XHAD1019E: Não é possível ler a configuração em {0}"},
        {"XHAD1020E", "XHAD1020E: Problema ao ler a configuração do gerenciador de implementação primário: {0}"},
        {"XHAD1021E", "XHAD1021E: O nó {0} não existe na célula do gerenciador de implementação primário {1}."},
        {"XHAD1022E", "XHAD1022E: Não é possível remover o último gerenciador de implementação da célula {0}."},
        {"XHAD1023E", "XHAD1023E: Não é possível remover o gerenciador de implementação primário da célula  {0}."},
        {"XHAD1024E", "XHAD1024E: Ocorreu um erro durante xd_hadmgrRemove."},
        {"XHAD1025I", "XHAD1025I: Recuperando a configuração original."},
        {"XHAD1026E", "XHAD1026E: Ocorreu um erro durante a recuperação."},
        {"XHAD1027E", "XHAD1027E: {0} {1} conflitos com uma porta existente em {2}"},
        {"XHAD1028I", "XHAD1028I: {0} está designado para a porta {1}"},
        {"XHAD1029I", "XHAD1029I: Atualizando terminais no On Demand Router {0}"},
        {"XHAD1030I", "XHAD1030I: Atualizando terminais no gerenciador de implementação do nó {0}"},
        {"XHAD1031E", "XHAD1031E: Opção {0} necessária para criar o primeiro gerenciador de implementação de reserva"},
        {"XHAD1032E", "XHAD1032E: O gerenciador de implementação de espera está em execução. Pare o gerenciador de implementação de espera e execute o comando novamente."},
        {"XHAD1033E", "XHAD1033E: Problema ao ler a configuração do gerenciador de implementação de espera: {0}"},
    };
}
