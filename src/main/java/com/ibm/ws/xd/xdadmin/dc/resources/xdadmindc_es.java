/*
 * Spanish member of the message bundle family. ResourceBundle.getBundle selects it for a Locale
 * whose language is "es" and sets the unsuffixed xdadmindc as its parent. It carries the root's
 * keys, ids, severity letters and slot numbers and translates only the prose. Callers can pass the
 * same argument list whatever the locale. A key missing from this table resolves to the root text.
 */
package com.ibm.ws.xd.xdadmin.dc.resources;

import java.util.ListResourceBundle;

/**
 * 
 * Identifiers get formatted like such:
 * <br><br>
 * <code>XADCxxxx{tag}: message {args,number} </code>
 * <br><br>
 * xxxx iterates sequentially starting at 0001
 * {tag} corresponds to message criticality:
 * I - Information, W - Warning , E - Error
 * {args,number} {0} corresponds to the first Object in the message
 * argument array, {1} is second, etc.
 * 
 */
public class xdadmindc_es extends ListResourceBundle {		  
	
    
	
    /**
     * Supplies the key/text rows that ListResourceBundle reads to build this bundle's lookup
     * table. A getString on the Spanish bundle checks these rows first and consults the parent
     * only when the key is absent here.
     */
    public Object[][] getContents() 
    {
        // Returns the shared static table itself. The array is created once when the class
        // initializes, and every caller sees the same rows.
        return resources;
    }
    
    /**
     * Accented letters such as ó and ñ appear as literal characters in the source. The compiler
     * must read the file in the encoding it was saved in, or these texts change. Keys and slot
     * numbers match the root. XADC0017 expects two arguments, a URI as {0} and an exception as
     * {1}. Formatting it with "cells/c1/cell.xml" and e gives "...depósito con
     * URI=cells/c1/cell.xml.  Excepción = e". Passing only the URI leaves "{1}" printed as
     * written. XADC0035I is stored under the key DISABLECGBCONFIG, as in the root, so lookups must
     * use that key.
     */
    private static final Object[][] resources = 
    {  	
    	{"DISABLECGBCONFIG", "XADC0035I: Se ha localizado la propiedad personalizada {0} con un valor de {1}.  Ahora la configuración automática de puente de grupo principal está inhabilitada."},
        {"XADC0001","XADC0001E: Propiedad no reconocida: http://apache.org/xml/properties/schema/external-schemaLocation. Excepción = {0}" },
        {"XADC0002","XADC0002E: Error al analizar el archivo. Excepción = {0}" },
        {"XADC0003","XADC0003E: Error al añadir el servidor a DefaultCoreGroup después de la adición del servidor. Excepción = {0}" },
        {"XADC0004","XADC0004E: Tipo de grupo principal no encontrado, no se ha podido inicializar CoreGroupMonitor" },
        {"XADC0005","XADC0005E: Excepción al manejar la adición del servidor. Excepción = {0}" },        
        {"XADC0006","XADC0006E: Excepción al manejar la supresión del servidor. Excepción = {0}" },
        {"XADC0007","XADC0007E: Excepción al crear el grupo principal por omisión durante la inicialización. Excepción = {0}" },
        {"XADC0008","XADC0008E: Excepción al inicializar el grupo principal por omisión durante la inicialización. Excepción = {0}" },
        {"XADC0009","XADC0009E: No se ha encontrado el clúster dinámico con el par de nombre de grupo de nodos y nombre de clúster dinámico proporcionado.  Nombre de grupo de nodos proporcionado = {0}.  Nombre de clúster dinámico proporcionado = {1}." },
        {"XADC0010","XADC0010E: Excepción al crear el miembro del clúster en el nodo.  Excepción = {0}" },
        {"XADC0011","XADC0011E: Excepción al crear el clúster dinámico.  Excepción = {0}" },
        {"XADC0012","XADC0012E: Se ha encontrado una excepción al suprimir el clúster dinámico.  Excepción = {0}" },
        {"XADC0013","XADC0013E: Excepción al suprimir el miembro del clúster en el nodo.  Excepción = {0}" },
        {"XADC0014","XADC0014E: Excepción al recuperar el recurso del clúster dinámico del espacio de trabajo.  Excepción = {0}" },
        {"XADC0015","XADC0015E: Excepción al activar el MBean.  Excepción = {0}" },
        {"XADC0016","XADC0016E: Excepción al enviar la notificación.  Excepción = {0}" },
        {"XADC0017","XADC0017E: Excepción al obtener el objeto WCCM de primer nivel del depósito con URI={0}.  Excepción = {1}" },
        {"XADC0018","XADC0018E: Excepción al sincronizar el depósito maestro con los agentes de nodo activos. Excepción = {0}" },
        {"XADC0019","XADC0019E: Excepción al obtener los miembros del clúster dinámico para su eliminación. Excepción = {0}" },
        {"XADC0020","XADC0020E: Excepción del depósito al suprimir documentos del depósito. Excepción = {0}" },
        {"XADC0021","XADC0021E: Excepción al crear la plantilla del clúster dinámico. Excepción = {0}" },
        {"XADC0022","XADC0022E: Excepción al crear el clúster estático para el clúster dinámico. Excepción = {0}" },
        {"XADC0023","XADC0023E: Error al inhabilitar el controlador de ubicación. Excepción = {0}" },
        {"XADC0024","XADC0024E: Error al fusionar la plantilla del clúster con el documento del miembro del clúster. Excepción = {0}" },
        {"XADC0025","XADC0025E: Error al obtener el ObjectName del MBean de adminclient={1}. Excepción = {0}" },
        {"XADC0026","XADC0026E: Se ha producido una excepción al manejar la notificación añadida del clúster. Excepción = {0}" },
        {"XADC0027","XADC0027E: Se ha producido una excepción al manejar la notificación de modificación del clúster. Excepción = {0}" },        
        {"XADC0028","XADC0028E: Se ha detectado una excepción Throwable al notificar a los consumidores. Excepción Throwable = {0}" },
        {"XADC0029","XADC0029E: MalformedObjectNameException al crear ObjectName = WebSphere:*,type=Server,processType=ManagedProcess,node= {0}" },
        {"XADC0030","XADC0030E: Error al obtener el URI de AdminClient para el nodo= {0}. Excepción = {1}" },
        {"XADC0031","XADC0031I: Cambios del receptor registrado para ConfigRepository." },
        {"XADC0032","XADC0032E: El clúster dinámico {0} no puede suprimirse porque no está en modalidad manual.  Cambie la modalidad de operación por Manual e vuelva a ejecutar esta operación." },
        {"XADC0033","XADC0033E: El clúster dinámico {0} no puede suprimirse porque hay aplicaciones instaladas en él.  Desinstale las aplicaciones y vuelva a intentar esta operación." },
        {"XADC0034","XADC0034E: El clúster dinámico {0} no puede suprimirse porque tiene instancias de miembros activas.  Detenga las instancias de miembros del clúster dinámico y vuelva a intentar esta operación." },
        {"membershippolicy.operand.nodegroup", "Grupo de nodos" },
        {"membershippolicy.operand.nodehostname", "Nombre de host de nodo" },
        {"membershippolicy.operand.nodename", "Nombre de nodo" },
        {"membershippolicy.operand.property", "Propiedad de nodo===" },
        {"product.header", "IBM WebSphere Application Server, Release {0}"},
		{"ibm.copyright", "Copyright IBM Corp., 1997-2002"}
    };
    
    
}
