/*
 * Supplies Italian text for the middleware server and middleware descriptor commands as a Java
 * ListResourceBundle. The class holds one static table of key/text pairs and hands it to the
 * ResourceBundle machinery through getContents. ResourceBundle.getBundle matches the _it suffix of
 * the class name against an Italian locale, so callers look texts up by key rather than using this
 * class directly.
 */
package com.ibm.ws.xd.middlewareserver;

import java.util.ListResourceBundle;

/**
 * Keys missing from this table are resolved through the bundle's parent chain by the standard
 * ResourceBundle lookup. The key set here is identical to the Japanese bundle's, so a lookup in
 * either locale finds every key locally.
 */
public class middlewareserverNLS_it extends ListResourceBundle {
	
	/**
	 * ListResourceBundle calls this when the bundle is first queried and builds its key lookup
	 * from the returned pairs; every call hands back the same static array.
	 */
	public Object[][] getContents() {
		
		return resources;
		
	} // End of Method

	
	
	/**
	 * Each row is {key, text}, and keys must be unique Strings. Texts containing {0} and {1} are
	 * MessageFormat patterns where {0} is the server and {1} the node. Formatting CWMWS0420I with
	 * srv1 and nodeA therefore gives Avvio completato per il server middleware "srv1" sul nodo
	 * "nodeA" after the ID prefix. Doubled apostrophes, as in un''operazione, print as a single
	 * apostrophe only when the text goes through MessageFormat; if the text is read raw, both
	 * remain.
	 */
	private static final Object[][] resources = {
		
		{ "CWMWS0401I", "Utilizzare questi comandi per ottenere informazioni o per controllare i server middleware" },
		
		{ "CWMWS0402I", "Utilizzare questo comando per visualizzare le informazioni sul tipo di server middleware" },
		
		{ "CWMWS0403I", "Utilizzare questo comando per visualizzare le informazioni sul server middleware" },
		
        { "CWMWS0404I", "Utilizzare questo comando per visualizzare tutti i tipi di server middleware" },
        
        { "CWMWS0405I", "Utilizzare questo comando per visualizzare il tipo di server middleware" },
		
        { "CWMWS0406I", "Nome server" },
        
        { "CWMWS0407I", "Nome nodo" },
        
        { "CWMWS0408I", "Utilizzare questo comando per visualizzare tutti i server del tipo specificato.  Se non è specificato alcun tipo di server, vengono visualizzati tutti i server" },
        
        { "CWMWS0409I", "Tipo di server" },
		
        { "CWMWS0410I", "Nome nodo" },
        
        { "CWMWS0411I", "Nome del server middleware" },
        
        { "CWMWS0412I", "Utilizzare questo comando per avviare un server middleware" },
		
        { "CWMWS0413I", "Utilizzare questo comando per arrestare un server middleware" },
        
        { "CWMWS0420I", "CWMWS0420I: Avvio completato per il server middleware \"{0}\" sul nodo \"{1}\"" },
        
        { "CWMWS0421I", "CWMWS0421I: Avvio non riuscito per il server middleware \"{0}\" sul nodo \"{1}\"" },
		
        { "CWMWS0422I", "CWMWS0422I: Arresto completato per il server middleware \"{0}\" sul nodo \"{1}\"" },
        
        { "CWMWS0423I", "CWMWS0423I: Arresto non riuscito per il server middleware \"{0}\" sul nodo \"{1}\"" },
        
        { "CWMWS0424I", "Utilizzare questo comando per eseguire un''operazione su un server middleware" },
		
        { "CWMWS0425I", "Operazione" },
        
        { "CWMWS0426I", "Utilizzare questo comando per creare un server middleware" },
        
        { "CWMWS0427I", "Utilizzare questo comando per eliminare un server middleware" },
        
        { "CWMWS0428I", "Utilizzare questo comando per modificare una proprietà su un server middleware" },
		
        { "CWMWS0429I", "Chiave proprietà" },
        
        { "CWMWS0430I", "Valore proprietà" },
        
        { "CWMWS0501I", "Utilizzare questi comandi per ottenere informazioni o controllare i descrittori middleware" },
		
        { "CWMWS0502I", "Utilizzare questo comando per elencare i nomi dei descrittori middleware installati" },
        
        { "CWMWS0503I", "Utilizzare questo comando per visualizzare il contenuto del descrittore middleware specificato" },
        
        { "CWMWS0504I", "Nome del descrittore middleware" },
		
        { "CWMWS0505I", "Utilizzare questo comando per modificare l''intervallo di rilevamento del descrittore middleware specificato" },
        
        { "CWMWS0506I", "Il nuovo intervallo di rilevamento (\"-1\" significa che non si verificherà alcun rilevamento automatico, \"0\" significa che il rilevamento si verificherà solo all''avvio dell''agente, un numero positivo intero maggiore di 0 è l''intervallo in cui sarà eseguito il sensore di rilevamento)" },
		
        { "CWMWS0507I", "Le unità dell''intervallo di rilevamento (\"msec\",\"sec\",\"mins\",\"hrs\",\"days\").  Se non è specificato, verrà impostato sul valore predefinito \"msec\".  Applicabile solo se è specificato un intervallo >0." },
        
        { "CWMWS0508I", "Utilizzare questo comando per modificare una proprietà di una versione specifica della piattaforma middleware rappresentata dal descrittore.  Se non viene specificata alcuna versione, verrà aggiornata la versione \"predefinita\"." },
        
		{ "CWMWS0509I", "La versione di middleware applicabile a questo aggiornamento della proprietà.  Se non viene specificata, verrà aggiornata la versione \"predefinita\"." },
		
        { "CWMWS0510I", "Il nome completo della proprietà da aggiornare." },
        
        { "CWMWS0511I", "Il nuovo valore della proprietà." },
        
        { "CWMWS0512I", "Utilizzare questo comando per elencare le versioni che contengono le informazioni specifiche fornite nel descrittore middleware." }
		
	}; // End of Member
	
} // End of Class
