/*
 * Supplies the Spanish texts for the ruleset configuration commands as a ListResourceBundle, which
 * ResourceBundle.getBundle picks for a Spanish locale because of the _es suffix on the class name.
 * The one data member is a static table of key and text pairs. getContents hands that table to the
 * ListResourceBundle base class, which builds its lookup map from it on first use and then answers
 * getString calls. Keys starting with ERROR_ give error texts that carry a WXRS06xxE code and
 * MessageFormat placeholders. The WXRS0600I to WXRS0624I keys give plain help texts for the
 * commands and their parameters.
 */
package com.ibm.ws.xd.config.ruleset.messages;

import java.util.ListResourceBundle;

/**
 * The class name must stay the base name plus _es, and the class must stay public with its
 * implicit no-argument constructor, because ResourceBundle finds it by name and creates it
 * reflectively.
 */
public class rulesetNLS_es extends ListResourceBundle {

    /**
     * The base class calls this when it builds its map. A null key or value in the table would
     * raise a NullPointerException there, and a repeated key would let the later pair replace the
     * earlier one.
     */
    public Object[][] getContents() {
        // Hands out the shared static array itself, not a copy.
        return resources;
    }

    /**
     * Each row is a key followed by its text, and the French and Italian bundles use the same 36
     * keys. A key missing from a locale bundle is looked up in its parent bundles instead.
     * Placeholder numbers follow the caller's argument order, not the word order:
     * ERROR_ACTIONNAME_ALREADY_EXISTS formatted with A, R and S names S as the ruleset, R as the
     * rule and A as the action.
     */
    private static final Object[][] resources = {
            { "ERROR_ACTIONNAME_ALREADY_EXISTS", "WXRS0637E: El objeto del conjunto de normas {2} ya contiene la norma {1} con esta acción {0}." },
            { "ERROR_ACTION_NOT_FOUND", "WXRS0639E: No se ha encontrado el nombre de acción {0}." },
            { "ERROR_CLUSTER_NOT_FOUND", "WXRS0635E:No se puede encontrar el clúster {0}. Proporcione un clúster válido para la creación del conjunto de normas." },
            { "ERROR_NEED_PARENT", "WXRS0633E:Debe especificar el clúster o el direccionador OnDemand al que está asociado el conjunto de normas." },
            { "ERROR_ODR_NOT_FOUND", "WXRS0634E:No se puede encontrar el direccionador On Demand {0} en el nodo {1}. Proporcione un direccionador On Demand válido para la creación de conjunto de normas." },
            { "ERROR_PRIORITY_ALREADY_EXISTS", "WXRS0631E: La prioridad {1} ya existe. No se puede crear la norma {0}." },
            { "ERROR_RULENAME_ALREADY_EXISTS", "WXRS0630E:El objeto {1} del nombre de normas ya contiene una norma {0}." },
            { "ERROR_RULESET_NOT_FOUND", "WXRS0640E:No se ha podido encontrar el nombre del conjunto de reglas {0}." },
            { "ERROR_RULESET_TYPE_INVALID", "WXRS0636E: El tipo de conjunto de normas {0} no es válido. Especifique un tipo de conjunto de normas válido." },
            { "ERROR_RULE_NOT_FOUND", "WXRS0638E: No se ha encontrado el nombre de norma {0}." },
            { "ERROR_SAVING_RULESET", "WXRS0632E:Error al guardar el objeto del conjunto de normas {0}." },
            { "WXRS0600I", "Utilice estos mandatos para configurar conjuntos de normas." },
            { "WXRS0601I", "Utilice esta mandato para crear un conjunto de normas." },
            { "WXRS0602I", "Utilice este mandato para añadir una norma a un conjunto de normas." },
            { "WXRS0603I", "Utilice este mandato para eliminar una norma de un conjunto de normas." },
            { "WXRS0604I", "Utilice este mandato para cambiar una prioridad de norma." },
            { "WXRS0605I", "Utilice este mandato para cambiar una expresión de norma." },
            { "WXRS0606I", "Utilice este mandato para añadir una acción a una norma." },
            { "WXRS0607I", "Utilice este mandato para eliminar una acción de una norma." },
            { "WXRS0608I", "Utilice este mandato para añadir una acción por omisión a un conjunto de normas." },
            { "WXRS0609I", "Utilice este mandato para eliminar una acción por omisión de un conjunto de normas." },
            { "WXRS0610I", "Utilice este mandato para listar un conjunto de normas." },
            { "WXRS0611I", "Nombre del direccionador On Demand al que se aplica el conjunto de normas." },
            { "WXRS0612I", "Nombre del nodo en que reside el direccionador On Demand." },
            { "WXRS0613I", "Nombre del clúster al que se debe aplicar el conjunto de normas." },
            { "WXRS0614I", "Nombre del conjunto de normas." },
            { "WXRS0615I", "Tipo de protocolo que se debe asociar a este conjunto de normas. HTTP y SOAP son tipos válidos." },
            { "WXRS0616I", "El valor True o False para el valor de distintivo de continuación por omisión." },
            { "WXRS0617I", "Nombre de la norma. Debe ser exclusiva dentro del conjunto de normas." },
            { "WXRS0618I", "Valor entero positivo que representa la prioridad de la norma. Un valor de cero representa la prioridad más alta." },
            { "WXRS0619I", "Expresión de la norma." },
            { "WXRS0620I", "Nombre de la acción. Debe ser exclusiva dentro a la norma." },
            { "WXRS0621I", "Valor entero positivo que representa la prioridad de la acción. Un valor de cero representa la prioridad más alta." },
            { "WXRS0622I", "Tipo de acción asociado con la norma." },
            { "WXRS0623I", "El valor de acción (ejemplo: logFormats)" },
            { "WXRS0624I", "El valor True o False para el distintivo de continuación de acción." },

    };

}
