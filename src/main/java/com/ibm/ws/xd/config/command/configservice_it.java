package com.ibm.ws.xd.config.command;

import java.util.ListResourceBundle;

/**
 * configservice_it
 * 
 * Contains Italian translation strings for the configservice admin command descriptions.
 */
public class configservice_it extends ListResourceBundle {

	/**
	 * Called by ListResourceBundle on first lookup to build its internal map from these rows. Each
	 * row is a String key followed by its text, and neither may be null.
	 */
	public Object[][] getContents() {
		// The same static array is returned on every call, not a copy.
		return resources;
	}

	/**
	 * None of these Italian strings contains an apostrophe, so MessageFormat quoting never comes
	 * into play. The only placeholder is {0} in the E messages. For example, CWXDC0403E formatted
	 * with dc1 reads "CWXDC0403E: Un cluster dinamico denominato dc1 già esiste nel repository di
	 * configurazione." In CWXDC0434I, cellName/nodeName/serverName is plain text describing the
	 * expected input form, not a format argument. Letters such as è and à appear directly in the
	 * literals, so the source encoding must match the one used for compiling.
	 */
	private static final Object[][] resources = {
		/*
		 * Configuration Service related messages
		 */
		{ "CWXDC0400I", "Un gruppo di comandi admin per la gestione del cluster dinamico" },

		{ "CWXDC0401E",
				"CWXDC0401E: Impossibile trovare il cluster dinamico {0} nel repository di configurazione." },
		{ "CWXDC0401I", "Verificare il gruppo di nodi per il cluster dinamico XD" },

		{ "CWXDC0402E",
				"CWXDC0402E: Impossibile trovare il cluster {0} nel repository di configurazione." },
		{ "CWXDC0402I", "Verifica cluster dinamico" },

		{ "CWXDC0403E", "CWXDC0403E: Un cluster dinamico denominato {0} già esiste nel repository di configurazione." },
		{ "CWXDC0403I", "Oggetto di destinazione" },

		{ "CWXDC0404E",
				"CWXDC0404E: Un cluster denominato {0} già esiste nel repository di configurazione." },
		{ "CWXDC0404I", "Oggetto di destinazione" },

		{ "CWXDC0405I", "Gruppo di nodi" }, 
		{ "CWXDC0406I", "Il gruppo di nodi" }, 

		{ "CWXDC0407I", "Elenca gruppi di isolamento del cluster dinamico" },
		{ "CWXDC0408I", "Elenca membri gruppo di isolamento del cluster dinamico" },
		{ "CWXDC0409I", "Visualizza proprietà di isolamento del cluster dinamico" },
		{ "CWXDC0410I", "Modifica la proprietà di isolamento del cluster dinamico" },
		{ "CWXDC0411I", "Il nome del cluster dinamico" },
		{ "CWXDC0412I", "Gruppo di isolamento del cluster dinamico" },
		{ "CWXDC0413I", "Gruppo di isolamento" },
		{ "CWXDC0414I", "Indicatore di isolamento assoluto abilitato" },
		
		{ "CWXDC0415I", "Elimina un cluster dinamico dal repository di configurazione." },
		
		{ "CWXDC0416I", "Ottieni modalità operativa del cluster dinamico" },
		{ "CWXDC0417I", "Ottieni numero minimo del cluster dinamico di istanze del cluster" },
		{ "CWXDC0418I", "Ottieni numero massimo del cluster dinamico delle istanze del cluster" },
		{ "CWXDC0419I", "Ottieni accodamento verticale del cluster dinamico delle istanze sul nodo" },
		
		{ "CWXDC0420I", "Imposta il numero minimo del cluster dinamico delle istanze del cluster" },
		{ "CWXDC0421I", "Il numero minimo delle istanze del cluster" },
		{ "CWXDC0422I", "Imposta il numero massimo del cluster dinamico delle istanze del cluster" },
		{ "CWXDC0423I", "Il numero massimo delle istanze del cluster" },
		{ "CWXDC0424I", "Imposta lo stack verticale del cluster dinamico delle istanze sul nodo" },
		{ "CWXDC0425I", "Il numero di accodamento verticale delle istanze sul nodo" },
		{ "CWXDC0426I", "Imposta modalità operativa del cluster dinamico" },
		{ "CWXDC0427I", "La modalità operativa del cluster dinamico" },

		{ "CWXDC0428I", "Elenca tutti i cluster dinamici nella cella" },
		{ "CWXDC0429I", "Crea un nuovo cluster WAS dinamico" },
		{ "CWXDC0430I", "Le proprietà del cluster dinamico" },
		{ "CWXDC0431I", "Le proprietà del cluster" },
		{ "CWXDC0432I", "Crea un nuovo cluster dinamico dal cluster statico esistente" },
		{ "CWXDC0433I", "Il nome del cluster statico esistente" },
		{ "CWXDC0434I", "Il nome del modello del membro del cluster statico esistente nel formato cellName/nodeName/serverName.  Se non è specificato, verrà utilizzato uno a caso dal modello del membro del cluster statico esistente.  Se non è presente alcun membro, verrà utilizzato il modello del server defaultXD." },
		{ "CWXDC0435I", "Ottieni il tipo di server del cluster dinamico" },
		{ "CWXDC0436I", "Ottieni politica appartenenza del cluster dinamico" },
		{ "CWXDC0437I", "Ottieni membri del cluster dinamico e il nome del nodo specificato.  Se il nome nodo non è specificato, vengono restituiti tutti i membri del cluster dinamico." },
		{ "CWXDC0438I", "Il nome del nodo" },
		{ "CWXDC0439I", "Imposta politica di appartenenza del cluster dinamico" },
		{ "CWXDC0440I", "La politica di appartenenza" },

		{ "CWXDC0441I", "Crea un nuovo cluster dinamico dai server esterni esistenti" },
		{ "CWXDC0442I", "Il tipo di server" },
		{ "CWXDC0443I", "I server esterni esistenti" },
		{ "CWXDC0444I", "Utilizzare questo comando quando viene aggiunto un nodo a un cluster dinamico specifico" },
		{ "CWXDC0445I", "Utilizzare questo comando quando viene eliminato un nodo da un cluster dinamico specifico" },
		{ "CWXDC0446I", "Aggiungi server esterni al cluster dinamico" },
		{ "CWXDC0447I", "Rimuovi server esterni dal cluster dinamico" },
		{ "CWXDC0448I", "Il nome del server" },
		{ "CWXDC0449I", "Verifica la politica di appartenenza del cluster dinamico per visualizzare i nodi che verranno restituiti" },
		{ "CWXDC0450I", "Crea un nuovo cluster dinamico PHP" },

		{ "CWXDC0451I", "Crea un nuovo cluster dinamico non WAS" },

		{ "CWXDC0452I", "Ottieni numero minimo cluster dinamico di nodi cluster" },
		{ "CWXDC0453I", "Ottieni numero massimo cluster dinamico di nodi cluster" },
		{ "CWXDC0454I", "Imposta numero minimo di cluster dinamici di nodi cluster" },
		{ "CWXDC0455I", "Il numero minimo di nodi cluster" },		
		{ "CWXDC0456I", "Imposta numero massimo cluster dinamico di nodi cluster" },
		{ "CWXDC0457I", "Il numero massimo di nodi cluster" },		

	};

}
