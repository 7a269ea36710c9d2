package com.ibm.ws.xd.config.command;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle supplies key enumeration and parent fallback, so this subclass contains only
 * data. When an ID is missing, the search continues in the parent bundle and ends in
 * MissingResourceException if no bundle has it. Sharing the IDs of the English and German tables
 * is what lets one ID resolve in any of the three locales.
 */
public class configservice_es extends ListResourceBundle    
{
	
	/**
	 *This is the important part - this is your list of translated strings, 
	 * in the key/value format, so you can always retrieve the appropriate 
	 * translated string based on what locale is loaded. 
	 */
	
  public Object[][] getContents() {
	// Returns the one static table rather than building a fresh array on each call.
	return resources;
  }
  /**
   * Rows are String key and String value pairs; ListResourceBundle throws NullPointerException on
   * a null key or value, and a duplicated key silently keeps only its last value. Unlike the
   * German table, accented letters such as á and é are typed directly, not as Unicode escapes, so
   * the compiler must read this file in the encoding it was saved in or the text arrives garbled.
   * As an example, CWXDC0403E with the argument dc1 reads "CWXDC0403E: Ya existe en el depósito de
   * configuración un clúster dinámico con el nombre dc1." when formatted with
   * java.text.MessageFormat.
   */
  private static final Object[][] resources = {
	
	{"CWXDC0400I", "Un grupo de mandatos de administrador para la administración de clústeres dinámicos"},
	{"CWXDC0401E", "CWXDC0401E: No se encuentra el clúster dinámico {0} en el depósito de configuración."},
	{"CWXDC0401I", "Consultar grupos de nodos en relación a clústeres dinámicos XD"},
	{"CWXDC0402E", "CWXDC0402E: No se encuentra el clúster {0} en el depósito de configuración."},
	{"CWXDC0402I", "Consultar clústeres dinámicos"},
	{"CWXDC0403E", "CWXDC0403E: Ya existe en el depósito de configuración un clúster dinámico con el nombre {0}."},
	{"CWXDC0403I", "Objeto de destino"},
	{"CWXDC0404E", "CWXDC0404E: Ya existe en el depósito de configuración un clúster con el nombre {0}."},
	{"CWXDC0404I", "El objeto de destino"},
	{"CWXDC0405I", "Grupo de nodos"},
	{"CWXDC0406I", "El grupo de nodos"},
	{"CWXDC0407I", "Listar grupos de aislamiento de clústeres dinámicos"},
	{"CWXDC0408I", "Listar miembros de grupos de aislamiento de clústeres dinámicos"},
	{"CWXDC0409I", "Mostrar propiedades de aislamiento de clústeres dinámicos"},
	{"CWXDC0410I", "Modificar propiedades de aislamiento de clústeres dinámicos"},
	{"CWXDC0411I", "El nombre del clúster dinámico"},
	{"CWXDC0412I", "Grupo de aislamiento de clústeres dinámicos"},
	{"CWXDC0413I", "Grupo de aislamiento"},
	{"CWXDC0414I", "Indicador de aislamiento estricto habilitado"},
	{"CWXDC0415I", "Suprimir un clúster dinámico del depósito de configuración."},
	{"CWXDC0416I", "Obtener la modalidad operativa de un clúster dinámico"},
	{"CWXDC0417I", "Obtener el número mínimo de clústeres dinámicos de instancias de clúster"},
	{"CWXDC0418I", "Obtener el número máximo de clústeres dinámicos de instancias de clúster"},
	{"CWXDC0419I", "Obtener el apilamiento vertical de clústeres dinámicos de instancias en un nodo"},
	{"CWXDC0420I", "Establecer el número mínimo de clústeres dinámicos de instancias de clúster"},
	{"CWXDC0421I", "El número mínimo de instancias de clúster"},
	{"CWXDC0422I", "Establecer el número máximo de clústeres dinámicos de instancias de clúster"},
	{"CWXDC0423I", "El número máximo de instancias de clúster"},
	{"CWXDC0424I", "Establecer el apilamiento vertical de clúster dinámico de instancias en un nodo"},
	{"CWXDC0425I", "Número de apilamiento vertical de instancias en un nodo"},
	{"CWXDC0426I", "Establecer la modalidad operativa de un clúster dinámico"},
	{"CWXDC0427I", "La modalidad operativa de un clúster dinámico"},
	{"CWXDC0428I", "Listar todos los clústeres dinámicos en la célula"},
	{"CWXDC0429I", "Crear un nuevo clúster dinámico de WAS"},
	{"CWXDC0430I", "Las propiedades del clúster dinámico"},
	{"CWXDC0431I", "Las propiedades del clúster"},
	{"CWXDC0432I", "Crear un nuevo clúster dinámico a partir de un clúster estático que ya existe"},
	{"CWXDC0433I", "El nombre del clúster estático existente"},	
	{"CWXDC0434I", "El nombre de la plantilla de miembro de clúster estático existente en formato de nombreCélula/nombreNodo/nombreServidor.  Si no se especifica, se elegirá uno de forma aleatoria de la plantilla de miembros de clúster estático existente.  Si no hay un miembro, se utilizará la plantilla de servidor defaultXD."},
	{"CWXDC0435I", "Obtener tipo de servidor de clúster dinámico"},
	{"CWXDC0436I", "Obtener política de pertenencia al clúster dinámico"},
	{"CWXDC0437I", "Obtener los miembros del nombre de nodo y clúster dinámico especificado.  Si no se especifica un nombre de nodo, se devolverán todos los miembros del clúster dinámico."},
	{"CWXDC0438I", "El nombre del nodo"},
	{"CWXDC0439I", "Establecer política de pertenencia al clúster dinámico"},
	{"CWXDC0440I", "La política de pertenencia"},
	{"CWXDC0441I", "Crear un nuevo clúster dinámico a partir de servidores externos existentes"},
	{"CWXDC0442I", "El tipo de servidor"},
	{"CWXDC0443I", "Los servidores externos existentes"},
	{"CWXDC0444I", "Utilice este mandato cuando añada un nodo a un clúster dinámico específico"},
	{"CWXDC0445I", "Utilice este mandato cuando suprima un nodo de un clúster dinámico específico"},
	{"CWXDC0446I", "Añadir servidores externos a un clúster dinámico"},
	{"CWXDC0447I", "Eliminar servidores externos de un clúster dinámico"},
	{"CWXDC0448I", "El nombre del servidor"},
	{"CWXDC0449I", "Probar la política de pertenencia al clúster dinámico para ver qué nodos se devolverán"},
	{"CWXDC0450I", "Crear un nuevo clúster dinámico PHP"},
	{"CWXDC0451I", "Crear un nuevo clúster dinámico que no sea de WAS"},
	{"CWXDC0452I", "Obtener el número mínimo de clústeres dinámicos de nodos de clúster"},
	{"CWXDC0453I", "Obtener el número máximo de clústeres dinámicos de nodos de clúster"},
	{"CWXDC0454I", "Establecer el número mínimo de clústeres dinámicos de nodos de clúster"},
	{"CWXDC0455I", "El número mínimo de nodos de clúster"},
	{"CWXDC0456I", "Establecer el número máximo de clústeres dinámicos de nodos de clúster"},
	{"CWXDC0457I", "El número máximo de nodos de clúster"}
};
}
