package com.ibm.ws.xd.config.command;

import java.util.ListResourceBundle;

/**
 * Only getContents needs overriding, because ListResourceBundle does the key lookup and the locale
 * fallback itself.
 */
public class configservice_pt_BR extends ListResourceBundle {

    /**
     * Returns the shared static array itself rather than a copy. ListResourceBundle reads it once,
     * on the first lookup, and puts each pair into its lookup table, so every key must be a String
     * and should appear only once.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Lookup goes by key, not by position, so the order of rows does not matter. 0401E and 0401I
     * share a number but are separate keys because their suffixes differ. For example,
     * getString("CWXDC0401E") returns the text "CWXDC0401E: Não é possível localizar o cluster
     * dinâmico {0}...", and the caller must put a cluster name such as dc1 in place of {0}. The
     * rows from 0441I on mix tabs and spaces for indentation, which has no effect on the data.
     */
    static final private Object resources[][] = {

    { "CWXDC0400I", "um grupo de comandos admin para a Administração do Cluster Dinâmico" },
    { "CWXDC0401E", "CWXDC0401E: Não é possível localizar o cluster dinâmico {0} no repositório de configuração." },
    { "CWXDC0401I", "Verificar Grupo de Nós para os Clusters Dinâmicos XD" },
    { "CWXDC0402E", "CWXDC0402E: Não é possível localizar o cluster {0} no repositório de configuração." },
    { "CWXDC0402I", "Verificação do Cluster Dinâmico" },
    { "CWXDC0403E", "CWXDC0403E: Já existe um cluster dinâmico com o nome {0} no repositório de configuração." },
    { "CWXDC0403I", "Objeto de Destino" },
    { "CWXDC0404E", "CWXDC0404E: Já existe um cluster com o nome {0} no repositório de configuração." },
    { "CWXDC0404I", "O objeto de destino" },
    { "CWXDC0405I", "Grupo de Nós" },
    { "CWXDC0406I", "O grupo de nós" },
    { "CWXDC0407I", "Listar grupos de isolamento do Cluster Dinâmico" },
    { "CWXDC0408I", "Listar membros do grupo de isolamento do Cluster Dinâmico" },
    { "CWXDC0409I", "Exibir propriedades de isolamento do Cluster Dinâmico" },
    { "CWXDC0410I", "Modificar propriedades de isolamento do Cluster Dinâmico" },
    { "CWXDC0411I", "O nome do cluster dinâmico" },
    { "CWXDC0412I", "Grupo de isolamento do Cluster Dinâmico" },
    { "CWXDC0413I", "Grupo de isolamento" },
    { "CWXDC0414I", "Indicador de Isolamento Estrito ativado" },
    { "CWXDC0415I", "Excluir um cluster dinâmico do repositório de configuração." },
    { "CWXDC0416I", "Obter modo operacional do cluster dinâmico" },
    { "CWXDC0417I", "Obter número mínimo de instâncias do cluster dinâmico" },
    { "CWXDC0418I", "Obter número máximo de instâncias do cluster dinâmico" },
    { "CWXDC0419I", "Obter empilhamento vertical de instâncias do cluster dinâmico no nó" },
    { "CWXDC0420I", "Configurar número mínimo de instâncias do cluster dinâmico" },
    { "CWXDC0421I", "O número mínimo de instâncias do cluster" },
    { "CWXDC0422I", "Configurar número máximo de instâncias do cluster dinâmico" },
    { "CWXDC0423I", "O número máximo de instâncias do cluster" },
    { "CWXDC0424I", "Configurar empilhamento vertical de instâncias do cluster dinâmico no nó" },
    { "CWXDC0425I", "O número de empilhamento vertical de instâncias no nó" },
    { "CWXDC0426I", "Configurar modo operacional do cluster dinâmico" },
    { "CWXDC0427I", "O modo operacional do cluster dinâmico" },
    { "CWXDC0428I", "Listar todos os clusters dinâmicos na célula" },
    { "CWXDC0429I", "Criar um cluster dinâmico do WAS" },
    { "CWXDC0430I", "As propriedades do cluster dinâmico" },
    { "CWXDC0431I", "As propriedades do cluster" },
    { "CWXDC0432I", "Criar um novo cluster dinâmico a partir de um cluster estático existente" },
    { "CWXDC0433I", "O nome do cluster estático existente" },
    { "CWXDC0434I", "O nome do modelo de membro de cluster estático existente na forma de cellName/nodeName/serverName.  Se não especificado, um modelo de membro de cluster estático existente será selecionado aleatoriamente.  Se não houver nenhum membro, o modelo de servidor defaultXD será utilizado." },
    { "CWXDC0435I", "Obter um tipo de servidor de cluster dinâmico" },
    { "CWXDC0436I", "Obter política de associação de cluster dinâmico" },
    { "CWXDC0437I", "Obter membros de cluster dinâmico e nome do nó especificados.  Se o nome do nó não for especificado, todos os membros do cluster dinâmico serão retornados." },
    { "CWXDC0438I", "O nome do nó" },
    { "CWXDC0439I", "Configurar política de associação de cluster dinâmico" },
    { "CWXDC0440I", "A política de associação" },
	{ "CWXDC0441I", "Criar um novo cluster dinâmico a partir de servidores externos existentes" },
	{ "CWXDC0442I", "O tipo de servidor" },
	{ "CWXDC0443I", "Os servidores externos existentes" },
	{ "CWXDC0444I", "Utilizar este comando quando um Nó for incluído em um cluster dinâmico específico" },
	{ "CWXDC0445I", "Utilizar este comando quando um Nó for excluído de um cluster dinâmico específico" },
	{ "CWXDC0446I", "Incluir servidores externos em cluster dinâmico" },
	{ "CWXDC0447I", "Remover servidores externos de cluster dinâmico" },
	{ "CWXDC0448I", "O nome do servidor" },
        { "CWXDC0449I", "Testar a política de associação de cluster dinâmico para ver quais nós serão retornados" },
	{ "CWXDC0450I", "Criar um novo cluster dinâmico PHP" },
	{ "CWXDC0451I", "Criar um novo cluster dinâmico não-WAS" },
	{ "CWXDC0452I", "Obter número mínimo de clusters dinâmicos de nós do cluster" },
	{ "CWXDC0453I", "Obter número máximo de clusters dinâmicos de nós do cluster" },
 	{ "CWXDC0454I", "Configurar número mínimo de clusters dinâmicos de nós do cluster" },
 	{ "CWXDC0455I", "O número mínimo de nós do cluster" },
 	{ "CWXDC0456I", "Configurar número máximo de clusters dinâmicos de nós do cluster" },
 	{ "CWXDC0457I", "O número máximo de nós do cluster" },
    };
}
