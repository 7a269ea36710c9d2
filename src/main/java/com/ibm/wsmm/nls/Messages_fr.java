/*
 * Supplies the French text of the request-flow manager's log messages as a
 * java.util.ListResourceBundle, a table of key and pattern pairs that the standard ResourceBundle
 * lookup reads through getContents. ResourceBundle.getBundle picks this class for French locales
 * because of the _fr suffix on its class name. A caller asks for a message by its short string
 * key, such as "Ctl_Initted", and gets back the pattern. Any key absent here is searched for in
 * the parent bundle, if one is found.
 */
package com.ibm.wsmm.nls;

import java.util.ListResourceBundle;

/**
 * Has no constructor or state of its own beyond the static table. ResourceBundle.getBundle creates
 * it reflectively, so it needs the implicit public no-argument constructor. ListResourceBundle
 * calls getContents once, on the first key lookup, and copies the pairs into its own map. Later
 * lookups are served from that map rather than from the array.
 */
public class Messages_fr extends ListResourceBundle {
	
	/**
	 * Returns the static array itself, not a copy, so every caller shares the same rows. Changing
	 * an element of the returned array would change the table seen by any later caller of
	 * getContents. Lookups already answered from ListResourceBundle's map are not affected.
	 */
	public Object [][] getContents() {return resources;}

	private static final Object [][] resources = 
		{
		   {"RQM_UnkLocalHost", "ARFM1001E: java.net.InetAddress.getLocalHost().getHostName() a g\u00e9n\u00e9r\u00e9 " +
		   	"UnknownHostException : {0}"
		   },
		   {"RQM_CfgIoExn",
		    "ARFM1002E: Incident d''E-S lors de la lecture du fichier de configuration de la passerelle du gestionnaire autonome de flux de demandes {0}: {1}"},
		   {"RQM_CfgParseExn",
		    "ARFM1003E: Incident lors de l''analyse syntaxique du fichier de configuration de la " +
		    "passerelle du gestionnaire autonome de flux de demandes {0}: {1}"},			
		   {"RQM_LogStatsCreateFailed",
			    "ARFM1005E: Une passerelle du gestionnaire autonome de flux de demandes n''a pas r\u00e9ussi " +
		   		"\u00e0 cr\u00e9er le fichier journal de statistiques {0}: {1}"},
		   {"RQM_StatsReporterDied",
				"ARFM1006E: Les statistiques g\u00e9n\u00e9rant le processus dans la passerelle du gestionnaire autonome de flux de demandes {0} se sont arr\u00eat\u00e9es en raison de l''\u00e9chec {1}."},
		   {"RQM_NqsWrongCell",
			    "ARFM1007E: Le syst\u00e8me a demand\u00e9 \u00e0 la passerelle du gestionnaire autonome de flux de demandes portant l''ID {1} " +
		   		"dans la cellule {0} de g\u00e9n\u00e9rer NodeQStats pour le noeud {3} de la cellule {2}."},
		   {"RQM_BadGoalKind",
			    "ARFM1008E: Un type d''objet inattendu {0} a \u00e9t\u00e9 fourni \u00e0 RQM \u00e0 partir du chargeur de classe {1}."},			
		   {"RQM_GwUp",
			    "ARFM1009I: La passerelle du gestionnaire autonome de flux de demandes a \u00e9t\u00e9 " +
		   		"initialis\u00e9e pour la famille de protocoles {0} et la cible {1} a \u00e9t\u00e9 initialis\u00e9e."},
		   {"RQM_WeightForUnkQueue",
			    "ARFM1004E: La passerelle du gestionnaire autonome de flux de demandes {0} a re\u00e7u une pond\u00e9ration de suppression de la file d''attente d''une classe de service inconnue ({1})."},
		   {"MgP_StartupDied",
			    "ARFM1081E: L''extracteur de messages JMS {0} s''est arr\u00eat\u00e9 au d\u00e9marrage en raison de l''exception {1}"},
		   {"MgP_ClientFailed",
			    "ARFM1082E: L''extracteur de messages JMS {0} a rencontr\u00e9 une exception sur le client : {1}"},
		   {"MgP_RcvFailed",
			    "ARFM1083E: L''extracteur de messages JMS {0} a rencontr\u00e9 une exception lors de la r\u00e9ception d''un message : {1}"},
		   {"Ctl_BadCapMsgA",
			    "ARFM1101E: Le contr\u00f4leur du gestionnaire autonome de flux de demandes (ARFM) {0} a re\u00e7u un param\u00e8tre de capacit\u00e9 dont la syntaxe est incorrecte {1}."},
		   {"Ctl_DidntUseAll",
			    "ARFM1102W: Le contr\u00f4leur du gestionnaire autonome de flux de demandes {0} a choisi de n''utiliser que {1} places alors que {2} \u00e9taient disponibles."},		   
		   {"Ctl_OptFailed","ARFM1103E: Le contr\u00f4leur du gestionnaire autonome de flux de demandes {0} a rencontr\u00e9 une exception inattendue lors de la r\u00e9solution de l''optimisation (pour {1} variables): {2}"},
		   {"Ctl_OptFailed1","ARFM1104E: Le mod\u00e8le {0} \u00e9tait {1}"},
		   {"Ctl_OptFailed2","ARFM1105E: L''attribution {0} \u00e9tait {1}"},
		   {"Ctl_CreateLogFailed","ARFM1106E: Le contr\u00f4leur du gestionnaire autonome de flux de demandes {0} a essay\u00e9 de cr\u00e9er le fichier journal de statistiques {1}, mais il a \u00e9chou\u00e9 : {2}"},
		   {"Ctl_Initted","ARFM1107I: Le contr\u00f4leur du gestionnaire autonome de flux de demandes de {0} a \u00e9t\u00e9 activ\u00e9 sur cette machine ; la longueur du cycle de contr\u00f4le est de {1} millisecondes."},
		   {"Ctl_Stopped","ARFM1108I: Le contr\u00f4leur du gestionnaire autonome de flux de demandes de {0} a \u00e9t\u00e9 arr\u00eat\u00e9 sur cette machine."},
		   {"Ctl_NoRhos","ARFM1109W: Un incident interne inattendu est survenu sur le contr\u00f4leur du gestionnaire autonome de flux de demandes de {0} (lors de la g\u00e9n\u00e9ration de la quantit\u00e9 d''UC utilis\u00e9e par cluster)."},
		   {"Ctl_BadRho","ARFM1110W: Un incident interne inattendu est survenu sur le contr\u00f4leur du gestionnaire autonome de flux de demandes de {0} : la fraction d''UC utilis\u00e9e pour le cluster {1} est de {2}."},
		   {"Ctl_NoCap","ARFM1111W: Le contr\u00f4leur du gestionnaire autonome de flux de demandes a ignor\u00e9 un cycle d''optimisation \u00e0 cause d''une absence totale d''informations de capacit\u00e9."},
		   {"Ctl_CANotImplemented","ARFM1112W: Le contr\u00f4leur du gestionnaire autonome de flux de demandes a \u00e9t\u00e9 configur\u00e9 pour utiliser la fonctionnalit\u00e9 " +
		   		"obsol\u00e8te, Concurrency Adjuster --- ignor\u00e9."},
		   {"Ctl_CBNotImplemented","ARFM1113W: Le contr\u00f4leur du gestionnaire autonome de flux de demandes a \u00e9t\u00e9 configur\u00e9 pour utiliser la fonctionnalit\u00e9 " +
	   		"obsol\u00e8te, Concurrency Bounder --- ignor\u00e9."},
		   {"Ctl_NoEntryKappa","ARFM1114W: Le profileur de travaux n''a pas indiqu\u00e9 de facteur vitesse pour " +
		    "la classe de service {2} et le niveau d''entr\u00e9e {1} dans la cellule {0} ; la valeur 1 est utilis\u00e9e."},
		   {"Ctl_NoEntryAlpha","ARFM1115W: Le profileur de travaux n''a pas indiqu\u00e9 de facteur travail pour " +
		    "la classe de service {2} et le niveau d''entr\u00e9e {1} dans la cellule {0} ; la valeur 1 est utilis\u00e9e."},
		   {"Ctl_NoAlphaForRollup","ARFM1117W: Le profileur de travaux n''a pas indiqu\u00e9 de facteur travail pour " +
		    "les demandes de la classe de service {1} qui passent par la passerelle de noeud final {0} pour atteindre la cible " +
		    "de d\u00e9ploiement {2}."},
		   {"Ctl_NoKappaForRollup","ARFM1116W: Le profileur de travaux n''a pas indiqu\u00e9 de facteur vitesse pour " +
		    "les demandes de la classe de service {1} qui passent par la passerelle de noeud final {0} pour atteindre la cible " +
		    "de d\u00e9ploiement {2}."},
		   {"Ctl_ManyClasses","ARFM1118E: Trop de r\u00e8gles de service ({2}) de la passerelle ARFM {1} dans la " +
		    "cellule {0}"},
		   {"Ctl_QsDrp",
			    "ARFM1119I: De {0} \u00e0 {1}, la passerelle du gestionnaire autonome de flux de demandes pour la famille de protocoles {2} " +
		   		"sur le serveur {5} sur le noeud {4} de la cellule {3} " +
		   		"pour les messages destin\u00e9s au cluster {7} de la cellule {6} " +
		   		"avec la strat\u00e9gie de service {8} " +
		   		"a refus\u00e9 l''admission de {9} messages. " +
		   		"{10} messages de suivi n''ont pas \u00e9t\u00e9 admis. " +
		   		"Les {11} premiers messages autres que des messages de suivi re\u00e7us n''ont pas \u00e9t\u00e9 plac\u00e9s en file d''attente : " +
		   		"{12} \u00e0 cause de la limite de la longueur de la file d''attente, " +
		   		"{13} \u00e0 cause de la limite du nombre total de messages actifs, " +
		   		"{14} \u00e0 cause de la limite du taux d''admission de dialogues logiques, " +
		   		"{15} \u00e0 cause de la protection contre la surcharge de la m\u00e9moire " +
		   		"et " +
		   		"{16} pour d''autres raisons li\u00e9es au routage. " +
		   		"{17} messages autres que des messages de suivi retransmis n''ont \u00e9galement pas \u00e9t\u00e9 plac\u00e9s en file d''attente. " +
		   		"{18} messages ont \u00e9t\u00e9 refus\u00e9s apr\u00e8s \u00eatre rest\u00e9s un certain temps dans une file d''attente."},
			{"DPWU_NoWorkFactors","ARFM1261W: ARFM ne peut pas \u00e9valuer les demandes de calcul " +
					"des requ\u00eates " +
		   		"qui arrivent par la passerelle {0} " +
		   		"en raison de facteurs travail manquants."},
			{"DPWU_NoSpeedFactors","ARFM1262W: ARFM ne peut pas \u00e9valuer les demandes de calcul " +
					"des requ\u00eates " +
				"qui arrivent par la passerelle {0} " +
				"en raison de facteurs vitesse manquants."},
			{"DPSe_OldQStats",
			 "ARFM1241W: La fonction de lissage de vitesse de traitement des demandes pour la passerelle {0} a rejet\u00e9 les statistiques QStats se terminant le {1} car ces derni\u00e8res sont plus anciennes que les statistiques QStats " +
			 "pr\u00e9c\u00e9dentes de la fonction de lissage (qui se terminaient le {2})."},
			{"DPSe_WrongQStats",
			"ARFM1242W: La fonction de lissage de vitesse de traitement des demandes pour la passerelle du gestionnaire autonome de flux de demandes {0} a constat\u00e9 un \u00e9cart dans la s\u00e9rie des messages relatifs aux statistiques : l''un des messages concernait une p\u00e9riode de temps se terminant le {2} alors que le message suivant concernait une p\u00e9riode de temps commen\u00e7ant le {1}."},
			{"GWD_MultiDT", "ARFM1221E: Le contr\u00f4leur du gestionnaire autonome de flux de demandes de {0} a extrait des donn\u00e9es de la passerelle {1} qui mentionnent plusieurs cibles de d\u00e9ploiement ; {2} et {3} sont deux d''entre elles."},
			{"FMM_ReadCfgFailed", "ARFM1201E: La tentative de lecture de la configuration \u00e0 partir du fichier {0} a \u00e9chou\u00e9 : {1}"},
			{"NSS_SendFailed", "ARFM2401E: L''envoi d''un message NodeQStats du gestionnaire autonome de flux de demandes a \u00e9chou\u00e9 : {0}"},
			{"NSSO_StartupDied", "ARFM2421E: L''\u00e9metteur de message NodeQStats du gestionnaire autonome de flux de demandes bas\u00e9 sur JMS n''a pas pu \u00eatre initialis\u00e9 : {0}"},
			{"NSSO_SendFailed", "ARFM2422E: L''envoi JMS d''un message NodeQStats du gestionnaire autonome de flux de demandes a \u00e9chou\u00e9 : {0}"},
			{"WRSI_SendFailed", "ARFM2801E: L''envoi JMS d''un message de r\u00e9sultats du gestionnaire autonome de flux de demandes pour la cellule et le groupe de noeuds {0} a \u00e9chou\u00e9 : {1}"},
			{"WRSO_StartupDied", "ARFM2821E: L''\u00e9metteur des messages de r\u00e9sultats du gestionnaire autonome de flux de demandes bas\u00e9 sur JMS pour la cellule et le groupe de noeuds {0} n''a pas pu \u00eatre initialis\u00e9 : {1}"},
			{"WRSO_SendFailed", "ARFM2822E: L''envoi JMS d''un message de r\u00e9sultats du gestionnaire autonome de flux de demandes de la cellule et du groupe de noeuds {0} vers la passerelle du gestionnaire autonome de flux de demandes {1} a \u00e9chou\u00e9 : {2}"},
			{"WtRO_RejectUnkObj", "ARFM2621W: {0}, dans la cellule et le groupe de noeuds {1}, a re\u00e7u un type d''objet inattendu : {2}"},
			{"WtRO_RejectUnkMsg", "ARFM2622W: {0}, dans la cellule et le groupe de noeuds {1}, a re\u00e7u un type de message JMS inattendu : {2}"},
			{"WtRO_HandleFailed", "ARFM2623E: {0}, dans la cellule et le groupe de noeuds {1}, a rencontr\u00e9 une exception inattendue lors du traitement du message re\u00e7u : {2}"},
	        {"WtSO_StartupDied", "ARFM2661E: L''\u00e9metteur des messages de pond\u00e9ration du gestionnaire autonome de flux de demandes bas\u00e9 sur JMS pour la cellule et le groupe de noeuds {0} n''a pas pu \u00eatre initialis\u00e9 : {1}"},
	        {"WtSO_SetArgsLengths", "ARFM2662E: Les arguments fournis \u00e0 l''\u00e9metteur des messages de pond\u00e9ration du gestionnaire autonome de flux de demandes sont incoh\u00e9rents : w.length={0}, classNames.size={1}"},
	        {"WtSO_SendJmsFailed", "ARFM2663E: L''envoi JMS d''un message de pond\u00e9ration du gestionnaire autonome de flux de demandes de la cellule et du groupe de noeuds {0} vers la passerelle du gestionnaire autonome de flux de demandes {1} a rencontr\u00e9 un \u00e9chec JMS : {2}"},
	        {"WtSO_SendFailed", "ARFM2664E: L''envoi JMS d''un message de pond\u00e9ration du gestionnaire autonome de flux de demandes de la cellule et du groupe de noeuds {0} vers la passerelle du gestionnaire autonome de flux de demandes {1} a \u00e9chou\u00e9 : {2}"},
			{"MDS_SendFailed", "ARFM2321E: L''envoi d''un message en mode de gestion autonome de flux de demandes a \u00e9chou\u00e9 : {1}"},
			{"MDSO_StartupDied", "ARFM2341E: L''\u00e9metteur de message en mode de gestion autonome de flux de demandes bas\u00e9 sur JMS n''a pas pu \u00eatre initialis\u00e9 : {0}"},
			{"MDSO_SendFailed", "ARFM2342E: L''envoi d''un message en mode de gestion autonome de flux de demandes a \u00e9chou\u00e9 : {0}"},
			{"AlS_SendFailed", "ARFM2721E: L''envoi d''un message d''estimation de travail " +
			    "du gestionnaire autonome de flux de demandes a \u00e9chou\u00e9 : {0}"},
			{"AlSO_StartupDied", "ARFM2741E: L''\u00e9metteur du message d''estimation du facteur travail " +
					"du gestionnaire autonome de flux de demandes bas\u00e9 sur JMS n''a pas pu \u00eatre initialis\u00e9 : {0}"},
			{"AlSO_SendFailed", "ARFM2742E: L''envoi JMS d''un message d''estimation de facteur travail " +
					"du gestionnaire autonome de flux de demandes a \u00e9chou\u00e9 : {0}"},
			{"AlRO_HandleFailed", "ARFM2061E: L''objet AllocReceiver {0} de la cellule {1} a rencontr\u00e9 " +
					"une exception impr\u00e9vue lors du traitement du message re\u00e7u : {2}"},
			{"ESSI_SendFailed", "ARFM2241E: L''envoi BB d''un message EvaldStats du " +
					"gestionnaire autonome de flux de demandes pour la cellule et le groupe de noeuds {0} a \u00e9chou\u00e9 : {1}"},
			{"ESSO_StartupDied", "ARFM2261E: L''\u00e9metteur de message EvaldStats " +
					"du gestionnaire autonome de flux de demandes bas\u00e9 sur JMS pour la cellule et le " +
					"groupe de noeuds {0} n''a pas pu \u00eatre initialis\u00e9 : {1}"},
			{"ESSO_SendFailed", "ARFM2262E: L''envoi JMS d''un message EvaldStats du " +
					"gestionnaire autonome de flux de demandes pour la cellule et le groupe de noeuds {0} a \u00e9chou\u00e9 : {1}"},
			{"SSS_SendFailed", "ARFM2881E: L''envoi d''un message ServerStats du gestionnaire autonome de flux de demandes a \u00e9chou\u00e9 : {0}"},
			{"StSO_StartupDied", "ARFM2581E: L''\u00e9metteur de message QStats du gestionnaire autonome de flux de " +
			    "demandes bas\u00e9 sur JMS pour la cellule et le groupe de noeuds {0} " +
			    "et l''ODR {1}, n''a pas pu \u00eatre initialis\u00e9 {2}"},
			{"StSO_SendFailed", "ARFM2582E: L''envoi JMS d''un message QStats du " +
					"gestionnaire autonome de flux de demandes pour la cellule et le groupe de noeuds {0} " +
					"et l''ODR {1}, a \u00e9chou\u00e9 : {2}"},
			{"AlSq_OtherDealloc","ARFM1983W: {0} a constat\u00e9 une d\u00e9saffectation d''une autre source " +
					"(numInst={1}, desAlloc[i]={2})."},
			{"AlSq_RejectAckUnk","ARFM1981W: {0} ignore l''accus\u00e9 de r\u00e9ception d''affectation du serveur inconnu {1}."},
			{"AlSq_RejectAllocUnk","ARFM1982W: {0} ignore l''affectation du serveur inconnu {1}."},
			{"ApRO_HandleFailed",
			    "ARFM2701E: Une exception inattendue est survenue sur {0} lors du traitement du message re\u00e7u : {1}"},
			{"NSRO_HandleFailed",
			    "ARFM2381E: Une exception inattendue est survenue sur {0} lors du traitement du message re\u00e7u : {1}"},
			{"Que_InitrAmongFollows",
			    "ARFM2901E: La strat\u00e9gie de service {0} de la cellule {1} s''applique au trafic qui est soumis au contr\u00f4le d''admission " +
			    "pour la protection contre la surcharge de l''unit\u00e9 centrale. " +
			    "Elle inclut les messages de suivi et les autres messages. " +
			    "Exemple de message de suivi vu le {2}, " +
			    "exemple en cours d''un message autre qu''un message de suivi : {3}."},
			{"Que_FollowAmongInitrs",
			    "ARFM2902E: La strat\u00e9gie de service {0} de la cellule {1} s''applique au trafic qui est soumis au contr\u00f4le d''admission " +
			    "pour la protection contre la surcharge de l''unit\u00e9 centrale. " +
			    "Elle inclut les messages de suivi et les autres messages. " +
			    "Exemple de message autre qu''un message de suivi vu le {2}, " +
			    "exemple en cours d ''un message de suivi : {3}."},
			{"TC_NormalToEmergencyThrottle", "ARFM2841I: {0} transition NORMAL vers EMERGENCY_THROTTLE"},
            {"TC_EmergencyUnthrottleToEmergencyThrottle", "ARFM2842I: {0} transition EMERGENCY_UNTHROTTLE vers EMERGENCY_THROTTLE"},
            {"TC_EmergencyThrottleToEmergencyUnthrottle", "ARFM2843I: {0} transition EMERGENCY_THROTTLE vers EMERGENCY_UNTHROTTLE"},
            {"TC_EmergencyUnthrottleToNormal", "ARFM2844I: {0} transition EMERGENCY_UNTHROTTLE vers NORMAL"}, 
            {"TC_ArfmSensorFired", "ARFM2845E: {0} Le d\u00e9tecteur d''urgence ARFM a \u00e9t\u00e9 d\u00e9tect\u00e9."},
            {"TC_AsyncPmiDelaySensorFired", "ARFM2846E: {0} Le d\u00e9tecteur d''urgence du module PMI asynchrone a \u00e9t\u00e9 d\u00e9clench\u00e9 pour le noeud {1}."},
            {"TC_AsyncPmiHighUtilSensorFired", "ARFM2847E: {0} Le d\u00e9tecteur d''utilisation \u00e9lev\u00e9e de l''UC a \u00e9t\u00e9 d\u00e9clench\u00e9 pour le noeud {1}."},
            {"TC_ArfmSensorUnfired", "ARFM2848I: {0} Le d\u00e9tecteur d''urgence ARFM a \u00e9t\u00e9 d\u00e9sactiv\u00e9."},
            {"TC_AsyncPmiDelaySensorUnfired", "ARFM2849I: {0} Le d\u00e9tecteur d''urgence du module PMI asynchrone a \u00e9t\u00e9 d\u00e9sactiv\u00e9 pour le noeud {1}."},
            {"TC_AsyncPmiHighUtilSensorUnfired", "ARFM2850I: {0} Le d\u00e9tecteur d''utilisation \u00e9lev\u00e9e de l''UC a \u00e9t\u00e9 d\u00e9sactiv\u00e9 pour le noeud {1}."},
            {"WCORE_GENLWRN", "ARFM4998W: Un \u00e9v\u00e9nement suspect s''est produit dans le gestionnaire autonome de flux de demandes ; donn\u00e9es renvoy\u00e9es {0}, l''exception (le cas \u00e9ch\u00e9ant) est {1}."},
            {"WCORE_GENLERR", "ARFM4999E: Un \u00e9v\u00e9nement inattendu s''est produit dans le gestionnaire autonome de flux de demandes ; donn\u00e9es renvoy\u00e9es {0}, l''exception (le cas \u00e9ch\u00e9ant) est {1}."},
		};
}
