/*
 * Holds French text for the profile-augmentation feature as a ListResourceBundle loaded under the
 * xdaugment base name for French locales. The keys fall into groups. The cell, default, dmgr and
 * managed prefixes each carry short and long descriptions of a profile type, with cell.default
 * having only a long one. The validate.serverstatus keys hold the messages for a failed status
 * query and for a profile whose server is still running. The plain xdaugment keys describe the
 * augmentation itself. Lookups that miss here fall back to the parent bundle.
 */
package com.ibm.ws.xd.profile.resources;

import java.util.ListResourceBundle;

/**
 * The _fr suffix ties this class to the French language during bundle lookup, so the name must
 * keep that form.
 */
public class xdaugment_fr extends ListResourceBundle{

	private static final Object[][] resources = {
		{"cell.default.xdaugment.longDescription", "Configurez un profil de serveur d'applications \u00e0 utiliser avec WebSphere Virtual Enterprise. Le profil du serveur d'applications est f\u00e9d\u00e9r\u00e9 dans la cellule du gestionnaire de d\u00e9ploiement."},
		{"cell.xdaugment.longDescription", "Cet environnement cr\u00e9e deux profils : un profil de gestionnaire de d\u00e9ploiement et un profil de serveur d'applications \u00e0 utiliser avec WebSphere Virtual Enterprise. Le profil du serveur d'applications est f\u00e9d\u00e9r\u00e9 dans la cellule du gestionnaire de d\u00e9ploiement."},
		{"cell.xdaugment.shortDescription", "Cellule (gestionnaire de d\u00e9ploiement et serveur d'applications f\u00e9d\u00e9r\u00e9) de WebSphere Virtual Enterprise"},
		{"default.xdaugment.longDescription", "Configurez un noeud de serveur d'applications autonome \u00e0 utiliser avec WebSphere Virtual Enterprise. L'environnement du serveur d'applications s'ex\u00e9cute avec vos applications d'entreprise. Il peut \u00eatre g\u00e9r\u00e9 \u00e0 l'aide de sa propre console d'administration et de ses fonctions ind\u00e9pendamment des autres serveurs d'applications.  Si vous le souhaitez, vous pouvez par la suite f\u00e9d\u00e9rer ce profil dans la cellule d'un gestionnaire de d\u00e9ploiement \u00e0 l'aide de la commande <b>addNode</b>."},
		{"default.xdaugment.shortDescription", "Serveur d'applications de WebSphere Virtual Enterprise"},
		{"dmgr.xdaugment.longDescription", "Configurez un profil de gestionnaire de d\u00e9ploiement \u00e0 utiliser avec WebSphere Virtual Enterprise. Un gestionnaire  de d\u00e9ploiement g\u00e8re les serveurs d'applications f\u00e9d\u00e9r\u00e9s dans (ou faisant partie de) sa cellule."},
		{"dmgr.xdaugment.shortDescription", "Gestionnaire de d\u00e9ploiement de WebSphere Virtual Enterprise"},
		{"managed.xdaugment.longDescription", "Un profil personnalis\u00e9 comprend un noeud vide, qui ne contient pas de console d'administration. Un profil personnalis\u00e9 est g\u00e9n\u00e9ralement employ\u00e9 pour f\u00e9d\u00e9rer son noeud dans un gestionnaire de d\u00e9ploiement pour WebSphere Virtual Enterprise. Une fois la f\u00e9d\u00e9ration du noeud effectu\u00e9e, utilisez le gestionnaire de d\u00e9ploiement pour d\u00e9ployer des applications sur les serveurs qui s'ex\u00e9cutent sur ce noeud." },
		{"managed.xdaugment.shortDescription", "Profil personnalis\u00e9 de WebSphere Virtual Enterprise"}, 
		{"validate.serverstatus.error", "Une erreur s'est produite en tentant d'obtenir l'\u00e9tat du serveur."}, 
		{"validate.serverstatus.started","Le profil est en cours d'utilisation. Arr\u00eatez le serveur et ressayez."}, 
		{"xdaugment.longDescription", "Cette extension de profil permet \u00e0 un profil d'ex\u00e9cuter la fonctionnalit\u00e9 WebSphere Virtual Enterprise."}, 
		{"xdaugment.name", "WebSphere Virtual Enterprise"}, 
		{"xdaugment.shortDescription", "WebSphere Virtual Enterprise"},						
	};

	/**
	 * Returns the static array itself, not a copy. The superclass reads it once to build its
	 * lookup map, rejecting null keys or values with NullPointerException.
	 */
	public Object[][] getContents() {
		return resources;
	}	

}
