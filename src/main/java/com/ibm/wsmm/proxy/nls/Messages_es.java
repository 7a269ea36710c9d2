/*
 * Provides the Spanish wording for the ARFM message keys as a java.util.ListResourceBundle.
 * ResourceBundle.getBundle selects this class for Spanish locales because of its _es suffix.
 * Lookups go through the base class, which loads the one constant table from getContents and then
 * answers by key. The keys appear in the same order as in the English table, each with the same
 * ARFM identifier, so a message fetched by key keeps its identifier whichever of the two locales
 * is chosen.
 */
package com.ibm.wsmm.proxy.nls;

import java.util.ListResourceBundle;

/**
 * Only the table differs from the English class; the getContents override and the inherited lookup
 * work the same way. A key absent here is looked up in this bundle's parent, as set up by
 * ResourceBundle.getBundle, before a MissingResourceException is thrown.
 */
public class Messages_es extends ListResourceBundle {
    /**
     * The base class calls this when it first needs the table, not on every lookup, so the pairs
     * are read once per bundle instance and then served from its internal map.
     */
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy. Because String values are
        // immutable, only the array slots could be altered by code that holds the result.
        return resources;
    }

    /**
     * Accented letters are written as backslash-u escapes with four hex digits, such as the one
     * for é in célula. The Java compiler turns these into the real characters before compiling, so
     * the source stays plain ASCII while the loaded text holds the accented letters. Placeholders
     * keep their English index even where Spanish word order could move them; in ENI_SyntaxErr the
     * quoted value is still {1} and precedes the cell {0}. A new row needs the same key and ARFM
     * identifier as its English counterpart, and argument indexes that match the arguments the
     * message is formatted with.
     */
    private static final Object[][] resources =
    {
    {"NUI_NoUtil", "ARFM0101W: El nodo {0} no ha informado de la utilizaci\u00f3n de la CPU durante los \u00faltimos {1}."},
    {"WTR_BadOdcExn", "ARFM0099E: ODCException inesperada al examinar el servidor {0} en el nodo {1} de la c\u00e9lula {2}: {3}"},
    {"ENI_NoCell", "ARFM0201E: No se ha encontrado la c\u00e9lula del ODR (denominada {0}) en el \u00e1rbol ODC."},
    {"ENI_PropFail", "ARFM0202E: Se ha producido una excepci\u00f3n de ODC imprevista al obtener la propiedad external.nodes de la c\u00e9lula {0}: {1}."},
    {"ENI_SyntaxErr","ARFM0203E: Error de sintaxis en la propiedad personalizada external.placement (el valor es \"{1}\") de {0} c\u00e9lula: {2}."},
    {"WTR_FindTreeFailed", "ARFM0081E: Error al obtener el \u00e1rbol ODC: {0}"},
    {"WTR_NoCell", "ARFM0082E: No se ha encontrado la c\u00e9lula {0} en el \u00e1rbol ODC."},
    {"WTR_SvrUnkClust", "ARFM0085E: El \u00e1rbol ODC cambi\u00f3 mientras se bloqueaba para su lectura: en la c\u00e9lula {0}, el servidor {1} tiene un cl\u00faster {2} desconocido con anterioridad."},
    {"WTR_ReadClusterCpuFailed", "ARFM0096E: Mientras se le\u00eda la utilizaci\u00f3n de CPU para los cl\u00fasteres {1} de la c\u00e9lula {0}, el controlador de ARFM ha sufrido una excepci\u00f3n inesperada: {2}."},
    {"WTR_NodeAlarmFailed", "ARFM0097E: La producci\u00f3n de estad\u00edsticas de copia de seguridad para el nodo {1} de la c\u00e9lula {0} ha terminado de forma inesperada debido a una anomal\u00eda {2}."},
    {"WTR_StaticClusterInGroupedNode", "ARFM0100W: Ignorando el cl\u00faster {2} en el nodo {1} al estimar la potencia de c\u00e1lculo de la c\u00e9lula {0}."},
    {"NSW_ConsFailed", "ARFM0142E: No se producir\u00e1 la producci\u00f3n de NodeQStats de copia de seguridad debido a una excepci\u00f3n inesperada: {0}."},
    {"NSW_ListNodesFailed", "ARFM0141E: Excepci\u00f3n ODC inesperada: {0}."},
   {"RQF_NoMapReqFilt", "ARFM0001E: MapRequestFilter no se ha configurado (el contexto de la petici\u00f3n era {0})."},
    {"RQF_UnkLocalHost", "ARFM0002E: java.net.InetAddress.getLocalHost().getHostName() ha generado una excepci\u00f3n UnknownHostException: {0}"},
    {"RQF_Read0", "ARFM0003E: No es posible."},
    {"RQF_Init", "ARFM0004I: Se han inicializado los filtros HTTP de ARFM"},
    {"SIP_RQF_Init", "ARFM0007I: Se han inicializado los filtros SIP de ARFM"},
    {"RQF_OvlRC", "ARFM0008I: El c\u00f3digo de respuesta {0} se utilizar\u00e1 para rechazar mensajes HTTP debido a una sobrecarga."},
    {"SIP_RQF_OvlRCs", "ARFM0009I: El c\u00f3digo de respuesta {0} se utilizar\u00e1 para rechazar mensajes SIP/TCP y el c\u00f3digo {1} se utilizar\u00e1 para rechazar mensajes SIP/UDP debido a una sobrecarga."},
    {"RSP_NoId", "ARFM0021E: No hay ID de ARFM asociado a las respuesta {0}"},
    {"RSP_NullRqm", "ARFM0022E: ReqQMgr nulo adjunto a la respuesta {0}."},
    {"RQF_RQMConsFailed", "ARFM0005E: El filtro ARFM ha sufrido una excepci\u00f3n inesperada {0} al construir un ReqQMgr para manejar la petici\u00f3n {1} para el destino de despliegue {2} de la c\u00e9lula {3}."},
    {"RdCp_Failed", "ARFM0241E: ARFM ha sufrido un problema inesperado al leer el \u00e1rbol ODC de la c\u00e9lula {0}: {1}"},
    {"WTR_NullCpuListnr", "ARFM0173W: Anomal\u00eda interna (cell={0}, node={1}, toNotify={2})."},
    {"BPFA_BigXss", "ARFM0263W: Las estad\u00edsticas de gesti\u00f3n de flujo de peticiones aut\u00f3noma (ARFM) en relaci\u00f3n a los mensajes admisibles para el servidor {0} en el nodo {1} en la c\u00e9lula {2} a prop\u00f3sito de la protecci\u00f3n de sobrecarga de memoria ({3} pruebas, {4} pasados), se redujer\u00f3n en un factor de {5}."},
    {"BPFA_SvcViol", "ARFM0261E: La pol\u00edtica de servicio {1} de la c\u00e9lula {0} ha experimentado una violaci\u00f3n grave despu\u00e9s de {2}."},
    {"WTR_InitFailed", "ARFM0171E: Error de inicializaci\u00f3n interno: {0}."},
    {"WTR_SvrClusterFail", "ARFM0172E: Error interno relativo al servidor {2} del nodo {1} de la c\u00e9lula {0}: {3}."},
    {"WTR_NoNodeMon", "ARFM0169E: Incoherencia interna, relativa al nodo {1} de la c\u00e9lula {0}."},
    {"WTR_NoBbScope", "ARFM0170W: No es posible realizar el seguimiento del estado de WebSphere Business Grid para el nodo {1} de la c\u00e9lula {0} debido a un error anterior."},
    {"WTR_SubscribeFailed", "ARFM0167E: Error al intentar suscribir el estado de WebSphere Business Grid Balancer para el nodo {1} de la c\u00e9lula {0}: {2}."},
    {"WTR_FindBbScopeFailed", "ARFM0166E: Error de la b\u00fasqueda del BulletinBoardScope remoto para el c\u00e9lula denominada {0}: {1}."},
    {"WTR_FoundNoBb", "ARFM0165E: La b\u00fasqueda del BulletinBoard denominado {0} ha devuelto un valor nulo"},
    {"WTR_FindBbFailed", "ARFM0164E: Error al buscar BulletinBoard denominado {0}: {1}."},
    {"WTR_NoBBF", "ARFM0163E: NO es posible obtener BulletinBoardFactory en el inicio."},
    {"WTR_MultiBalancerState", "ARFM0162E: Se han encontrado varios estados de Balancer para el nodo {1} de la c\u00e9lula {0}, uno de {2} y otro de {3}; utilizando el primero ({4})."},
    {"WTR_ExcessBkgnd", "ARFM0161E: Durante el intervalo finalizado a las {2}, el nodo {1} de la c\u00e9lula  {0} presentaba una carga de CPU de programa de fondo del {3} por cien, lo cual supera el l\u00edmite configurado que es de {4}."},
    {"WTR_CloseSubscrFailed", "ARFM0168E: Error al intentar cerrar el estado de WebSphere Business Grid Balancer para el nodo {1} de la c\u00e9lula {0}: {2}."},
    {"RQF_RQMConsFailedBefore", "ARFM0006E: El filtro ARFM ha sufrido anteriormente una excepci\u00f3n inesperada al construir un ReqQMgr para manejara una petici\u00f3n anterior, y ahora pasar\u00e1 sin demora la petici\u00f3n {0} para el destino de despliegue {1} de la c\u00e9lula {2}."},
    {"BPFA_TaskSubmitExn", "ARFM0262E: El controlador ARFM para la c\u00e9lula {0} ha sufrido una excepci\u00f3n imprevista cuando enviaba su lista actual de tareas de violaci\u00f3n de pol\u00edticas de servicio al gestor de tareas."},
    {"WOM_WebModuleNotDeployed", "ARFM0044E: El \u00e1rbol ODC no tiene destino de despliegue para el m\u00f3dulo Web {1}, que maneja los URI con formato {0}."},
    {"WOM_GroupLacksNodes", "ARFM0047E: El \u00e1rbol de configuraci\u00f3n de On-Demand contiene un cl\u00faster llamado {0} que se despliega en un grupo de nodos llamado {1} que no contiene nodos."},
    {"WOM_ServerLacksNode", "ARFM0043E: El \u00e1rbol ODC no tiene nodo para el servidor {2}, que es el destino de despliegue para el m\u00f3dulo Web {1}, que maneja los URI con formato {0}."},
    {"WOM_ModuleLacksClusters", "ARFM0046E: El \u00e1rbol de configuraci\u00f3n de On-Demand contiene un m\u00f3dulo, llamado {0} que tiene cl\u00fasteres asociados."},
    {"WOM_MapFailed", "ARFM0042E: una excepci\u00f3n inesperada termin\u00f3 anormalmente la clasificaci\u00f3n de la petici\u00f3n; uriNode={0}, context={1}, exn={2}"},
    {"WOM_BadOS", "ARFM0045W: ARFM no est\u00e1 seguro si ejecutar la protecci\u00f3n contra sobrecargas y la colocaci\u00f3n en cola para el tr\u00e1fico destinado al nodo {0} debido a que el sistema operativo ({1}) no es el esperado."},
    {"WOM_BuildFailed", "ARFM0041E: una excepci\u00f3n Throwable inesperada termin\u00f3 anormalmente la compilaci\u00f3n de la pol\u00edtica de clasificaci\u00f3n; {0}"},
    {"WSV_noFMS", "ARFM0062I: Pasarela ARFM desactivada, porque este no es un proceso ODR."},
    {"WSV_getFmsFailed", "ARFM0061W: Ha surgido una excepci\u00f3n inesperada al buscar en FilterManagerService: {0}"},
    {"WSV_disabled", "ARFM0063I: Los filtros de ARFM se han inhabilitado mediante la configuraci\u00f3n de ARFM."},
    {"WFLT_GENLWRN", "ARFM0998W: Algo sospechoso ha ocurrido en ARFM; los datos son {0}, y la excepci\u00f3n (si la hay) es {1}."},
    {"WFLT_GENLERR", "ARFM0999E: Ha ocurrido algo imprevisto en ARFM; los datos son {0}, y la excepci\u00f3n (si la hay) es {1}."},
    {"TT1_err", "ARFM0501E: Error con un par\u00e1metro, {0}"},
    {"MCT_TwoCenters", "ARFM0282E: Hay direccionadores On Demand en dos c\u00e9lulas conectadas: un direccionador es el servidor {2} en el nodo {1} en la c\u00e9lula {0} y el otro es el servidor {5} en el nodo {4} en la c\u00e9lula {3}."},
    {"MCT_UnkODR", "ARFM0281E: Se ha producido una excepci\u00f3n no esperada al intentar leer la propiedad de configuraci\u00f3n On Demand denominada ODR para el servidor {2} en el nodo {1} en la c\u00e9lula {0}: {3}."},
    {"RqSt_LBExn", "ARFM0121E: La excepci\u00f3n ha terminado anormalmente el equilibrio de carga del contexto de petici\u00f3n {0}, con los atributos {1}: {2}."},
    {"RqSt_NoODC", "ARFM0123E: ARFM no ha podido obtener un ODCHelper: {2}."},
    {"RqSt_ResumeFailed", "ARFM0122E: Error de reanudaci\u00f3n del contexto {0}, con los atributos {1}: {2}."},
    };
}
