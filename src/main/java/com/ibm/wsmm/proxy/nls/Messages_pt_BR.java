/*
 * Holds the Brazilian Portuguese texts for the same ARFM message keys, served by ResourceBundle
 * when the requested locale is pt_BR. The lookup chains Messages_pt_BR to Messages_pt, so a key
 * found here wins, and only a key missing here would fall back to the pt table. Both tables
 * currently list the same 59 keys, so every lookup for pt_BR is answered from this file. Message
 * IDs and placeholder numbers match the pt rows key for key. That lets callers pass the same
 * arguments whatever locale is chosen.
 */
package com.ibm.wsmm.proxy.nls;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle it needs only getContents. Key enumeration through getKeys merges this
 * bundle's keys with those of its parent, Messages_pt. A key added only here is visible to pt_BR
 * users alone. A key added only to Messages_pt still reaches pt_BR users through the parent link,
 * but in the pt table's wording. The key and the argument numbering should therefore be kept the
 * same in both files, so that a caller's argument list fits whichever row is found.
 */
public class Messages_pt_BR extends ListResourceBundle {
   /**
    * Same contract as the pt bundle: the static array is handed back directly and consumed when
    * the superclass first builds its lookup map. After that, getString and getObject are answered
    * from the map without calling this method again. The returned array must stay a two-column
    * table of String keys and pattern values, because the superclass reads each row by those two
    * positions.
    */
   public Object[][] getContents() {
      return resources;
   }

   /**
    * Translations may move placeholders to suit Portuguese word order without changing their
    * numbers. In "BPFA_BigXss" the factor {5} now comes before the test counts {3} and {4}, yet
    * the same six arguments still land correctly because formatting goes by index. The escaped
    * \"{1}\" in "ENI_SyntaxErr" is a Java string escape that prints plain double quotes around the
    * value. If a pattern ever needs a literal apostrophe and is formatted with MessageFormat, it
    * must be written as two single quotes, since a single quote starts a quoted section.
    */
   private static final Object[][] resources = {
      {"BPFA_BigXss", "ARFM0263W: As estatísticas do gerenciamento autônomo de fluxo de pedido para mensagens admissíveis ao servidor {0}, nó {1}, célula {2}, foram reduzidas por um fator de {5} por causa da proteção de sobrecarga de memória ({3} testes, {4} aprovações)."},
      {"BPFA_SvcViol", "ARFM0261E: A política de serviço {1} na célula {0} sofreu uma séria violação desde {2}."},
      {"BPFA_TaskSubmitExn", "ARFM0262E: O Controlador de ARFM para célula {0} sofreu uma exceção inesperada ao enviar sua lista atual de tarefas de violação de política de serviço para o gerenciador e tarefas."},
      {"ENI_NoCell", "ARFM0201E: A célula ODR (nomeada {0}) não foi localizada na árvore ODC."},
      {"ENI_PropFail", "ARFM0202E: Exceção inesperada do ODC ao buscar a propriedade external.nodes da célula {0}: {1}."},
      {"ENI_SyntaxErr", "ARFM0203E: Erro de sintaxe na propriedade customizada external.placement (o valor é \"{1}\") da célula {0}: {2}."},
      {"MCT_TwoCenters", "ARFM0282E: Há roteadores on demand em duas células conectadas: um roteador é o servidor {2} no nó {1} na célula {0} e outro é o servidor {5} no nó {4} na célula {3}."},
      {"MCT_UnkODR", "ARFM0281E: Surgiu uma exceção inesperada ao tentar ler a propriedade de Configuração On Demand denominada ODR para o servidor {2} no nó {1} na célula {0}: {3}."},
      {"NSW_ConsFailed", "ARFM0142E: A produção de NodeQStats de espera não ocorrerá devido à exceção inesperada: {0}."},
      {"NSW_ListNodesFailed", "ARFM0141E: Exceção inesperada do ODC: {0}."},
      {"NUI_NoUtil", "ARFM0101W: O nó {0} não relatou a utilização da CPU nos últimos {1} segundos."},
      {"RQF_Init", "ARFM0004I: Filtros ARFM HTTP inicializados."},
      {"RQF_NoMapReqFilt", "ARFM0001E: MapRequestFilter não configurado (o contexto do pedido foi {0})."},
      {"RQF_OvlRC", "ARFM0008I: O código de resposta {0} será utilizado para rejeitar mensagens HTTP devido à sobrecarga."},
      {"RQF_RQMConsFailed", "ARFM0005E: O Filtro ARFM sofreu uma exceção inesperada {0} ao construir um ReqQMgr para manipular o pedido {1} para o destino de implementação {2} na célula {3}."},
      {"RQF_RQMConsFailedBefore", "ARFM0006E: O Filtro ARFM sofreu anteriormente alguma exceção inesperada ao construir um ReqQMgr para manipular um pedido anterior e agora será transmitido sem pedido de atraso {0} para o destino de implementação {1} na célula {2}."},
      {"RQF_Read0", "ARFM0003E: Não pode ocorrer."},
      {"RQF_UnkLocalHost", "ARFM0002E: java.net.InetAddress.getLocalHost().getHostName() emitiu UnknownHostException: {0}"},
      {"RSP_NoId", "ARFM0021E: Nenhum ID do ARFM anexado à resposta {0}."},
      {"RSP_NullRqm", "ARFM0022E: ReqQMgr nulo anexado à resposta {0}."},
      {"RdCp_Failed", "ARFM0241E: O ARFM sofreu um problema inesperado ao ler a árvore ODC para a célula {0}: {1}"},
      {"RqSt_LBExn", "ARFM0121E: Uma exceção interrompeu o balanceamento de carga do contexto do pedido {0}, com os atributos {1}: {2}."},
      {"RqSt_NoODC", "ARFM0123E: ARFM falhou ao obter um ODCHelper: {2}."},
      {"RqSt_ResumeFailed", "ARFM0122E: A retomada falhou para o contexto {0}, com atributos {1}: {2}."},
      {"SIP_RQF_Init", "ARFM0007I: Filtros ARFM SIP inicializados."},
      {"SIP_RQF_OvlRCs", "ARFM0009I: O código de resposta {0} será utilizado para rejeitar mensagens SIP/TCP e o código {1} será utilizado para rejeitar mensagens SIP/UDP devido à sobrecarga."},
      {"TT1_err", "ARFM0501E: Erro com um parâmetro, {0}"},
      {"WFLT_GENLERR", "ARFM0999E: Aconteceu algo inesperado no ARFM; os dados são {0} e a exceção (se houver) é {1}."},
      {"WFLT_GENLWRN", "ARFM0998W: Aconteceu algo suspeito no ARFM; os dados são {0} e a exceção (se houver) é {1}."},
      {"WOM_BadOS", "ARFM0045W: O ARFM não tem certeza se deve fazer a proteção de sobrecarga e o enfileiramento do tráfego destinado ao nó {0} porque seu sistema operacional ({1}) é inesperado."},
      {"WOM_BuildFailed", "ARFM0041E: Um Lançável inesperado interrompeu a compilação da política de classificação; {0}"},
      {"WOM_GroupLacksNodes", "ARFM0047E: A árvore de configuração on-demand contém um cluster (chamado {0}) que é implementado em um grupo de nós (chamado {1}) que não contém nós."},
      {"WOM_MapFailed", "ARFM0042E: Uma exceção inesperada interrompeu a classificação do pedido; uriNode={0}, context={1}, exn={2}"},
      {"WOM_ModuleLacksClusters", "ARFM0046E: A árvore de configuração on-demand contém um módulo chamado {0} que não possui clusters associados."},
      {"WOM_ServerLacksNode", "ARFM0043E: A árvore ODC não possui Nó para o Servidor {2}, o qual é o destino de implementação para o Módulo da Web {1}, que manipula URIs do formulário {0}."},
      {"WOM_WebModuleNotDeployed", "ARFM0044E: A árvore ODC não possui destino de implementação para o Módulo da Web {1}, o qual manipula URIs do formulário {0}."},
      {"WSV_disabled", "ARFM0063I: Os filtros ARFM são desativados pela configuração do ARFM."},
      {"WSV_getFmsFailed", "ARFM0061W: Surgiu uma exceção inesperada ao consultar o FilterManagerService: {0}"},
      {"WSV_noFMS", "ARFM0062I: Gateway ARFM desativado porque este não é um processo ODR."},
      {"WTR_BadOdcExn", "ARFM0099E: ODCException inesperada ao examinar o servidor {0} no nó {1} na célula {2}: {3}"},
      {"WTR_CloseSubscrFailed", "ARFM0168E: Falha em uma tentativa de encerrar a assinatura para o estado do WebSphere Business Grid Balancer para o nó {1} na célula {0}: {2}"},
      {"WTR_ExcessBkgnd", "ARFM0161E: Para o término do intervalo {2}, o nó {1} na célula {0} teve um carregamento de CPU de segundo plano de {3} por cento, o que excede o limite configurado de {4}."},
      {"WTR_FindBbFailed", "ARFM0164E: Falha na tentativa de localizar o BulletinBoard nomeado {0}: {1}."},
      {"WTR_FindBbScopeFailed", "ARFM0166E: Falha na consulta do BulletinBoardScope remoto para a célula nomeado {0}: {1}."},
      {"WTR_FindTreeFailed", "ARFM0081E: Falha ao obter a Árvore ODC: {0}"},
      {"WTR_FoundNoBb", "ARFM0165E: A consulta do BulletinBoard nomeado {0} retornou nulo!"},
      {"WTR_InitFailed", "ARFM0171E: Falha interna de inicialização: {0}."},
      {"WTR_MultiBalancerState", "ARFM0162E: Localizados múltiplos estados de Balanceador para o nó {1} na célula {0}, um de {2} e um outro de {3}; utilizando o primeiro ({4})."},
      {"WTR_NoBBF", "ARFM0163E: Impossível obter BulletinBoardFactory na inicialização."},
      {"WTR_NoBbScope", "ARFM0170W: Não é possível rastrear o estado do WebSphere Business Grid Balancer para o nó {1} na célula {0} em decorrência de algumas falhas anteriores."},
      {"WTR_NoCell", "ARFM0082E: Falha ao localizar a célula {0} na Árvore ODC."},
      {"WTR_NoNodeMon", "ARFM0169E: Inconsistência interna relativa ao nó {1} da célula {0}."},
      {"WTR_NodeAlarmFailed", "ARFM0097E: O processo de produção de stat de espera para o nó {1} na célula {0} terminou inesperadamente em decorrência da falha {2}."},
      {"WTR_NullCpuListnr", "ARFM0173W: Falha interna (célula={0}, nó={1}, toNotify={2})."},
      {"WTR_ReadClusterCpuFailed", "ARFM0096E: Ao ler as utilizações da CPU para clusters {1} na célula {0}, o Controlador ARFM sofreu uma exceção inesperada: {2}."},
      {"WTR_StaticClusterInGroupedNode", "ARFM0100W: Ignorando o cluster {2} no nó {1} ao estimar o poder de computação da célula {0}."},
      {"WTR_SubscribeFailed", "ARFM0167E: Falha em uma tentativa de assinar o estado do WebSphere Business Grid Balancer para o nó {1} na célula {0}: {2}"},
      {"WTR_SvrClusterFail", "ARFM0172E: Falha interna relativa ao servidor {2} no nó {1} na célula {0}: {3}."},
      {"WTR_SvrUnkClust", "ARFM0085E: Árvore do ODC alterada enquanto bloqueada para leitura: na célula {0}, o servidor {1} possui um cluster anteriormente desconhecido {2}."},
   };
}
