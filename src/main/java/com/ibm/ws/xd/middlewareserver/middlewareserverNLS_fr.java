/*
 * Provides French text for the message IDs of the default middlewareserverNLS bundle.
 * ResourceBundle.getBundle uses it for French locales and falls back to the default bundle, as its
 * parent, for keys absent here. Apostrophes are written doubled throughout, which follows the
 * quoting rules of java.text.MessageFormat. The IDs and placeholder indices must match the default
 * bundle, so the same lookups and arguments work in every locale.
 */
package com.ibm.ws.xd.middlewareserver;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle reads this class's rows once, on first lookup, into a map that answers every
 * later getString call.
 */
public class middlewareserverNLS_fr extends ListResourceBundle {

    /**
     * This override is declared public and returns the static array directly. Each row must pair a
     * String key with a non-null value, or building the map throws NullPointerException.
     */
    @Override
    public Object[][] getContents() {
        // The field is initialised during class loading, so it is available here even though it is
        // declared afterwards.
        return resources;
    }

    private static final Object[][] resources = {
            { "CWMWS0401I", "Utilisez les commandes suivantes pour extraire des informations ou contr\u00F4ler les serveurs middleware" },
            { "CWMWS0402I", "Utilisez cette commande pour afficher des informations sur le type d''un serveur middleware" },
            { "CWMWS0403I", "Utilisez cette commande pour afficher les informations sur le serveur middleware" },
            { "CWMWS0404I", "Utilisez cette commande pour afficher tous les types de serveur middleware" },
            { "CWMWS0405I", "Utilisez cette commande pour afficher le type d''un serveur middleware" },
            { "CWMWS0406I", "Nom du serveur" }, { "CWMWS0407I", "Nom de noeud" },
            { "CWMWS0408I", "Utilisez cette commande pour afficher tous les serveurs correspondant au type du d\u00E9fini.  Si aucun type de serveur n''est d\u00E9fini, tous les serveurs s''affichent." },
            { "CWMWS0409I", "Type de serveur" }, { "CWMWS0410I", "Nom de noeud" },
            { "CWMWS0411I", "Nom du serveur middleware" },
            { "CWMWS0412I", "Utilisez cette commande pour d\u00E9marrer un serveur middleware" },
            { "CWMWS0413I", "Utilisez cette commande pour arr\u00EAter un serveur middleware" },
            { "CWMWS0420I", "CWMWS0420I : D\u00E9marrage du serveur middleware \"{0}\" termin\u00E9 sur le noeud \"{1}\"" },
            { "CWMWS0421I", "CWMWS0421I : Echec du d\u00E9marrage du serveur middleware \"{0}\" sur le noeud \"{1}\"" },
            { "CWMWS0422I", "CWMWS0422I : Arr\u00EAt termin\u00E9 du serveur middleware \"{0}\" sur le noeud \"{1}\"" },
            { "CWMWS0423I", "CWMWS0423I : Echec de l''arr\u00EAt du serveur middleware \"{0}\" sur le noeud \"{1}\"" },
            { "CWMWS0424I", "Utilisez cette commande pour ex\u00E9cuter une op\u00E9ration sur un serveur middleware" },
            { "CWMWS0425I", "Op\u00E9ration" },
            { "CWMWS0426I", "Utilisez cette commande pour cr\u00E9er un serveur middleware" },
            { "CWMWS0427I", "Utilisez cette commande pour supprimer un serveur middleware" },
            { "CWMWS0428I", "Utilisez cette commande pour modifier un serveur middleware" },
            { "CWMWS0429I", "Cl\u00E9 de propri\u00E9t\u00E9" }, { "CWMWS0430I", "Valeur de propri\u00E9t\u00E9" },
            { "CWMWS0501I", "Utilisez les commandes suivantes pour extraire des informations ou contr\u00F4ler les descripteurs middleware" },
            { "CWMWS0502I", "Utilisez cette commande pour lister les noms de tous les descripteurs middleware install\u00E9s" },
            { "CWMWS0503I", "Utilisez cette commande pour afficher le contenu du descripteur middlewared\u00E9fini" },
            { "CWMWS0504I", "Nom du descripteur middleware" }, 
            { "CWMWS0505I", "Utilisez cette commande pour modifier la fr\u00E9quence de reconnaissance du descripteur middleware d\u00E9fini" },
            { "CWMWS0506I", "La nouvelle fr\u00E9quence de reconnaissance (\"-1\" signifie pas de reconnaissance automatique, \"0\" signifie que la reconnaissance sera ex\u00E9cut\u00E9e uniquement au d\u00E9marrage de l''agent, un entier positif sup\u00E9rieur \u00E0 0 correspond \u00E0 la fr\u00E9quence d''ex\u00E9cution du d\u00E9tecteur de reconnaissance)" },
            { "CWMWS0507I", "Unit\u00E9 de la fr\u00E9quence de reconnaissance (\"msec\",\"sec\",\"mins\",\"hrs\",\"days\").  Si aucune unit\u00E9 n''est d\u00E9finie, l''unit\u00E9 \"msec\" est utilis\u00E9e par d\u00E9faut.  Applicable uniquement si une fr\u00E9quence >0 est d\u00E9finie." },
            { "CWMWS0508I", "Utilisez cette commande pour modifier une propri\u00E9t\u00E9 d''une version donn\u00E9e d''une plateforme middleware que repr\u00E9sente le descripteur.  Si aucune version n''est d\u00E9finie, la version \"par d\u00E9faut\" est mise \u00E0 jour." },
            { "CWMWS0509I", "Version de middleware \u00E0 laquelle cette mise \u00E0 jour de propri\u00E9t\u00E9 s''applique.  Si la version n''est pas d\u00E9finie, la version \"par d\u00E9faut\" est mise \u00E0 jour." },
            { "CWMWS0510I", "Nom qualifi\u00E9 complet de la propri\u00E9t\u00E9 \u00E0 mettre \u00E0 jour." },
            { "CWMWS0511I", "Nouvelle valeur de propri\u00E9t\u00E9." },
            { "CWMWS0512I", "Utilisez cette commande pour lister les versions ayant des informations sp\u00E9cifiques dans le descripteur." }

    };

}
