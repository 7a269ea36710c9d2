/*
 * Supplies Spanish text for a set of diagnostic and status messages through the standard
 * java.util.ResourceBundle lookup, with each text found by a short string key. The class holds one
 * static table of key and text pairs and hands it to ListResourceBundle through getContents. The
 * base class then uses that table to answer getString and getObject for this locale. Each text
 * begins with a message identifier, followed by the translated sentence, and carries numbered
 * placeholders such as {0} that the caller fills in when it formats the message.
 */
package com.ibm.wsmm.nls;

import java.util.ListResourceBundle;

/**
 * The _es suffix follows the ResourceBundle naming rule, so ResourceBundle.getBundle with the base
 * name com.ibm.wsmm.nls.Messages picks this class for a Spanish locale. A key missing here is
 * looked up in the parent bundle chain. A key found in no bundle makes getString throw
 * MissingResourceException.
 */
public class Messages_es extends ListResourceBundle {
  
/**
 * ListResourceBundle calls this to build its key-to-value lookup the first time a key is
 * requested, not once per lookup. In each row, the first element must be a String key and the
 * second its non-null value. A null key or value makes that first load throw NullPointerException,
 * and a non-String key makes it throw ClassCastException.
 */
public Object[][] getContents(){
  // Returns the shared static table itself rather than a copy, so every instance and every call
  // see the same array object.
  return resources;
}

static final private Object[][] resources= {
    {
      "AlRO_HandleFailed",
      "ARFM2061E: AllocReceiver {0} para la c\u00E9lula {1} obtuvo una excepci\u00F3n no esperada al manejar el mensaje recibido: {2}."
    },{
      "AlSO_SendFailed",
      "ARFM2742E: Error de env\u00EDo basado en JMS de un mensaje del factor de estimaci\u00F3n de trabajo de ARFM: {0}"
    },{
      "AlSO_StartupDied",
      "ARFM2741E: Error de inicializaci\u00F3n del remitente del mensaje de estimaci\u00F3n del factor de trabajo de ARFM basado en JMS: {0}"
    },{
      "AlS_SendFailed",
      "ARFM2721E: Error de env\u00EDo de un mensaje de estimaci\u00F3n de trabajo de ARFM: {0}"
    },{
      "AlSq_OtherDealloc",
      "ARFM1983W: {0} ha notificado la desasignaci\u00F3n desde alg\u00FAn otro origen (numInst={1}, desAlloc[i]={2})."
    },{
      "AlSq_RejectAckUnk",
      "ARFM1981W: {0} ignorando reconocimiento de asignaci\u00F3n del servidor desconocido {1}."
    },{
      "AlSq_RejectAllocUnk",
      "ARFM1982W: {0} ignorando asignaci\u00F3n del servidor desconocido {1}."
    },{
      "ApRO_HandleFailed",
      "ARFM2701E: {0} sufri\u00F3 una excepci\u00F3n inesperada al manejar el mensaje recibido: {1}"
    },{
      "Ctl_BadCapMsgA",
      "ARFM1101E: El controlador ARFM {0} ha recibido un valor de capacidad con formato err\u00F3neo {1}."
    },{
      "Ctl_BadRho",
      "ARFM1110W: El controlador ARFM de {0} ha sufrido un error interno inesperado: la fracci\u00F3n de utilizaci\u00F3n de CPU del cl\u00faster {1} ha sido {2}."
    },{
      "Ctl_CANotImplemented",
      "ARFM1112W: Se ha configurado el controlador ARFM para que utilice una funcionalidad obsoleta conocida como Ajustador de concurrencia --- se ignora."
    },{
      "Ctl_CBNotImplemented",
      "ARFM1113W: Se ha configurado el controlador ARFM para que utilice una funcionalidad obsoleta conocida como Limitador de concurrencia --- se ignora."
    },{
      "Ctl_CreateLogFailed",
      "ARFM1106E: El controlador ARFM {0} intent\u00F3 crear un archivo de anotaciones cronol\u00F3gicas de estad\u00EDsticas denominado {1}, pero se produjo un error: {2}"
    },{
      "Ctl_DidntUseAll",
      "ARFM1102W: El controlador ARFM {0} seleccion\u00F3 utilizar s\u00F3lo {1} asientos cuando hab\u00EDa {2} disponibles."
    },{
      "Ctl_Initted",
      "ARFM1107I: Se ha activado en esta m\u00E1quina el controlador ARFM de {0}; la duraci\u00F3n del ciclo de control es de {1} milisegundos."
    },{
      "Ctl_ManyClasses",
      "ARFM1118E: Demasiadas pol\u00EDticas de servicio ({2}) de la pasarela ARFM {1} en la c\u00E9lula {0}"
    },{
      "Ctl_NoAlphaForRollup",
      "ARFM1117W: El perfilador de trabajo no ha proporcionado un factor de trabajo para las peticiones de la clase de servicio {1} que pasan a trav\u00E9s de la pasarela {0} al destino de despliegue {2}."
    },{
      "Ctl_NoCap",
      "ARFM1111W: El controlador ARFM ha omitido un ciclo de optimizaci\u00F3n debido a la falta total de informaci\u00F3n sobre capacidad."
    },{
      "Ctl_NoEntryAlpha",
      "ARFM1115W: El perfilador de trabajo no ha proporcionado un factor de trabajo para la clase de servicio {2} y el nivel de entrada {1} en la c\u00E9lula {0}; utilizando 1."
    },{
      "Ctl_NoEntryKappa",
      "ARFM1114W: El perfilador de trabajo no ha proporcionado un factor de velocidad para la clase de servicio {2} y el nivel de entrada {1} en la c\u00E9lula {0}; utilizando 1."
    },{
      "Ctl_NoKappaForRollup",
      "ARFM1116W: El perfilador de trabajo no ha proporcionado un factor de velocidad para las peticiones de la clase de servicio {1} que pasan a trav\u00E9s de la pasarela {0} al destino de despliegue {2}."
    },{
      "Ctl_NoRhos",
      "ARFM1109W: El controlador ARFM de {0} ha sufrido un error interno inesperado (producir utilizaciones de CPU por cl\u00faster)."
    },{
      "Ctl_OptFailed",
      "ARFM1103E: El controlador ARFM {0} ha sufrido una excepci\u00F3n inesperada al resolver la optimizaci\u00F3n (que fue de {1} variables): {2}"
    },{
      "Ctl_OptFailed1",
      "ARFM1104E: El modelo {0} era {1}"
    },{
      "Ctl_OptFailed2",
      "ARFM1105E: La asignaci\u00F3n {0} era {1}"
    },{
      "Ctl_QsDrp",
      "ARFM1119I: Desde {0} a {1} la pasarela de gesti\u00F3n de flujo de peticiones aut\u00F3noma para la familia de protocolos {2} en el servidor {5} en el nodo {4} en la c\u00E9lula {3} para los mensajes destinados para el cl\u00faster {7} en la c\u00E9lula {6} y con la pol\u00EDtica de servicio {8} habiendo rechazado la admisi\u00F3n de {9} mensajes; {10} mensajes de seguimiento no se admitieron; {11} de las primeras transmisiones recibidas de los mensajes no de seguimiento no se colocaron en cola: {12} debido al l\u00EDmite en la longitud de la cola, {13} debido al l\u00EDmite del n\u00famero total de mensajes activos, {14} debido al l\u00EDmite del \u00EDndice de admisi\u00F3n del di\u00E1logo l\u00F3gico,  {15} debido a la protecci\u00F3n de sobrecarga de memoria y {16} debido a otros motivos relacionados con el direccionamiento; {17} mensajes de no seguimiento retransmitido tampoco se colocaron en cola; {18} mensajes se rechazaron despu\u00E9s de alg\u00FAn tiempo en una cola."
    },{
      "Ctl_Stopped",
      "ARFM1108I: El controlador ARFM de {0} ha concluido en esta m\u00E1quina."
    },{
      "DPSe_OldQStats",
      "ARFM1241W: El suavizador de peticiones de velocidad de la pasarela {0}  ha rechazado el final de QStats {1} porque es m\u00E1s antiguo que las QStats anteriores del suavizador (que terminaban en {2})."
    },{
      "DPSe_WrongQStats",
      "ARFM1242W: El suavizador de peticiones de velocidad de la pasarela ARFM {0} ha detectado una diferencia en la serie de mensajes estad\u00EDsticos: un mensaje informa sobre un periodo de tiempo que termina en {2} y el siguiente mensaje informa sobre un periodo de tiempo que comienza en {1}."
    },{
      "DPWU_NoSpeedFactors",
      "ARFM1262W: ARFM no puede calcular las necesidades de c\u00E1lculo de las peticiones que llegan a trav\u00E9s de la pasarela {0} debido a que faltan factores de velocidad."
    },{
      "DPWU_NoWorkFactors",
      "ARFM1261W: ARFM no puede calcular las necesidades de c\u00E1lculo de las peticiones que llegan a trav\u00E9s de la pasarela {0} debido a que faltan factores de trabajo."
    },{
      "ESSI_SendFailed",
      "ARFM2241E: Error del env\u00EDo basado en BB de un mensaje EvaldStats de ARFM para la c\u00e9lula y el grupo de nodos {0}: {1}"
    },{
      "ESSO_SendFailed",
      "ARFM2262E: Error del env\u00EDo basado en JMS de un mensaje EvaldStats de ARFM para la c\u00E9lula y el grupo de nodos {0}: {1}"
    },{
      "ESSO_StartupDied",
      "ARFM2261E: El remitente del mensaje EvaldStats de ARFM basado en JMS para la c\u00E9lula y el grupo de nodos {0} no se ha podido inicializar: {1}"
    },{
      "FMM_ReadCfgFailed",
      "ARFM1201E: El intento de leer la configuraci\u00F3n del archivo {0} ha sido err\u00F3neo: {1}"
    },{
      "GWD_MultiDT",
      "ARFM1221E: El controlador ARFM de {0} ha obtenido datos de la pasarela {1} que menciona m\u00E1s de un destino de despliegue; {2} y {3} son dos de ellos."
    },{
      "MDSO_SendFailed",
      "ARFM2342E: Error de env\u00EDo de un mensaje en modalidad ARFM: {0}"
    },{
      "MDSO_StartupDied",
      "ARFM2341E: Error de inicializaci\u00F3n del remitente del mensaje en modalidad ARFM basado en JMS: {0}"
    },{
      "MDS_SendFailed",
      "ARFM2321E: Error de env\u00EDo de un mensaje en modalidad ARFM: {1}"
    },{
      "MgP_ClientFailed",
      "ARFM1082E: JMS MessagePuller {0} ha capturado una excepci\u00F3n del cliente: {1}"
    },{
      "MgP_RcvFailed",
      "ARFM1083E: JMS MessagePuller {0} ha capturado una excepci\u00F3n al recibir el mensaje: {1}"
    },{
      "MgP_StartupDied",
      "ARFM1081E: JMS MessagePuller {0} termin\u00F3 al iniciarse, debido a una excepci\u00F3n {1}"
    },{
      "NSRO_HandleFailed",
      "ARFM2381E: {0} sufri\u00F3 una excepci\u00F3n inesperada al manejar el mensaje recibido: {1}"
    },{
      "NSSO_SendFailed",
      "ARFM2422E: Error de env\u00EDo de un mensaje NodeQStats de ARFM basado en JMS: {0}"
    },{
      "NSSO_StartupDied",
      "ARFM2421E: Error de inicializaci\u00F3n del remitente del mensaje NodeQStats de ARFM basado en JMS: {0}"
    },{
      "NSS_SendFailed",
      "ARFM2401E: Error de env\u00EDo de un mensaje NodeQStats de ARFM: {0}"
    },{
      "Que_FollowAmongInitrs",
      "ARFM2902E: La pol\u00EDtica de servicio {0} de la c\u00E9lula se refiere al tr\u00E1fico {1} que est\u00E1 sujeto al control de admisi\u00F3n para la protecci\u00F3n de sobrecarga de CPU e incluye tanto mensajes de seguimiento como mensajes de no seguimiento; un ejemplo del \u00FAltimo se ha visto recientemente como {2} y un ejemplo actual del primero es {3}."
    },{
      "Que_InitrAmongFollows",
      "ARFM2901E: La pol\u00EDtica de servicio {0} de la c\u00E9lula se refiere al tr\u00E1fico {1} que est\u00E1 sujeto al control de admisi\u00F3n para la protecci\u00F3n de sobrecarga de CPU e incluye tanto mensajes de seguimiento como mensajes de no seguimiento; un ejemplo del primero se ha visto recientemente como {2} y un ejemplo actual del \u00FAltimo es {3}."
    },{
      "RQM_BadGoalKind",
      "ARFM1008E: RQM ha dado un tipo de objetivo inesperado {0} desde ClassLoader {1}."
    },{
      "RQM_CfgIoExn",
      "ARFM1002E: Problema de E/S leyendo el archivo de configuraci\u00F3n de la pasarela ARFM {0}: {1}"
    },{
      "RQM_CfgParseExn",
      "ARFM1003E: Problema al analizar el archivo de configuraci\u00F3n de la pasarela ARFM {0}: {1}"
    },{
      "RQM_GwUp",
      "ARFM1009I: Se ha inicializado la pasarela ARFM para la familia de protocolos {0} y el destino {1}."
    },{
      "RQM_LogStatsCreateFailed",
      "ARFM1005E: Una pasarela ARFM no ha podido crear un archivo de anotaciones cronol\u00F3gicas de nombre {0}: {1}"
    },{
      "RQM_NqsWrongCell",
      "ARFM1007E: Se solicit\u00F3 a la pasarela ARFM con el ID {1} en la c\u00E9lula {0} a que crease las NodeQStats del nodo {3} en la c\u00E9lula {2}."
    },{
      "RQM_StatsReporterDied",
      "ARFM1006E: El proceso de generaci\u00F3n de estad\u00EDsticas de la pasarela ARFM {0} ha terminado debido a una anomal\u00EDa {1}."
    },{
      "RQM_UnkLocalHost",
      "ARFM1001E: java.net.InetAddress.getLocalHost().getHostName() ha generado una excepci\u00F3n UnknownHostException: {0}"
    },{
      "RQM_WeightForUnkQueue",
      "ARFM1004E: La pasarela ARFM {0} ha recibido de una clase de servicio desconocida ({1}) un peso que la ha sacado de la cola."
    },{
      "SSS_SendFailed",
      "ARFM2881E: Error de env\u00EDo de un mensaje ServerStats de ARFM: {0}."
    },{
      "StSO_SendFailed",
      "ARFM2582E: Error del env\u00EDo basado en JMS de un mensaje QStats de ARFM para la c\u00E9lula y el grupo de nodos {0}, ODR {1}: {2}"
    },{
      "StSO_StartupDied",
      "ARFM2581E: El remitente del mensaje QStats de ARFM basado en JMS para la c\u00E9lula y el grupo de nodos {0}, ODR {1}, no se ha podido inicializar: {2}"
    },{
      "TC_ArfmSensorFired",
      "ARFM2845E: Se ha activado el detector de emergencias ARFM {0}."
    },{
      "TC_ArfmSensorUnfired",
      "ARFM2848I: Se ha desactivado el detector de emergencias ARFM {0}."
    },{
      "TC_AsyncPmiDelaySensorFired",
      "ARFM2846E: Se ha activado el detector de emergencias PMI asincronas {0} para el nodo {1}."
    },{
      "TC_AsyncPmiDelaySensorUnfired",
      "ARFM2849I: Se ha desactivado el detector de emergencias PMI as\u00EDncrono {0} para el nodo {1}."
    },{
      "TC_AsyncPmiHighUtilSensorFired",
      "ARFM2847E: Se ha activado el detector de uso elevado de CPU {0} en el nodo {1}."
    },{
      "TC_AsyncPmiHighUtilSensorUnfired",
      "ARFM2850I: Se ha desactivado el detector de uso elevado de CPU {0} en el nodo {1}."
    },{
      "TC_EmergencyThrottleToEmergencyUnthrottle",
      "ARFM2843I: Transici\u00F3n {0} de EMERGENCY_THROTTLE a EMERGENCY_UNTHROTTLE"
    },{
      "TC_EmergencyUnthrottleToEmergencyThrottle",
      "ARFM2842I: Transici\u00F3n {0} de EMERGENCY_UNTHROTTLE a EMERGENCY_THROTTLE"
    },{
      "TC_EmergencyUnthrottleToNormal",
      "ARFM2844I: Transici\u00F3n {0} de EMERGENCY_UNTHROTTLE a NORMAL"
    },{
      "TC_NormalToEmergencyThrottle",
      "ARFM2841I: Transici\u00F3n {0} de NORMAL a EMERGENCY_THROTTLE"
    },{
      "WCORE_GENLERR",
      "ARFM4999E: Se sospecha que se ha producido un problema en ARFM; los datos son {0} y la excepci\u00F3n (si la hay) es {1}."
    },{
      "WCORE_GENLWRN",
      "ARFM4998W: Se sospecha que se ha generado un problema en ARFM; los datos son {0} y la excepci\u00F3n (si la hay) es {1}."
    },{
      "WRSI_SendFailed",
      "ARFM2801E: Error del env\u00EDo basado en JMS de un mensaje de resultados de ARFM para la c\u00E9lula y el grupo de nodos {0}: {1}"
    },{
      "WRSO_SendFailed",
      "ARFM2822E: Error del env\u00EDo basado en JMS de un mensaje de resultados de ARFM de la c\u00E9lula y el grupo de nodos {0} a la pasarela de ARFM {1}: {2}"
    },{
      "WRSO_StartupDied",
      "ARFM2821E: El remitente del mensaje de resultados de ARFM basado en JMS para la c\u00E9lula y el grupo de nodos {0} no se ha podido inicializar: {1}"
    },{
      "WtRO_HandleFailed",
      "ARFM2623E: {0}, de la c\u00E9lula y el grupo de nodos {1}, ha sufrido una excepci\u00F3n inesperada manejando el mensaje recibido: {2}"
    },{
      "WtRO_RejectUnkMsg",
      "ARFM2622W: {0}, en la c\u00E9lula y el grupo de nodos {1}, ha recibido un tipo de mensaje JMS inesperado: {2}"
    },{
      "WtRO_RejectUnkObj",
      "ARFM2621W: {0}, en la c\u00E9lula y el grupo de nodos {1}, ha recibido un tipo de objeto inesperado: {2}"
    },{
      "WtSO_SendFailed",
      "ARFM2664E: Error del env\u00EDo basado en JMS de un mensaje de pesos de ARFM de la c\u00E9lula y el grupo de nodos {0} a la pasarela de ARFM {1}: {2}"
    },{
      "WtSO_SendJmsFailed",
      "ARFM2663E: El env\u00EDo basado en JMS de un mensaje de pesos de ARFM de la c\u00E9lula y el grupo de nodos {0} a la pasarela de ARFM {1} sufri\u00F3 un error de JMS: {2}"
    },{
      "WtSO_SetArgsLengths",
      "ARFM2662E: Se han indicado argumentos incoherente para el remitente del mensaje de pesos de ARFM: w.length={0}, classNames.size={1}"
    },{
      "WtSO_StartupDied",
      "ARFM2661E: El remitente del mensaje de pesos de ARFM basado en JMS para la c\u00E9lula y el grupo de nodos {0} no se ha podido inicializar: {1}"
    }
};
}
