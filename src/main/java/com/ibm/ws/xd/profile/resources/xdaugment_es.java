/*
 * Supplies Spanish text for profile-augmentation descriptions and server-status validation
 * messages as a ListResourceBundle. When the base name com.ibm.ws.xd.profile.resources.xdaugment
 * is requested with a Spanish locale, the Java ResourceBundle machinery loads this class, calls
 * getContents, indexes the key/value pairs and serves each lookup from them. Keys that are not
 * found here are looked up in the parent bundle of the chain.
 */
package com.ibm.ws.xd.profile.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by the _es suffix matched against the locale's
 * language, so renaming the class stops Spanish lookups from reaching it.
 */
public class xdaugment_es extends ListResourceBundle{

	private static final Object[][] resources = {
		{"cell.default.xdaugment.longDescription", "Configura un perfil de servidor de aplicaciones para utilizarlo con WebSphere Virtual Enterprise. El perfil del servidor de aplicaciones se federa en la c\u00e9lula del gestor de despliegue." },
		{"cell.xdaugment.longDescription", "Este entorno crea dos perfiles: un perfil de gestor de despliegue y un perfil de servidor de aplicaciones para utilizarlo con WebSphere Virtual Enterprise. El perfil del servidor de aplicaciones se federa en la c\u00e9lula del gestor de despliegue."},
		{"cell.xdaugment.shortDescription", "C\u00e9lula (gestor de despliegue y un servidor de aplicaciones federado) para WebSphere Virtual Enterprise"},
		{"default.xdaugment.longDescription", "Configura un nodo de servidor de aplicaciones aut\u00f3nomo para utilizarlo con WebSphere Virtual Enterprise.  El entorno del servidor de aplicaciones ejecuta las aplicaciones empresariales. Se puede gestionar con su propia consola administrativa y funciona de forma independiente de todos los otros servidores de aplicaciones.  Si se desea, este perfil se puede federar m\u00e1s tarde en una c\u00e9lula de un gestor de despliegue con el mandato <b>addNode</b>."},
		{"default.xdaugment.shortDescription", "Servidor de aplicaciones para WebSphere Virtual Enterprise"},
		{"dmgr.xdaugment.longDescription", "Configura un perfil de gestor de despliegue para utilizarlo con WebSphere Virtual Enterprise. Un gestor de despliegue administra servidores de aplicaciones que est\u00e9n federados en, o formen parte de, su c\u00e9lula."},
		{"dmgr.xdaugment.shortDescription", "Gestor de despliegue para WebSphere Virtual Enterprise"},
		{"managed.xdaugment.longDescription", "Un perfil personalizado contiene un nodo vac\u00edo que no contiene ninguna consola administrativa. Un perfil personalizado se utiliza normalmente para federar su nodo en un gestor de despliegue para WebSphere Virtual Enterprise. Tras federar el nodo, utilice el gestor de despliegue para desplegar aplicaciones en servidores que est\u00e1n ejecuci\u00f3n en dicho nodo." },
		{"managed.xdaugment.shortDescription", "Perfil personalizado para WebSphere Virtual Enterprise"}, 
		{"validate.serverstatus.error", "Se ha producido un error al intentar obtener el estado del servidor."}, 
		{"validate.serverstatus.started","El perfil est\u00e1 en uso. Detenga el servidor e int\u00e9ntelo de nuevo."}, 
		{"xdaugment.longDescription", "Este aumento de perfil permite que en un perfil se ejecute la funcionalidad de WebSphere Virtual Enterprise."}, 
		{"xdaugment.name", "WebSphere Virtual Enterprise"}, 
		{"xdaugment.shortDescription", "WebSphere Virtual Enterprise"},
	};

	/**
	 * ListResourceBundle calls this lazily on first lookup and copies the rows into a map. A null
	 * key or value there throws NullPointerException, and a repeated key keeps the later row.
	 */
	public Object[][] getContents() {
		return resources;
	}
}
