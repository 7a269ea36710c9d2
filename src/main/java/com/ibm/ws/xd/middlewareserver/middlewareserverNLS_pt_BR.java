package com.ibm.ws.xd.middlewareserver;

import java.util.ListResourceBundle;

/**
 * NLS Resource Bundle for the middleware servers commands
 */
public class middlewareserverNLS_pt_BR extends ListResourceBundle {
    /**
     * ListResourceBundle calls this once to build its lookup map. Any key absent from this pt_BR
     * bundle is looked up next in the pt bundle, then in the base bundle.
     */
    @SuppressWarnings("nls")
    public Object[][] getContents() {
        // Hands back the shared static array directly. Every caller receives the same object, so
        // its contents must never be changed.
        return resources;
    }

    @SuppressWarnings("nls")
    private static final Object[][] resources = {
                                                  // HELP
                                                  { "CWMWS0401I", // Group
                                                  "Utilize estes comandos para recuperar informações ou controlar servidores middleware" },
                                                  { "CWMWS0402I", // Show server type info
                                                  "Utilize este comando para mostrar informações sobre o tipo de um servidor middleware" },
                                                  { "CWMWS0403I", // Show server info
                                                  "Utilize este comando para mostrar informações sobre o servidor middleware" },
                                                  { "CWMWS0404I", // List server types
                                                  "Utilize este comando para mostrar todas as informações dos tipos de servidor middleware" },
                                                  { "CWMWS0405I", // Show the server type of a server
                                                  "Utilize este comando para mostrar o tipo de um servidor middleware" },
                                                  { "CWMWS0406I", // Server Name
                                                  "Nome do Servidor" },
                                                  { "CWMWS0407I", // Node Name
                                                  "Nome do Nó" },
                                                  { "CWMWS0408I", // List servers of a specific type
                                                  "Utilize este comando para mostrar todos os servidores do tipo de servidor especificado.  Se nenhum tipo de servidor for especificado, todos os servidores serão mostrados." },
                                                  { "CWMWS0409I", // Server Type
                                                  "Tipo de Servidor" },
                                                  { "CWMWS0410I", // Node Name
                                                  "Nome do Nó" },
                                                  { "CWMWS0411I", // Name of the Middleware Server
                                                  "Nome do Servidor Middleware" },
                                                  { "CWMWS0412I", // Use this command to start a middleware server
                                                  "Utilize este comando para iniciar um servidor middleware" },
                                                  { "CWMWS0413I", // Use this command to stop a middleware server
                                                  "Utilize este comando para parar um servidor middleware" },
                                                  { "CWMWS0420I", // Start completed
                                                  "CWMWS0420I: Início concluído para o servidor middleware \"{0}\" no nó \"{1}\"" },
                                                  { "CWMWS0421I", // Start failed
                                                  "CWMWS0421I: O início falhou para o servidor middleware \"{0}\" no nó \"{1}\"" },
                                                  { "CWMWS0422I", // Stop completed
                                                  "CWMWS0422I: Parada concluída para o servidor middleware \"{0}\" no nó \"{1}\"" },
                                                  { "CWMWS0423I", // Stop failed
                                                  "CWMWS0423I: A parada falhou para o servidor middleware \"{0}\" no nó \"{1}\"" },
                                                  { "CWMWS0424I", // Use this command to execute an operation on a middleware server
                                                  "Utilize este comando para executar uma operação em um servidor middleware" },
                                                  { "CWMWS0425I", // Operation
                                                  "Operação" },
                                                  { "CWMWS0426I", // Use this command to create a middleware server
                                                  "Utilize este comando para criar um servidor middleware" },
                                                  { "CWMWS0427I", // Use this command to delete a middleware server
                                                  "Utilize este comando para excluir um servidor middleware" },
                                                  { "CWMWS0428I", // Use this command to modify a property on a middleware server
                                                  "Utilize este comando para modificar uma propriedade em um servidor middleware" },
                                                  { "CWMWS0429I", // Property key
                                                  "Chave da propriedade" },
                                                  { "CWMWS0430I", // Property value
                                                  "Valor da propriedade" },

                                                  { "CWMWS0501I", // Group
                                                  "Utilize estes comandos para recuperar informações ou controlar descritores de middleware" },
                                                  { "CWMWS0502I", // List the names of all installed descriptors
                                                  "Utilize este comando para listar os nomes de todos os descritores de middleware instalados" },
                                                  { "CWMWS0503I", // Display the contents of the specified descriptor
                                                  "Utilize este comando para exibir o conteúdo do descritor de middleware especificado" },
                                                  { "CWMWS0504I", // Name of the descriptor
                                                  "Nome do Descritor de Middleware" },
                                                  { "CWMWS0505I", // Modify the discovery interval on a descriptor
                                                  "Utilize este comando para modificar o intervalo de descoberta do descritor de middleware especificado" },
                                                  { "CWMWS0506I", // Discovery interval
                                                  "O novo intervalo de descoberta (\"-1\" significa que não ocorrerá descoberta automática, \"0\" significa que a descoberta será executada somente durante a inicialização do agente, um inteiro positivo maior que 0 é o intervalo no qual o sensor de descoberta será executado)" },
                                                  { "CWMWS0507I", // Discovery interval units
                                                  "As unidades do intervalo de descoberta (\"msec\",\"sec\",\"mins\",\"hrs\",\"days\").  Se não especificada, será assumido \"msec\".  Aplicável somente se um intervalo >0 for especificado." },
                                                  { "CWMWS0508I", // Modify a property on a descriptor
                                                  "Utilize este comando para modificar uma propriedade de uma versão específica da plataforma middleware que o descritor representa.  Se nenhuma versão for especificada, a versão \"padrão\" será atualizada." },
                                                  { "CWMWS0509I", // Version
                                                  "Versão de middleware à qual esta atualização de propriedade é aplicável.  Se não especificada, a versão \"padrão\" será atualizada." },
                                                  { "CWMWS0510I", // Property to be modified
                                                  "O nome completo da propriedade a ser atualizada." },
                                                  { "CWMWS0511I", // New property value
                                                  "O novo valor da propriedade." },
                                                  { "CWMWS0512I", // List versions
                                                  "Use esse comando para listar quais versões têm informações específicas fornecidas no descritor de middleware." }
    };

}
