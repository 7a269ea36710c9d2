package com.ibm.ws.xd.config.rules.messages;

import java.util.ListResourceBundle;

/**
 * Each row is a key followed by its Spanish text, and neither may be null, or ListResourceBundle
 * throws NullPointerException while loading. A repeated key keeps only its last row. The keys must
 * match those used by the other locale tables exactly, because lookup is by exact string, and the
 * {0} and {1} placeholders must keep the meaning callers give those argument positions.
 */
public class rulesNLS_es extends ListResourceBundle {

    /**
     * ResourceBundle.getBundle instantiates the bundle reflectively, which needs this public
     * no-argument constructor.
     */
    public rulesNLS_es() {
        // Only runs ListResourceBundle's constructor; the lookup map is built later, on the first
        // request for a key.
        super();
    }

    /**
     * Called by ListResourceBundle when it first builds its lookup map. Placeholders are filled by
     * index, so word order can differ from English: with the arguments locs and ODR,
     * ERROR_INVALID_ROUTING_LOCATIONS formats to WXRS0112E: Las ubicaciones de direccionamiento de
     * normas ODR, locs, no son válidas.
     */
    @Override
    public Object[][] getContents() {
        // Hands back the single static table shared by every instance, without copying it. With
        // ruleA and 5, ERROR_PRIORITY_ALREADY_EXISTS reads WXRS0109E: La prioridad 5 ya existe. No
        // se puede crear la norma ruleA.
        return resources;
    }

   /*
    * The list of messages.  Each message has a 2-part item:
    * 1) a key string
    * 2) the message text
    *
    */
    static private final Object[][] resources =
    {
      {"ERROR_NEED_PARENT", "WXRS0100E: Hay que especificar el cl\u00faster o el direccionador On Demand al que est\u00e1 asociada la norma."},
      {"ERROR_ODR_NOT_FOUND", "WXRS0101E: No se puede encontrar el direccionador On Demand {0} en el nodo {1}. Proporcione un direccionador On Demand v\u00e1lido para la creaci\u00f3n de normas."},
      {"ERROR_CLUSTER_FOUND", "WXRS0102E: No se puede encontrar el cl\u00faster {0}. Proporcione un cl\u00faster v\u00e1lido para la creaci\u00f3n de normas."},
      {"ERROR_PROTOCOL_INVALID","WXRS0103E: Con los objetos {1}, no se da soporte a las normas que se basan en el protocolo {0}."},
      {"ERROR_RULES_NOT_FOUND","WXRS0104E:No se han encontado las normas {0}."},
      {"ERROR_TC_INVALID","WXRS0105E: No se encontr\u00f3 la clase de transacci\u00f3n {0}."},
      {"ERROR_SAVING_RULES","WXRS0106E: Se produjo un error al guardar el objeto de normas {0}."},
      {"ERROR_RULE_ALREADY_EXISTS", "WXRS0107E: El objeto de normas {0} ya tiene la norma {1}."},
      {"ERROR_RULE_NOT_FOUND", "WXRS0108E: No se encontr\u00f3 la norma {0}."},
      {"ERROR_PRIORITY_ALREADY_EXISTS", "WXRS0109E: La prioridad {1} ya existe. No se puede crear la norma {0}."},
      {"ERROR_INVALID_ACTIONTYPE", "WXRS0110E: No es v\u00e1lido el tipo de acci\u00f3n {0} de la pol\u00edtica de direccionamiento de normas {1}."},
      {"ERROR_INVALID_MULTICLUSTER_ACTION", "WXRS0111E: La pol\u00edtica {0} de direccionamiento para varios cl\u00fasteres de norma {1} no es v\u00e1lida."},
      {"ERROR_INVALID_ROUTING_LOCATIONS", "WXRS0112E: Las ubicaciones de direccionamiento de normas {1}, {0}, no son v\u00e1lidas."},
      {"ERROR_MISSING_ERROR_CODE", "WXRS0113E: Falta un par\u00e1metro. El tipo de acci\u00f3n {0} de la pol\u00edtica de direccionamiento de normas {1} precisa errorcode."},
      {"ERROR_MISSING_MULTICLUSTER_ACTION", "WXRS0114E: Falta un par\u00e1metro. El tipo de acci\u00f3n {0} de la pol\u00edtica de direccionamiento de normas {1} precisa multiclusterAction."},
      {"ERROR_MISSING_ROUTING_LOCATIONS", "WXRS0115E: Falta un par\u00e1metro. El tipo de acci\u00f3n {0} de la pol\u00edtica de direccionamiento de normas {1} precisa routingLocations."},
      {"ConfigRulesStep.description","Se crean listas de normas SIP de direccionamiento y servicio por omisi\u00f3n para este direccionador On Demand."},
      {"ConfigRulesStep.title","Crear listas de normas SIP de direccionamiento y servicio por omisi\u00f3n."},
      
      /* High level help text */
      { "WXRS0501I", "Utilice estos mandatos para configurar las normas de pol\u00edtica de direccionamiento."},
      { "WXRS0502I", "Utilice este mandato para crear una lista de normas de pol\u00edtica de direccionamiento."},
      { "WXRS0503I", "Nombre del direccionador On Demand al que se ha de aplicar la clase de trabajo de la pol\u00edtica de direccionamiento."},
      { "WXRS0504I", "Nombre del nodo en que reside el direccionador On Demand."},
      { "WXRS0505I", "Nombre del cl\u00faster al que aplicar las normas."},
      { "WXRS0506I", "Nombre del protocolo al que asociar estas normas."},
      { "WXRS0507I", "Utilice estos mandatos para configurar las normas de pol\u00edtica de servicio."},
      { "WXRS0508I", "Utilice este mandato para crear una lista de normas de pol\u00edtica de servicio."},
      { "WXRS0509I", "Utilice este mandato para a\u00f1adir una norma de pol\u00edtica de direccionamiento."},
      { "WXRS0510I", "Utilice este mandato para eliminar una norma de pol\u00edtica de direccionamiento."},
      { "WXRS0511I", "Utilice este mandato para a\u00f1adir una norma de pol\u00edtica de servicio."},
      { "WXRS0512I", "Utilice este mandato para eliminar una norma de pol\u00edtica de servicio."},
      { "WXRS0513I", "Valor entero positivo que representa la prioridad de la norma. Un valor de cero representa la prioridad m\u00e1s alta."},
      { "WXRS0514I", "Expresi\u00f3n de la norma."},
      { "WXRS0515I", "Tipo de acci\u00f3n asociado con la norma."},
      { "WXRS0516I", "M\u00e9todo para direccionar peticiones si coinciden varios cl\u00fasteres de ubicaci\u00f3n de direccionamiento. S\u00f3lo es necesario cuando actionType indica que se permite."},
      { "WXRS0517I", "Lista de ubicaciones para direcci\u00f3n a peticiones. S\u00f3lo es necesario cuando actionType indica que se permite."},
      { "WXRS0518I", "Clase de transacci\u00f3n para asociar a una norma."},
      { "WXRS0519I", "Utilice este mandato para cambiar la prioridad de una norma de pol\u00edtica de direccionamiento."},
      { "WXRS0520I", "Utilice este mandato para cambiar la expresi\u00f3n de una norma de pol\u00edtica de direccionamiento."},
      { "WXRS0521I", "Utilice este mandato para cambiar la prioridad de una norma de pol\u00edtica de servicio."},
      { "WXRS0522I", "Utilice este mandato para cambiar la expresi\u00f3n de una norma de pol\u00edtica de servicio."},
      { "WXRS0523I", "Utilice este mandato para cambiar la acci\u00f3n de una pol\u00edtica de direccionamiento de una norma."},
      { "WXRS0524I", "Utilice este mandato para cambiar la acci\u00f3n por omisi\u00f3n de una pol\u00edtica de direccionamiento de una norma."},
      { "WXRS0525I", "Utilice este mandato para cambiar la acci\u00f3n de una pol\u00edtica de servicio de una norma."},
      { "WXRS0526I", "Utilice este mandato para cambiar la acci\u00f3n por omisi\u00f3n de una pol\u00edtica de servicio de una norma."},
      { "WXRS0527I", "Utilice esa mandato para listar las normas de pol\u00edtica de direccionamiento."},
      { "WXRS0528I", "Utilice esa mandato para listar las normas de pol\u00edtica de servicio."},
      { "WXRS0529I", "C\u00f3digo de error entero para rechazar una petici\u00f3n. S\u00f3lo es necesario cuando actionType indica que se rechaza."},
      
      {"promoteSIPRulesStep.title", "Promocionar los valores de una norma SIP de direccionador On Demand a un cl\u00faster de direccionador On Demand."},
      {"promoteSIPRulesStepCreateCluster.description", "Si se a\u00f1ade un direccionador On Demand a un cl\u00faster, se aplicar\u00e1n las normas de dicho direccionador On Demand al cl\u00faster que se est\u00e1 creando. Si no se a\u00f1ade un direccionador On Demand, no se asociar\u00e1n normas SIP a este cl\u00faster."},

    };
}
