/*
 * Supplies the Spanish text for the work-class configuration messages as a ListResourceBundle
 * keyed by string. ResourceBundle.getBundle picks this class for a Spanish locale through its _es
 * suffix. Any key missing here is looked up in the parent bundle that getBundle chains behind it.
 * On the first lookup, ListResourceBundle calls getContents once and copies the rows into a map,
 * and every later getString or getObject call reads from that map. Many values are message
 * patterns whose {n} placeholders are filled by position when the text is formatted; the rest are
 * fixed command help text and UI labels.
 */
package com.ibm.ws.xd.config.workclass.exceptions;

import java.util.ListResourceBundle;

/**
 * Adds no state or behaviour beyond the table: lookup, caching and parent fallback all come from
 * ListResourceBundle. Asking for a key found neither here nor in any parent bundle throws
 * MissingResourceException. Lookups match only on the key string. A message code such as WXDO0203E
 * inside a value is just part of the text, so the same code can appear under several keys without
 * clashing. Adding a key here without adding it to the parent bundle leaves other locales with
 * nothing to fall back on for that key.
 */
public class workclassNLS_es extends ListResourceBundle {
    /**
     * Returns the static table itself. ListResourceBundle reads each row as a pair whose first
     * element is cast to String as the key and whose second element is the value. A row with a
     * null key or value makes that loading fail with NullPointerException. If two rows shared a
     * key, only the later row would survive in the map. Row order has no effect on which value a
     * lookup returns.
     */
    public Object[][] getContents() { return resources; }

    static private final Object[][] resources =
    {

      {"CELL_CONFIG_MODIFIED", "Se ha modificado la configuración de la célula. Se volverán a cargar las propiedades personalizadas a nivel de célula por causa de los posibles cambios aplicables a la configuración de las clases de trabajo de la aplicación en XD."},
      {"CONFIG_PROP_FOUND", "Se ha ubicado la propiedad personalizada {0} para configurar las clases de trabajo de la aplicación en XD. {1} se establecerá en \"{2}\"."},
      {"ERROR_ACTION_INVALID", "WXDO0203E: El tipo de acción {2} especificado para la creación de la clase de trabajo {0} para la aplicación {1} no es válido.  Especifique un tipo de acción válido como \"permit\", \"permitsticky\", \"reject\" o \"redirect\" para la clase de trabajo que se va a crear."},      
      {"ERROR_ACTION_NOT_SPECIFIED", "WXDO0203E: No se ha especificado el tipo de acción o la acción para la creación de la clase de trabajo {0} para el direccionador On Demand {1}.  Debe especificar un tipo de acción y una acción para crear la clase de trabajo."},      
      {"ERROR_ADDING_DEFAULT_MODULE_TO_NON_DEFAULT_WORKCLASS", "WXDO0018E: No se puede añadir un módulo por omisión a una clase de trabajo no por omisión, {0}."},
      {"ERROR_ADDING_MODULE_FROM_WORK_CLASS", "WXDO0012E: Se ha producido un error al añadir el módulo de clase de trabajo {2} a la clase de trabajo {1} en la clase de transacción {0}.  La excepción ha sido {3}."},
      {"ERROR_ADDING_WORK_CLASS", "WXDO0003E: Se ha encontrado un error al intentar añadir la clase de trabajo {1} a la clase de transacción {0}. La excepción ha sido {2}."},
      {"ERROR_APPLICATION_DEPLOYMENT_NOT_EXIST", "WXDO0204E: El despliegue de la aplicación especificado, {0}, no existe.  Proporcione un despliegue de la aplicación al que poder direccionar la creación de la clase de trabajo. "},
      {"ERROR_APPLICATION_NOT_EXIST", "WXDO0204E: La aplicación especificada, {0}, no existe. "},
      {"ERROR_CREATING_DEFAULT_WORK_CLASS", "WXDO0017E: Se ha encontrado un error al intentar crear la clase de trabajo por omisión para la aplicación {0}."},
      {"ERROR_GSC_NOT_EXIST", "WXDO0204E: El clúster de servidor genérico especificado, {0}, no existe.  Proporcione un clúster de servidor genérico al que poder direccionar la creación de la clase de trabajo. "},
      {"ERROR_LISTING_WORK_CLASSES", "WXDO0102E: Se ha encontrado un error al leer las clases de trabajo de la clase de transacción {0}.  La excepción ha sido {1}."},
      {"ERROR_LOADING_APPLICATION", "WXDO0104E: Se ha encontrado un error al cargar el archivo archivador de la aplicación desde la vía de acceso {0}.  La excepción ha sido {1}."},
      {"ERROR_LOADING_WORK_CLASS", "WXDO0103E: Se ha encontrado un error al leer la clase  de trabajo {0}.  La excepción ha sido {1}."},
      {"ERROR_LOADING_WORK_CLASSES_TC_NOT_FOUND", "WXDO0101E: No se ha podido cargar la clase de transacción {0} cuando se cargaban las clases de trabajo del depósito.  La excepción ha sido {1}."},
      {"ERROR_MALFORMED_WORK_CLASS_MODULE_ID", "WXDO0014E: El ID del módulo de clase de trabajo {0}, no tiene el formato correcto.  El formato correcto es <Nombre_WC>:!:<Nombre_aplicación>:!:<Nombre_Módulo>."},
      {"ERROR_MATCH_RULE_NOT_FOUND", "WXDO0003E: No se ha encontrado la norma de coincidencia {0}."},
      {"ERROR_MISSING_WORK_CLASSES_TO_MOVE", "WXDO0009E: No se han podido cargar todas las clases de trabajo que ha solicitado que se trasladaran.  "},
      {"ERROR_MOVING_WORK_CLASS", "WXDO0005E: Se ha encontrado un error al intentar mover la clase de trabajo {0} de la clase de transacción {1} a la clase de transacción {2}. La excepción ha sido {3}."},
      {"ERROR_MOVING_WORK_CLASSES", "WXDO0008E: Se ha encontrado un error al intentar mover las clases de trabajo de la clase de transacción {0} a la clase de transacción {1}. La excepción ha sido {2}."},
      {"ERROR_NEED_PARENT", "WXDO0205E: Para la creación de la clase de trabajo, debe especificar la aplicación o el direccionar On Demand al que está asociada la clase de trabajo. "},
      
      {"ERROR_ODR_ACTION_NOT_SPECIFIED", "WXDO0203E: No se ha especificado el tipo de acción para crear la clase de trabajo {0} para la aplicación {1}.  Especifique un tipo de acción válido como \"permit\", \"permitsticky\", \"reject\" o \"redirect\" para la clase de trabajo que se va a crear."},              
      {"ERROR_ODR_NOT_FOUND", "WXDO0205E: No se ha podido encontrar el ODR {0} en el nodo {1}.  Proporcione un ODR válido para la creación de la clase de trabajo. "},
      
      
      {"ERROR_REMOVING_ALL_WORK_CLASS", "WXDO0007E: Se ha encontrado un error al intentar suprimir todas las clases de trabajo de la clase de transacción {0}. La excepción ha sido {1}."},
      {"ERROR_REMOVING_MODULE_FROM_WORK_CLASS", "WXDO0013E: Se ha producido un error al suprimir el módulo de clase de trabajo {2} de la clase de trabajo {1} en la clase de transacción {0}.  La excepción ha sido {3}."},
      {"ERROR_REMOVING_WORK_CLASS", "WXDO0006E: Se ha encontrado un error al intentar suprimir la clase de trabajo {0} de la clase de transacción {1}. La excepción ha sido {2}."},
      {"ERROR_SAVING_WORK_CLASS", "WXDO0003E: Se ha encontrado un error al intentar guardar la clase de trabajo {1} en la clase de transacción{0}. La excepción ha sido {2}."},
      {"ERROR_SYSTEM_APPLICATION_NOT_FOUND", "WXD00401E: La aplicación de sistema, {0}, no existe."},
      {"ERROR_TC_NOT_EXIST", "WXDO0204E: La clase de transacción especificada {0}, no existe.  Proporcione una clase de transacción válida a la que poder direccionar la creación de la clase de trabajo. "},
      {"ERROR_UPDATING_WORK_CLASS", "WXDO0010E: Se ha encontrado un error al intentar actualizar la clase de trabajo {0}.  La excepción ha sido {1}."},
      {"ERROR_UPDATING_WORK_CLASS_DESCRIPTION", "WXDO0001E: Se ha encontrado un error al intentar actualizar la descripción de la clase de trabajo {0}. La excepción ha sido {1}."},
      {"ERROR_VHOST_NOT_FOUND", "WXDO0205E: No se ha podido encontrar el sistema principal  virtual  {0}.  Proporcione un sistema principal virtual válido para la creación de la clase de trabajo. "},
      {"ERROR_WCTYPE_NOT_SPECIFIED", "WXDO0201E: No se ha especificado el tipo para la creación de la clase de trabajo {0}.  Especifique un tipo de \"HTTP\", \"IIOP\" o \"SOAP\" para la clase de trabajo que se ha de crear."},      
      {"ERROR_WCTYPE_UNKNOWN", "WXDO0202E: El tipo {0} especificado para crear la clase de trabajo {1} es un tipo desconocido.  Especifique un tipo de \"HTTP\", \"IIOP\" o \"SOAP\" para la clase de trabajo que se ha de crear."},      
      {"ERROR_WORK_CLASS_ALREADY_EXISTS", "WXDO0002E: La clase de trabajo {0} ya existe.  Utilice un nombre exclusivo."},      
      {"ERROR_WORK_CLASS_EXPRESSION", "WXDO0016E: Expresión de clase de trabajo no válida {3} para el módulo de clase de trabajo {2} de la clase de trabajo {1} en la clase de transacción {0}.  La excepción ha sido {4}."},
      {"ERROR_WORK_CLASS_MODULE_NOT_FOUND", "WXDO0015E: No se ha encontrado el módulo de la clase de trabajo {0}."},
      {"ERROR_WORK_CLASS_NOT_FOUND", "WXDO0004E: No se ha encontrado la clase de trabajo {0}."},
      {"ERROR_WORK_CLASS_NOT_FOUND_IN_TC", "WXDO0011E: No se ha encontrado la clase de trabajo {0} en la clase de transacción {1}.  "},
      
      {"WXDO0301I", "Utilice estos mandatos para configurar las clases de trabajo de política de redireccionamiento"},
      {"WXDO0302I", "Utilice este mandato para crear una aplicación para la clase de trabajo de política de direccionamiento"},
      {"WXDO0303I", "El nombre de la aplicación a la que se aplicará la clase de trabajo de política de redireccionamiento (no editada, por ejemplo, MiAplicación)."},
      {"WXDO0304I", "El nombre de la clase de trabajo, debe ser exclusivo."},
      {"WXDO0305I", "El tipo de la clase de trabajo debe ser HTTP, IIOP o SOAP"},      
      {"WXDO0306I", "El tipo de acción por omisión para la clase de trabajo, debe ser permit, permitsticky, reject o redirect"},
      {"WXDO0307I", "La acción por omisión para la clase de trabajo.  Si actionType es permit, proporcione el nombre de la aplicación con los calificadores de edición, a la que direccionar.  Si actionType es reject, proporcione el código de error que se ha de devolver.  Si actionType es redirect, proporcione el URI de redirección."},
      {"WXDO0308I", "El nombre del direccionador On Demand que se ha de aplicar a la clase de trabajo de política de direccionamiento."},
      {"WXDO0309I", "El nombre del nodo en el que reside el direccionador On Demand."},
      {"WXDO0310I", "El nombre de la clase de transacción al que se correlacionará la clase de trabajo.  Si no se proporciona, se tomará por omisión el valor por omisión Default_TC de Default_SP."},
      {"WXDO0311I", "Utilice estos mandatos para crear clases de trabajo por omisión"},
      {"WXDO0312I", "Crea clases de trabajo por omisión de política de servicio de aplicación."},
      {"WXDO0313I", "Nombre del despliegue de aplicación para aplicar a la clase de trabajo de política de servicio (calificada por edición, p.e. MyApplication-edition1.0)"},
      {"WXDO0314I", "Crea clases de trabajo de política por omisión de direccionamiento de aplicación."},
      {"WXDO0315I", "Crea una clase de trabajo por omisión de política de servicio de servidor genérico por omisión"},
      {"WXDO0316I", "Crea una clase de trabajo por omisión de política de direccionamiento de servidor genérico."},
      {"WXDO0317I", "Crea clases de trabajo por omisión de política de servicio de aplicación de sistema."},
      {"WXDO0318I", "Crea clases de trabajo por omisión de política de direccionamiento de aplicación de sistema."},
      {"WXDO0319I", "Crea una clase de trabajo por omisión de política de servicio grid empresarial."},
      {"WXDO0320I", "Nombre de la aplicación para aplicar a la clase de trabajo de política de direccionamiento (calificada por edición, por ejemplo, MyApplication-edition1.0)."},

	{"appedition.wizardstep.cloneworkclass.label", "--Seleccionar una edición de aplicación--"},

	{"workclass.default.description", "Clase de trabajo por omisión. No debe suprimirse."}
    };
}
