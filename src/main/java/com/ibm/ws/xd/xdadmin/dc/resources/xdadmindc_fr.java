package com.ibm.ws.xd.xdadmin.dc.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class by reflection, which needs a public class with a
 * public no-argument constructor. The implicit default constructor meets that need, so a class
 * that declared only constructors with parameters would no longer load as a bundle.
 */
public class xdadmindc_fr extends ListResourceBundle {
	/**
	 * Returns the shared static table itself, not a copy. ListResourceBundle calls this while
	 * building its lookup map. Each row must hold a non-null String key and a non-null value, or
	 * that build throws instead of skipping the row. When two rows share a key, the later row
	 * overwrites the earlier one in the map.
	 */
	public Object[][] getContents() { return resources; } 
	private static final Object[][] resources = {
		{"DISABLECGBCONFIG",   "XADC0035I: La propri\u00E9t\u00E9 personnalis\u00E9e {0} a \u00E9t\u00E9 localis\u00E9e avec une valeur de {1}. L'auto-configuration de la passerelle du groupe central est \u00E0 pr\u00E9sent d\u00E9sactiv\u00E9e."},
		{"XADC0001", "XADC0001E: Propri\u00E9t\u00E9 non reconnue : http://apache.org/xml/properties/schema/external-schemaLocation. Exception = {0}"},
		{"XADC0002", "XADC0002E:  Erreur lors de l'analyse syntaxique du fichier. Exception  = {0}"},
		{"XADC0003", "XADC0003E:   Erreur lors de l'ajout du serveur au DefaultCoreGroup apr\u00E8s l'ajout du serveur. Exception  = {0}"},
		{"XADC0004", "XADC0004E:   Type de groupe central introuvable, \u00E9chec de l'initialisation du CoreGroupMonitor."},
		{"XADC0005", "XADC0005E:  Exception survenue lors du traitement de l'ajout du serveur. Exception = {0}"},
		{"XADC0006", "XADC0006E:  Exception survenue lors du traitement de la suppression du serveur. Exception = {0}"},
		{"XADC0007", "XADC0007E:  Exception survenue lors de la cr\u00E9ation du groupe central par d\u00E9faut au cours de l'initialisation. Exception = {0}"},
		{"XADC0008", "XADC0008E:  Exception survenue lors de l'initialisation du groupe central par d\u00E9faut au cours de l'initialisation. Exception = {0}"},
		{"XADC0009", "XADC0009E:  Le cluster dynamique ainsi que le nom du groupe de noeuds et la paire de noms de cluster dynamique n'ont pas \u00E9t\u00E9 trouv\u00E9s.  Nom du groupe de noeuds fourni = {0}.  Nom du cluster dynamique fourni = {1}."},
		{"XADC0010", "XADC0010E:  Exception survenue lors de la cr\u00E9ation d'un membre du cluster sur le noeud.  Exception = {0}"},
		{"XADC0011", "XADC0011E:  Exception survenue lors de la cr\u00E9ation d'un cluster dynamique.  Exception = {0}"},
		{"XADC0012", "XADC0012E:  Exception survenue lors de la suppression du cluster dynamique.  Exception = {0}"},
		{"XADC0013", "XADC0013E:  Exception survenue lors de la suppression d'un membre du cluster sur le noeud.  Exception = {0}"},
		{"XADC0014", "XADC0014E:  Exception survenue lors de la r\u00E9cup\u00E9ration de la ressource du cluster dynamique dans l'espace de travail.  Exception = {0}"},
		{"XADC0015", "XADC0015E:  Exception survenue lors de l'activation du MBean.  Exception = {0}"},
		{"XADC0016", "XADC0016E:  Exception survenue lors de la notification de l'envoi.  Exception = {0}"},
		{"XADC0017", "XADC0017E:  Exception survenue lors du chargement d'un objet WCCM de niveau \u00E9lev\u00E9 \u00E0 partir du r\u00E9f\u00E9rentiel \u00E0 l'aide de l'URI={0}.  Exception = {1}"},
		{"XADC0018", "XADC0018E:  Exception survenue lors de la synchronisation du r\u00E9f\u00E9rentiel ma\u00EEtre avec des agents de noeud actifs. Exception = {0}"},
		{"XADC0019", "XADC0019E:  Exception survenue lors du chargement des membres du cluster dynamique pour les supprimer. Exception = {0}"},
		{"XADC0020", "XADC0020E:  Exception de r\u00E9f\u00E9rentiel survenue lors de la suppression des documents du r\u00E9f\u00E9rentiel. Exception = {0}"},
		{"XADC0021", "XADC0021E:  Exception survenue lors de la cr\u00E9ation d'un mod\u00E8le de cluster dynamique. Exception = {0}"},
		{"XADC0022", "XADC0022E:  Exception survenue lors de la cr\u00E9ation d'un cluster statique pour un cluster dynamique. Exception = {0}"},
		{"XADC0023", "XADC0023E:  Erreur lors de la d\u00E9sactivation du contr\u00F4leur de positionnement. Exception = {0}"},
		{"XADC0024", "XADC0024E:  Erreur lors de la fusion du mod\u00E8le de cluster avec le document du membre du cluster. Exception = {0}"},
		{"XADC0025", "XADC0025E:  Erreur lors du chargement du nom d'objet MBean \u00E0 partir d'adminclient={1}. Exception = {0}"},
		{"XADC0026", "XADC0026E: Une exception s'est produite lors du traitement de la notification de la modification du cluster. Exception = {0}"},
		{"XADC0027", "XADC0027E: Une exception s'est produite lors du traitement de la notification de la modification du cluster. Exception = {0}"},
		{"XADC0028", "XADC0028E: L'exception Throwable est intercept\u00E9e lors de la notification des consommateurs. Throwable = {0}"},
		{"XADC0029", "XADC0029E: Exception MalformedObjectNameException lors de la cr\u00E9ation du nom d'objet = WebSphere:*,type=Server,processType=ManagedProcess,node= {0}"},
		{"XADC0030", "XADC0030E: Erreur dans le chargement de l'URI AdminClient pour le noeud= {0}. Exception = {1}"},
		{"XADC0031", "XADC0031I: Programme d'\u00E9coute enregistr\u00E9 pour les modifications du ConfigRepository."},
		{"XADC0032", "XADC0032E: Le cluster dynamique {0} ne peut pas \u00EAtre supprim\u00E9 parce qu'il n'est pas en mode Manuel.  Modifiez le mode d'exploitation en Manuel avant de r\u00E9essayer d'effectuer cette op\u00E9ration."},
		{"XADC0033", "XADC0033E: Le cluster dynamique {0} ne peut pas \u00EAtre supprim\u00E9 car des applications sont install\u00E9es dessus.  D\u00E9sinstallez les applications, puis recommencez l'op\u00E9ration."},
		{"XADC0034", "XADC0034E: Le cluster dynamique {0} ne peut pas \u00EAtre supprim\u00E9 parce qu'il comporte des instances de membres actives.  Arr\u00EAtez les instances de membres actives avant de recommencer l'op\u00E9ration."},
      	{"membershippolicy.operand.nodegroup", "Groupe de noeuds"},
		{"membershippolicy.operand.nodehostname", "Nom d'h\u00F4te du noeud"},
		{"membershippolicy.operand.nodename", "Nom du noeud"},
		{"membershippolicy.operand.property", "Propri\u00E9t\u00E9 du noeud======="},
		{"ibm.copyright", "Copyright IBM Corp., 1997-2002"},
		{"product.header", "WebSphere Application Server d'IBM, version {0}"}
	};
}
