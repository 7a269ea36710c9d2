package com.ibm.wsmm.nls;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by the _pt_BR suffix after the base name
 * com.ibm.wsmm.nls.Messages when the requested locale is Brazilian Portuguese. A key missing here
 * is looked up next in the parent bundles that getBundle chains behind this one, such as a plain
 * _pt or base bundle if they exist. So a key added elsewhere but not here falls back to that text
 * instead of failing. This only holds while the key names match exactly, including case.
 */
public class Messages_pt_BR extends ListResourceBundle {

 /**
  * ListResourceBundle calls this method when it first needs a lookup, and copies the pairs into
  * its own map. Lookups made after that use the map and do not come back here. The method must
  * therefore describe the full set of keys every time it is called. A null key or a null value in
  * the table makes ListResourceBundle throw a NullPointerException when it builds the map.
  */
 public Object[][] getContents(){
  // Returns the shared static table itself, not a new array. The value is the same on every call
  // and for every instance of the bundle.
  return resources;
 }

 private static final Object[][] resources = {
   {  "AlRO_HandleFailed",
      "ARFM2061E: AllocReceiver {0} para a c\u00e9lula {1} sofreu uma exce\u00e7\u00e3o inesperada ao manipular a mensagem recebida: {2}"
   },
   {  "AlSO_SendFailed",
         "ARFM2742E: Falha no envio baseado em JMS de uma mensagem de estimativas de fator de trabalho ARFM: {0}"
   },
   {  "AlSO_StartupDied",
      "ARFM2741E: Um emissor de mensagem de estimativas de fator de trabalho ARFM baseada em JMS falhou ao inicializar: {0}"
   },
   {  "AlS_SendFailed",
      "ARFM2721E: O envio de uma mensagem de estimativas de trabalho ARFM falhou: {0}"
   },
   {  "AlSq_OtherDealloc",
         "ARFM1983W: {0} observou desaloca\u00e7\u00e3o de alguma outra origem (numInst={1}, desAlloc[i]={2})."
   },
   {  "AlSq_RejectAckUnk",
         "ARFM1981W: {0} ignorando ack de aloca\u00e7\u00e3o de servidor desconhecido {1}."
   },
   {  "AlSq_RejectAllocUnk",
         "ARFM1982W: {0} ignorando aloca\u00e7\u00e3o de servidor desconhecido {1}."
   },
   {  "ApRO_HandleFailed",
      "ARFM2701E: {0} sofreu uma exce\u00e7\u00e3o inesperada ao manipular a mensagem recebida: {1}"
   },
   {  "Ctl_BadCapMsgA",
      "ARFM1101E: O Controlador ARFM {0} recebeu uma configura\u00e7\u00e3o de capacidade malformada {1}."
   },
   {  "Ctl_BadRho",
      "ARFM1110W: O Controlador ARFM para {0} teve uma falha interna inesperada: foi descoberto que a fra\u00e7\u00e3o de utiliza\u00e7\u00e3o da CPU para o cluster {1} era igual a {2}."
   },
   {  "Ctl_CANotImplemented",
      "ARFM1112W: O Controlador ARFM foi configurado para utilizar a funcionalidade obsoleta conhecida como o Ajustador de Simultaneidade --- ignorado."
   },
   {  "Ctl_CBNotImplemented",
      "ARFM1113W: O Controlador ARFM foi configurado para utilizar a funcionalidade obsoleta conhecida como o Limitador de Simultaneidade --- ignorado."
   },
   {  "Ctl_CreateLogFailed",
      "ARFM1106E: O Controlador ARFM {0} tentou criar um arquivo de log de estat\u00edsticas denominado {1}, mas falhou: {2}"
   },
   {  "Ctl_DidntUseAll",
      "ARFM1102W: O Controlador ARFM {0} optou por utilizar apenas {1} esta\u00e7\u00f5es quando {2} estavam dispon\u00edveis."
   },
   {  "Ctl_Initted",
      "ARFM1107I: O Controlador ARFM para {0} foi ativado nessa m\u00e1quina; a extens\u00e3o do ciclo de controle \u00e9 de {1} milissegundos."
   },
   {  "Ctl_ManyClasses",
      "ARFM1118E: Muitas pol\u00edticas de servi\u00e7o ({2}) no gateway ARFM {1} na c\u00e9lula {0}"
   },
   {  "Ctl_NoAlphaForRollup",
         "ARFM1117W: O Work Profiler n\u00e3o forneceu nenhum fator de trabalho para os pedidos da classe de servi\u00e7o {1} provenientes do gateway {0} para o destino de implementa\u00e7\u00e3o {2}."
   },
   {  "Ctl_NoCap",
      "ARFM1111W: O Controlador ARFM ignorou um ciclo de otimiza\u00e7\u00e3o devido \u00e0 conclus\u00e3o da falta de informa\u00e7\u00f5es de capacidade."
   },
   {  "Ctl_NoEntryAlpha",
         "ARFM1115W: O Work Profiler n\u00e3o forneceu nenhum fator de trabalho para a classe de servi\u00e7o {2} e camada de entrada {1} na c\u00e9lula {0}; utilizando 1."
   },
   {  "Ctl_NoEntryKappa",
         "ARFM1114W: O Work Profiler n\u00e3o forneceu nenhum fator de velocidade para a classe de servi\u00e7o {2} e camada de entrada {1} na c\u00e9lula {0}; utilizando 1."
   },
   {  "Ctl_NoKappaForRollup",
         "ARFM1116W: O Work Profiler n\u00e3o forneceu nenhum fator de velocidade para os pedidos da classe de servi\u00e7o {1} provenientes do gateway {0} para o destino de implementa\u00e7\u00e3o {2}."
   },
   {  "Ctl_NoRhos",
      "ARFM1109W: O Controlador ARFM para {0} teve uma falha  interna inesperada (para produzir utiliza\u00e7\u00f5es de CPU por cluster)."
   },
   {  "Ctl_OptFailed",
      "ARFM1103E: O Controlador ARFM {0} sofreu uma exce\u00e7\u00e3o inesperada ao solucionar a otimiza\u00e7\u00e3o (que era para {1} vari\u00e1veis): {2}"
   },
   {  "Ctl_OptFailed1",
      "ARFM1104E: Modelo {0} era {1}"
   },
   {  "Ctl_OptFailed2",
      "ARFM1105E: Aloca\u00e7\u00e3o {0} era {1}"
   },
   {  "Ctl_QsDrp",
         "ARFM1119I: De {0} at\u00e9 {1}, o gateway de gerenciamento aut\u00f4nomo de fluxo de pedido para a fam\u00edlia de protocolos {2} no servidor {5}, n\u00f3 {4}, c\u00e9lula {3}, para mensagens destinadas ao cluster {7} na c\u00e9lula {6} e que possui a pol\u00edtica de servi\u00e7o {8} recusou a admiss\u00e3o para {9} mensagens; {10} mensagens de acompanhamento n\u00e3o foram admitidas; {11} das primeiras transmiss\u00f5es recebidas de mensagens sem acompanhamento n\u00e3o foram enfileiradas: {12} devido ao limite do comprimento da fila, {13} devido ao limite do n\u00famero total de mensagens ativas, {14} devido ao limite de taxa de admiss\u00e3o de di\u00e1logo l\u00f3gico, {15} devido \u00e0 prote\u00e7\u00e3o de sobrecarga de mem\u00f3ria e {16} devido a outras raz\u00f5es relacionadas ao roteamento; {17} mensagens sem acompanhamento retransmitidas tamb\u00e9m n\u00e3o foram enfileiradas; {18} mensagens foram recusadas ap\u00f3s algum tempo em uma fila."
   },
   {  "Ctl_Stopped",
      "ARFM1108I: O Controlador ARFM para {0} foi encerrado nessa m\u00e1quina."
   },
   {  "DPSe_OldQStats",
         "ARFM1241W: O suavizador de pedido de velocidade para o gateway {0} rejeitou o QStats terminando {1} por ser mais antigo que o QStats anterior do suavizador (que terminou em {2})."
   },
   {  "DPSe_WrongQStats",
         "ARFM1242W: O suavizador de pedido de velocidade para o gateway ARFM {0} viu um intervalo na s\u00e9rie de mensagens de estat\u00edsticas: uma mensagem relatada em um per\u00edodo de tempo terminando em {2} e a pr\u00f3xima mensagem relatada em um per\u00edodo de tempo come\u00e7ando em {1}."
   },
   {  "DPWU_NoSpeedFactors",
      "ARFM1262W: O ARFM n\u00e3o pode fazer uma estimativa das demandas do computador dos pedidos que chegam pelo gateway {0} devido a fatores de velocidade ausentes."
   },
   {  "DPWU_NoWorkFactors",
      "ARFM1261W: O ARFM n\u00e3o pode fazer uma estimativa das demandas do computador dos pedidos que chegam pelo gateway {0} devido a fatores de trabalho ausentes."
   },
   {  "ESSI_SendFailed",
      "ARFM2241E: Envio baseado em BB de uma mensagem ARFM EvaldStats para a c\u00e9lula + Grupo de N\u00f3s {0} falhou: {1}"
   },
   {  "ESSO_SendFailed",
         "ARFM2262E: Envio baseado em JMS de uma mensagem ARFM EvaldStats para a c\u00e9lula + Grupo de N\u00f3s {0} falhou: {1}"
   },
   {  "ESSO_StartupDied",
         "ARFM2261E: O emissor da mensagem ARFM EvaldStats baseada no JMS para c\u00e9lula + Grupo de N\u00f3s {0} falhou ao inicializar: {1}"
   },
   {  "FMM_ReadCfgFailed",
      "ARFM1201E: Falha na tentativa de leitura da configura\u00e7\u00e3o a partir do arquivo {0}: {1}"
   },
   {  "GWD_MultiDT",
         "ARFM1221E: O Controlador ARFM para {0} obteve dados a partir do gateway {1} que menciona mais de um destino de implementa\u00e7\u00e3o; {2} e {3} s\u00e3o dois deles."
   },
   {  "MDSO_SendFailed",
      "ARFM2342E: Falha no envio de uma mensagem de modo ARFM: {0}"
   },
   {  "MDSO_StartupDied",
      "ARFM2341E: Um emissor de mensagem de modo ARFM baseada em JMS falhou ao inicializar: {0}"
   },
   {  "MDS_SendFailed",
         "ARFM2321E: Falha no envio de uma mensagem de modo ARFM: {1}"
   },
   {  "MgP_ClientFailed",
      "ARFM1082E: O JMS MessagePuller {0} capturou uma exce\u00e7\u00e3o do cliente: {1}"
   },
   {  "MgP_RcvFailed",
      "ARFM1083E: O JMS MessagePuller {0} capturou uma exce\u00e7\u00e3o ao receber uma mensagem: {1}"
   },
   {  "MgP_StartupDied",
      "ARFM1081E: O JMS MessagePuller {0} ficou inativo na inicializa\u00e7\u00e3o devido \u00e0 exce\u00e7\u00e3o {1}"
   },
   {  "NSRO_HandleFailed",
      "ARFM2381E: {0} sofreu uma exce\u00e7\u00e3o inesperada ao manipular a mensagem recebida: {1}"
   },
   {  "NSSO_SendFailed",
         "ARFM2422E: Falha no envio baseado em JMS de uma mensagem ARFM NodeQStats: {0}"
   },
   {  "NSSO_StartupDied",
         "ARFM2421E: Um emissor de mensagem ARFM NodeQStats baseada em JMS falhou ao inicializar: {0}"
   },
   {  "NSS_SendFailed",
         "ARFM2401E: Falha no envio de uma mensagem ARFM NodeQStats: {0}"
   },
   {  "Que_FollowAmongInitrs",
         "ARFM2902E: A pol\u00edtica de servi\u00e7o {0} da c\u00e9lula {1} se aplica ao tr\u00e1fego que est\u00e1 sujeito ao controle de admiss\u00e3o para prote\u00e7\u00e3o de sobrecarga de CPU e inclui mensagens de acompanhamento e sem acompanhamento; um exemplo do posterior foi visto recentemente como {2} e um exemplo atual do anterior \u00e9 {3}."
   },
   {  "Que_InitrAmongFollows",
         "ARFM2901E: A pol\u00edtica de servi\u00e7o {0} da c\u00e9lula {1} se aplica ao tr\u00e1fego que est\u00e1 sujeito ao controle de admiss\u00e3o para prote\u00e7\u00e3o de sobrecarga de CPU e inclui mensagens de acompanhamento e sem acompanhamento; um exemplo do anterior foi visto recentemente como {2} e um exemplo atual do posterior \u00e9 {3}."
   },
   {  "RQM_BadGoalKind",
         "ARFM1008E: Tipo de meta inesperada determinada pelo RQM {0} a partir do ClassLoader {1}."
   },
   {  "RQM_CfgIoExn",
      "ARFM1002E: Problema de E/S ao ler o arquivo de configura\u00e7\u00e3o do Gateway ARFM {0}: {1}"
   },
   {  "RQM_CfgParseExn",
      "ARFM1003E: Problema ao analisar o arquivo de configura\u00e7\u00e3o do Gateway ARFM {0}: {1}"
   },
   {  "RQM_GwUp",
      "ARFM1009I: O Gateway do ARFM para a fam\u00edlia de protocolos {0} e destino {1} foi inicializado."
   },
   {  "RQM_LogStatsCreateFailed",
      "ARFM1005E: Um Gateway ARFM falhou ao criar um arquivo de log de estat\u00edsticas denominado {0}: {1}"
   },
   {  "RQM_NqsWrongCell",
         "ARFM1007E: Foi solicitado ao Gateway do ARFM com ID {1} na c\u00e9lula {0} para produzir o NodeQStats para o n\u00f3 {3} na c\u00e9lula {2}."
   },
   {  "RQM_StatsReporterDied",
         "ARFM1006E: As estat\u00edsticas que est\u00e3o gerando o processo no Gateway ARFM {0} foram encerradas devido \u00e0 falha {1}."
   },
   {  "RQM_UnkLocalHost",
      "ARFM1001E: java.net.InetAddress.getLocalHost().getHostName() emitiu UnknownHostException: {0}"
   },
   {  "RQM_WeightForUnkQueue",
         "ARFM1004E: O Gateway ARFM {0} receber um peso de desenfileiramento para uma classe de servi\u00e7o desconhecida ({1})."
   },
   {  "SSS_SendFailed",
         "ARFM2881E: Falha no envio de uma mensagem ARFM ServerStats: {0}"
   },
   {  "StSO_SendFailed",
      "ARFM2582E: O envio baseado em JMS de uma mensagem ARFM QStats para c\u00e9lula + NodeGroup {0}, ODR {1}, falhou: {2}"
   },
   {  "StSO_StartupDied",
      "ARFM2581E: O emissor da mensagem ARFM QStats baseada em JMS para c\u00e9lula + NodeGroup {0}, ODR {1}, falhou ao inicializar: {2}"
   },
   {  "TC_ArfmSensorFired",
         "ARFM2845E: {0} O sensor de emerg\u00eancia do ARFM disparou."
   },
   {  "TC_ArfmSensorUnfired",
         "ARFM2848I: {0} O sensor de emerg\u00eancia do ARFM n\u00e3o disparou."
   },
   {  "TC_AsyncPmiDelaySensorFired",
         "ARFM2846E: {0} O sensor de emerg\u00eancia do Async PMI disparou para o n\u00f3 {1}."
   },
   {  "TC_AsyncPmiDelaySensorUnfired",
         "ARFM2849I: {0} O sensor de emerg\u00eancia do Async PMI n\u00e3o disparou para o n\u00f3 {1}."
   },
   {  "TC_AsyncPmiHighUtilSensorFired",
         "ARFM2847E: {0} O sensor de alta utiliza\u00e7\u00e3o da CPU disparou para o n\u00f3 {1}."
   },
   {  "TC_AsyncPmiHighUtilSensorUnfired",
         "ARFM2850I: {0} O sensor de alta utiliza\u00e7\u00e3o da CPU n\u00e3o disparou para o n\u00f3 {1}."
   },
   {  "TC_EmergencyThrottleToEmergencyUnthrottle",
         "ARFM2843I: {0} Transi\u00e7\u00e3o de EMERGENCY_THROTTLE para EMERGENCY_UNTHROTTLE"
   },
   {  "TC_EmergencyUnthrottleToEmergencyThrottle",
         "ARFM2842I: {0} Transi\u00e7\u00e3o de EMERGENCY_UNTHROTTLE para EMERGENCY_THROTTLE"
   },
   {  "TC_EmergencyUnthrottleToNormal",
         "ARFM2844I: {0} Transi\u00e7\u00e3o de EMERGENCY_UNTHROTTLE para NORMAL"
   },
   {  "TC_NormalToEmergencyThrottle",
      "ARFM2841I: {0} Transi\u00e7\u00e3o de NORMAL para EMERGENCY_THROTTLE"
   },
   {  "WCORE_GENLERR",
         "ARFM4999E: Aconteceu algo inesperado no ARFM; os dados s\u00e3o {0} e a exce\u00e7\u00e3o (se houver) \u00e9 {1}."
   },
   {  "WCORE_GENLWRN",
         "ARFM4998W: Aconteceu algo suspeito no ARFM; os dados s\u00e3o {0} e a exce\u00e7\u00e3o (se houver) \u00e9 {1}."
   },
   {  "WRSI_SendFailed",
         "ARFM2801E: Envio baseado em JMS de uma mensagem de resultados ARFM para a c\u00e9lula + Grupo de N\u00f3s {0} falhou: {1}"
   },
   {  "WRSO_SendFailed",
         "ARFM2822E: O envio baseado em JMS de uma mensagem de resultados ARFM na c\u00e9lula + NodeGroup {0} para gateway ARFM {1} falhou JMS: {2}"
   },
   {  "WRSO_StartupDied",
         "ARFM2821E: O emissor da mensagem de resultados ARFM baseada em JMS para c\u00e9lula + nodegroup {0} falhou ao inicializar: {1}"
   },
   {  "WtRO_HandleFailed",
         "ARFM2623E: {0}, na c\u00e9lula + Grupo de N\u00f3s {1}, sofreu uma exce\u00e7\u00e3o inesperada ao manipular a mensagem recebida: {2}"
   },
   {  "WtRO_RejectUnkMsg",
         "ARFM2622W: {0}, na c\u00e9lula + Grupo de N\u00f3s {1}, recebeu um tipo inesperado de mensagem JMS: {2}"
   },
   {  "WtRO_RejectUnkObj",
         "ARFM2621W: {0}, na c\u00e9lula + Grupo de N\u00f3s {1}, recebeu um tipo inesperado de objeto: {2}"
   },
   {  "WtSO_SendFailed",
         "ARFM2664E: O envio baseado em JMS de uma mensagem de valores ARFM na c\u00e9lula + NodeGroup {0} para gateway ARFM {1} falhou JMS: {2}"
   },
   {  "WtSO_SendJmsFailed",
         "ARFM2663E: O envio baseado em JMS de uma mensagem de valores ARFM na c\u00e9lula + NodeGroup {0} para gateway ARFM {1} sofreu uma falha de JMS: {2}"
   },
   {  "WtSO_SetArgsLengths",
         "ARFM2662E: O emissor da mensagem de valores ARFM recebeu args inconsistentes: w.length={0}, classNames.size={1}"
   },
   {  "WtSO_StartupDied",
         "ARFM2661E: O emissor da mensagem de valores ARFM baseada em JMS para c\u00e9lula + nodegroup {0} falhou ao inicializar: {1}"
   },
 }; // end of resources
}
