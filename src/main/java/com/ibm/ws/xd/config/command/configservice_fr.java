package com.ibm.ws.xd.config.command;

import java.util.ListResourceBundle;

/**
 * configservice_fr
 * 
 * Contains French translation strings for the configservice admin command descriptions.
 */
public class configservice_fr extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this the first time it needs a lookup and copies the rows into a
	 * key-to-value map. Each row must be a two-element array with a String key first, and a null
	 * key or value makes that loading fail with a NullPointerException.
	 */
	public Object[][] getContents() {
		// Hands back the static array itself rather than a copy, so every call yields the same
		// rows.
		return resources;
	}

	/**
	 * Doubled apostrophes follow java.text.MessageFormat quoting: when formatted,
	 * l''administration becomes l'administration, while a single apostrophe would start a quoted
	 * section and hide any {0} after it. For example, formatting CWXDC0401E with the argument dc1
	 * gives "CWXDC0401E: Impossible de trouver un cluster dynamique dc1 dans le référentiel de
	 * configuration." Accented letters such as é are written directly in the literals, so the file
	 * must be compiled with the encoding it was saved in. The keys match those of the Italian
	 * bundle, so a key added to one should be added to the other.
	 */
	private static final Object[][] resources = {
		/*
		 * Configuration Service related messages
		 */
		{ "CWXDC0400I", "Groupe de commandes admin pour l''administration du cluster dynamique" },

		{ "CWXDC0401E",
				"CWXDC0401E: Impossible de trouver un cluster dynamique {0} dans le référentiel de configuration." },
		{ "CWXDC0401I", "Vérification du groupe de noeuds des clusters dynamiques XD" },

		{ "CWXDC0402E",
				"CWXDC0402E: Impossible de trouver le cluster {0} dans le référentiel de configuration." },
		{ "CWXDC0402I", "Vérification du cluster dynamique" },

		{ "CWXDC0403E",
				"CWXDC0403E: Un cluster dynamique {0} existe déjà dans le référentiel de configuration." },
		{ "CWXDC0403I", "Objet cible" },

		{ "CWXDC0404E",
				"CWXDC0404E: Un cluster {0} existe déjà dans le référentiel de configuration." },
		{ "CWXDC0404I", "Objet cible" },

		{ "CWXDC0405I", "Groupe de noeuds" },
		{ "CWXDC0406I", "Groupe de noeuds" },

		{ "CWXDC0407I", "Liste des groupes d''isolement du cluster dynamique" },
		{ "CWXDC0408I", "Liste des membres du groupe d''isolement du cluster dynamique" },
		{ "CWXDC0409I", "Affichage des propriétés d''isolement du cluster dynamique" },
		{ "CWXDC0410I", "Modification des propriétés d''isolement du cluster dynamique" },
		{ "CWXDC0411I", "Nom du cluster dynamique" },
		{ "CWXDC0412I", "Groupe d''isolement du cluster dynamique" },
		{ "CWXDC0413I", "Groupe d''isolement" },
		{ "CWXDC0414I", "Indicateur d''isolement strict activé" },

		{ "CWXDC0415I", "Suppression d''un cluster dynamique du référentiel de configuration." },

		{ "CWXDC0416I", "Obtention du mode d''exploitation du cluster dynamique" },
		{ "CWXDC0417I", "Obtention du nombre minimal d''instances de clusters du cluster dynamique" },
		{ "CWXDC0418I", "Obtention du nombre maximal d''instances de clusters du cluster dynamique" },
		{ "CWXDC0419I", "Obtention d''un empilement vertical des instances sur un noeud du cluster dynamique" },

		{ "CWXDC0420I",
				"Configuration du nombre minimal d''instances de clusters du cluster dynamique" },
		{ "CWXDC0421I", "Nombre minimal d''instances du cluster" },
		{ "CWXDC0422I", "Configuration du nombre maximal d''instances de clusters du cluster dynamique" },
		{ "CWXDC0423I", "Nombre maximal d''instances du cluster" },
		{ "CWXDC0424I",
				"Configuration de l''empilement vertical des instances sur un noeud du cluster dynamique" },
		{ "CWXDC0425I", "Nombre d''empilements verticaux des instances sur un noeud" },
		{ "CWXDC0426I", "Configuration du mode d''exploitation du cluster dynamique" },
		{ "CWXDC0427I", "Mode d''exploitation du cluster dynamique" },

		{ "CWXDC0428I", "Liste de tous les clusters dynamiques figurant dans la cellule" },
		{ "CWXDC0429I", "Création d''un nouveau cluster dynamique WAS" },
		{ "CWXDC0430I", "Propriétés du cluster dynamique" },
		{ "CWXDC0431I", "Propriétés du cluster" },
		{ "CWXDC0432I",
				"Création d''un nouveau cluster dynamique à partir du cluster statique existant" },
		{ "CWXDC0433I", "Nom du cluster statique existant" },
		{ "CWXDC0434I",
				"Nom du modèle membre du cluster statique existant de la forme NomCellule/NomNoeud/NomServeur.  S''il n''est pas défini, il choisira au hasard l''un des modèles membres du cluster statique existant.  Si aucun membre n''y figure, il utilisera le modèle de serveur defaultXD." },
		{ "CWXDC0435I", "Obtention du type de serveur du cluster dynamique" },
		{ "CWXDC0436I", "Obtention de la règle d''appartenance du cluster dynamique" },
		{ "CWXDC0437I",
				"Obtention des membres issus d''un cluster dynamique et d''un nom de noeud définis.  Si le nom de noeud n''est pas spécifié, tous les membres du cluster dynamique sont renvoyés." },
		{ "CWXDC0438I", "Nom de noeud" },
		{ "CWXDC0439I", "Configuration de la règle d''appartenance au cluster dynamique" },
		{ "CWXDC0440I", "Règle d''appartenance" },

		{ "CWXDC0441I",
				"Création d''un nouveau cluster dynamique à partir des serveurs éloignés existants" },
		{ "CWXDC0442I", "Type de serveur" },
		{ "CWXDC0443I", "Serveurs éloignés existants" },
		{ "CWXDC0444I",
				"Utilisez cette commande lorsqu''un noeud est ajouté à un cluster dynamique spécifique" },
		{ "CWXDC0445I",
				"Utilisez cette commande lorsqu''un noeud est supprimé d''un cluster dynamique spécifique" },
		{ "CWXDC0446I", "Ajout de serveurs éloignés au cluster dynamique" },
		{ "CWXDC0447I", "Suppression des serveurs éloignés d''un cluster dynamique" },
		{ "CWXDC0448I", "Nom de serveur" },
		{ "CWXDC0449I",
				"Test de la règle d''appartenance au cluster dynamique afin de vérifier que les noeuds seront renvoyés" },
		{ "CWXDC0450I", "Création d''un nouveau cluster dynamique PHP" },

		{ "CWXDC0451I", "Création d''un nouveau cluster dynamique non WAS" },

		{ "CWXDC0452I",
				"Obtention du nombre minimal de noeuds de clusters du cluster dynamique" },
		{ "CWXDC0453I",
				"Obtention du nombre maximal de noeuds de clusters du cluster dynamique" },
		{ "CWXDC0454I",
				"Configuration du nombre minimal de noeuds de clusters du cluster dynamique" },
		{ "CWXDC0455I", "Configuration du nombre minimal de noeuds de clusters du cluster dynamique" },
		{ "CWXDC0456I",
				"Configuration du nombre maximal de noeuds de clusters du cluster dynamique" },
		{ "CWXDC0457I", "Nombre maximal de noeuds du cluster" },

	};
}
