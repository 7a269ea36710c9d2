/*
 * Provides the Italian message texts for work class configuration as a ListResourceBundle. The
 * texts cover error reports, log notices about cell custom properties, help strings for the
 * routing and default work class commands, and two user interface strings. ResourceBundle reaches
 * the table through getContents, which returns the static resources array. ListResourceBundle
 * builds its own key-to-value map from that array on the first lookup and answers getString by
 * key. Values are patterns with numbered {n} slots that the caller fills in, so the only order
 * needed is that the array exists before a lookup, which static initialization ensures.
 */
package com.ibm.ws.xd.config.workclass.exceptions;

import java.util.ListResourceBundle;

/**
 * The _it suffix follows the ResourceBundle naming convention, so ResourceBundle.getBundle selects
 * this class for an Italian locale when given the same base name without the suffix. A key absent
 * from this table does not fail here: handleGetObject returns null and getObject moves on to the
 * parent bundle that getBundle attached, throwing MissingResourceException only when no bundle in
 * the chain has the key. Keys come in three shapes: ERROR_ names whose text starts with a WXDO
 * code, the codes WXDO0301I to WXDO0320I used directly as keys for command help, and dotted names
 * for a wizard label and the default description.
 */
public class workclassNLS_it extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this to fill its lookup map, reading element 0 of each row as the
	 * key and element 1 as the value. The map is built on the first key lookup or key enumeration,
	 * and after that this method is not consulted again for that instance. While loading, a row
	 * with a null key or value causes a NullPointerException, and when two rows share a key the
	 * later row replaces the earlier one.
	 */
	public Object[][] getContents() {
		// Returns the static table itself rather than building rows on each call. The field is set
		// during class initialization, which finishes before any instance can exist, so the result
		// is never null even though the field is declared below this method.
		return resources;
	}

	/**
	 * Each row is a {key, pattern} pair in java.text.MessageFormat syntax: {n} takes the n-th
	 * argument, and a doubled apostrophe, as in L''eccezione, prints as one apostrophe. The
	 * numbers are positions in the caller's argument array, not the order in which they appear.
	 * ERROR_ADDING_WORK_CLASS places {1} before {0}, so the arguments (TC1, WC1, E) read "la
	 * classe di lavoro WC1 alla classe di transazione TC1 ... L'eccezione è E". Every locale's
	 * table has to keep the same numbers for each key, because callers pass one argument array
	 * whatever the locale.
	 */
	private static final Object[][] resources = {
			// Message Ids
			{
					"ERROR_UPDATING_WORK_CLASS_DESCRIPTION",
					"WXDO0001E: \u00e8 stato rilevato un errore durante il tentativo di aggiornare la descrizione per la classe stato {0}. L''eccezione \u00e8 {1}." }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_WORK_CLASS_ALREADY_EXISTS",
					"WXDO0002E: la classe di lavoro, {0}, esiste gi\u00e0.  Utilizzare un nome univoco." }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_ADDING_WORK_CLASS",
					"WXDO0003E: si \u00e8 verificato un errore durante il tentativo di aggiungere la classe di lavoro {1} alla classe di transazione {0}. L''eccezione \u00e8 {2}." }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_MATCH_RULE_NOT_FOUND",
					"WXDO0003E: La regola di corrispondenza, {0}, non \u00e8 stata trovata." }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_SAVING_WORK_CLASS",
					"WXDO0003E: Si \u00e8 verificato un errore durante il tentativo di salvare la classe di lavoro {1} nella classe di transazione {0}. L''eccezione \u00e8 {2}." }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_WORK_CLASS_NOT_FOUND",
					"WXDO0004E: La classe di lavoro, {0}, non \u00e8 stata trovata." }, //$NON-NLS-1$ //$NON-NLS-2$	
			{
					"ERROR_MOVING_WORK_CLASS",
					"WXDO0005E: si \u00e8 verificato un errore durante il tentativo di spostare la classe di lavoro {0} dalla classe di transazione {1} alla classe di transazione {2}. L''eccezione \u00e8 {3}." }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_REMOVING_WORK_CLASS",
					"WXDO0006E: si \u00e8 verificato un errore durante il tentativo di rimuovere la classe di lavoro {0} dalla classe di transazione {1}. L''eccezione \u00e8 {2}." }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_REMOVING_ALL_WORK_CLASS",
					"WXDO0007E: si \u00e8 verificato un errore durante il tentativo di rimuovere tutte le classi di lavoro dalla classe di transazione {0}. L''eccezione \u00e8 {1}." }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_MOVING_WORK_CLASSES",
					"WXDO0008E: si \u00e8 verificato un errore durante il tentativo di spostare le classi di lavoro dalla classe di transazione {0} alla classe di transazione {1}. L''eccezione \u00e8 {2}." }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_MISSING_WORK_CLASSES_TO_MOVE",
					"WXDO0009E: Impossibile caricare tutte le classi di lavoro che S stato richiesto di spostare.  " }, //$NON-NLS-1$ //$NON-NLS-2$

			{
					"ERROR_UPDATING_WORK_CLASS",
					"WXDO0010E: si \u00e8 verificato un errore durante il tentativo di aggiornare la classe di lavoro {0}.  L''eccezione \u00e8 {1}." }, //$NON-NLS-1$ //$NON-NLS-2$			
			{
					"ERROR_WORK_CLASS_NOT_FOUND_IN_TC",
					"WXDO0011E: la classe di lavoro {0} non S stata trovata nella classe di transazione {1}.  " }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_ADDING_MODULE_FROM_WORK_CLASS",
					"WXDO0012E: si \u00e8 verificato un errore durante l''aggiunta del modulo di classe di lavoro {2} alla classe di lavoro {1} nella classe di transazione {0}.  L''eccezione \u00e8 {3}." }, //$NON-NLS-1$ //$NON-NLS-2$			
			{
					"ERROR_REMOVING_MODULE_FROM_WORK_CLASS",
					"WXDO0013E: Si \u00e8 verificato un errore durante la rimozione del modulo classe di lavoro {2} dalla classe di lavoro {1} nella classe di transazione {0}.  L''eccezione \u00e8 {3}." }, //$NON-NLS-1$ //$NON-NLS-2$			
			{
					"ERROR_MALFORMED_WORK_CLASS_MODULE_ID",
					"WXDO0014E: L''id modulo classe di lavoro, {0}, non \u00e8 nel formato corretto.  Il formato corretto \u00e8 <Nome_WC>:!:<NomeApp>:!:<NomeMod>." }, //$NON-NLS-1$ //$NON-NLS-2$	
			{
					"ERROR_WORK_CLASS_MODULE_NOT_FOUND",
					"WXDO0015E: Il modulo classe di lavoro, {0}, non \u00e8 stato trovato." }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_WORK_CLASS_EXPRESSION",
					"WXDO0016E: Espressione classe di lavoro non valida, {3}, per il modulo classe di lavoro, {2} nella classe di lavoro  {1} nella classe di transazione {0}.  L''eccezione \u00e8 {4}." }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_CREATING_DEFAULT_WORK_CLASS",
					"WXDO0017E: Si \u00e8 verificato un errore durante il tentativo di creare la classe di lavoro predefinita per l''applicazione {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_ADDING_DEFAULT_MODULE_TO_NON_DEFAULT_WORKCLASS",
					"WXDO0018E: Impossibile aggiungere il modulo predefinito alla classe di lavoro non predefinita, {0}." }, //$NON-NLS-1$ //$NON-NLS-2$


			{
					"ERROR_LOADING_WORK_CLASSES_TC_NOT_FOUND",
					"WXDO0101E: Impossibile caricare la classe di transazione {0} durante il caricamento della classi di lavoro dal repository.  L''eccezione \u00e8 {1}." }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_LISTING_WORK_CLASSES",
					"WXDO0102E: Si \u00e8 verificato un errore durante la lettura delle classi di lavoro per la classe di transazione {0}.  L''eccezione \u00e8 {1}." }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_LOADING_WORK_CLASS",
					"WXDO0103E: \u00c8 stato rilevato un errore durante la lettura della classe di lavoro {0}.  L''eccezione \u00e8 {1}." }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_LOADING_APPLICATION",
					"WXDO0104E: \u00e8 stato rilevato un errore durante il caricamento del file di archivio dell''applicazione dal percorso {0}.  L''eccezione \u00e8 {1}." }, //$NON-NLS-1$ //$NON-NLS-2$

			{
					"ERROR_WCTYPE_NOT_SPECIFIED",
					"WXDO0201E: Il tipo non \u00e8 stato specificato per la creazione della classe di lavoro {0}.  Specificare il tipo \"HTTP\", \"IIOP\" o \"SOAP\" per la classe di lavoro da creare." }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_WCTYPE_UNKNOWN",
					"WXDO0202E: Il tipo {0} specificato per la creazione della classe di lavoro {1} \u00e8 sconosciuto.  Specificare il tipo \"HTTP\", \"IIOP\" o \"SOAP\" per la classe di lavoro da creare." }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_ODR_ACTION_NOT_SPECIFIED",
					"WXDO0203E: Il tipo di azione non \u00e8 stato specificato per la creazione della classe di lavoro {0} per l''applicazione {1}.  Specificare il tipo di azione \"permit\", \"permitsticky\", \"reject\" o \"redirect\" per la classe da creare." }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_ACTION_INVALID",
					"WXDO0203E: Il tipo di azione {2} specificato per la creazione della classe di lavoro {0} per l''applicazione {1} non \u00e8 valido.  Specificare il tipo di azione \"permit\", \"permitsticky\", \"reject\" o \"redirect\" per la classe da creare." }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_ACTION_NOT_SPECIFIED",
					"WXDO0203E: Il tipo di azione non \u00e8 stato specificato per la creazione della classe di lavoro {0} per l''ODR {1}.  \u00c8 necessario specificare il tipo di azione e l''azione per creare la classe di lavoro." }, //$NON-NLS-1$ //$NON-NLS-2$

			{
					"ERROR_APPLICATION_NOT_EXIST",
					"WXDO0204E: L''applicazione specificata, {0}, non esiste. " }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_APPLICATION_DEPLOYMENT_NOT_EXIST",
					"WXDO0204E: Lo sviluppo applicazione specificato, {0}, non esiste.  Fornire uno sviluppo applicazione valido a cui permettere l''instradamento per la creazione di una classe di lavoro. " }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_TC_NOT_EXIST",
					"WXDO0204E: La classe di transazione specificata, {0}, non esiste.  Fornire una classe di transazione valida a cui permettere l''instradamento per la creazione di una classe di lavoro. " }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_GSC_NOT_EXIST",
					"WXDO0204E: Il cluster di server generici specificato, {0}, non esiste.  Fornire un cluster di server generici valido a cui permettere l''instradamento per la creazione di una classe di lavoro. " }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_NEED_PARENT",
					"WXDO0205E: Per la creazione di classi di lavoro - S necessario specificare l''applicazione o l''ODR a cui S associata la classe di lavoro. " }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_ODR_NOT_FOUND",
					"WXDO0205E: Impossibile trovare l''ODR {0} sul nodo {1}.  Fornire un ODR valido per la creazione della classe di lavoro. " }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"ERROR_VHOST_NOT_FOUND",
					"WXDO0205E: Impossibile trovare l''host virtuale {0}.  Fornire un host virtuale valido per la creazione della classe di lavoro. " }, //$NON-NLS-1$ //$NON-NLS-2$

			{	"ERROR_SYSTEM_APPLICATION_NOT_FOUND",
					"WXD00401E: L''applicazione di sistema {0} non esiste."},  //$NON-NLS-1$ $NON-NLS-2$

			{
					"CELL_CONFIG_MODIFIED",
					"La configurazione della cella \u00e8 stata modificata, verranno ricaricate le propriet\u00e0 personalizzate a livello di cella per potenziali modifiche alla configurazione delle classi di lavoro dell'applicazione in XD." }, //$NON-NLS-1$ //$NON-NLS-2$

			{
					"CONFIG_PROP_FOUND",
					"La propriet\u00e0 personalizzata \u00e8 stata individuata {0} per la configurazione delle classi di lavoro dell'applicazione in XD.  {1} verr\u00e0 impostata su \"{2}\"." }, //$NON-NLS-1$ //$NON-NLS-2$

			{ "WXDO0301I",
					"Utilizzare questi comandi per configurare le classi di lavoro della politica di instradamento" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "WXDO0302I",
					"Utilizzare questo comando per creare una classe di lavoro di politica di instradamento applicazioni" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "WXDO0303I",
					"Nome dell''applicazione a cui applicare la classe di lavoro (non qualificata dall''edizione, ossia MyApplication)." }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "WXDO0304I",
					"Nome della classe di lavoro, deve essere univoco." }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "WXDO0305I",
					"Tipo della classe di lavoro, deve essere HTTP, IIOP o SOAP" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "WXDO0306I",
					"Tipo di azione predefinito per la classe di lavoro, deve essere permit permit, permitsticky, reject o redirect" }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"WXDO0307I",
					"Azione predefinita per la classe di lavoro.  Se il tipo di azione \u00e8 permit, fornitore il nome applicazione qualificato dall''edizione a cui instradare.  Se il tipo di azione \u00e8 reject, fornire il codice di errore da restituire.  Se il tipo di azione \u00e8 redirect, fornire l''URI a cui reindirizzare." }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "WXDO0308I",
					"Nome del router on demand a cui applicare la classe di lavoro della politica di instradamento." }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "WXDO0309I",
					"Nome del nodo su cui risiede il router on demand." }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"WXDO0310I",
					"Nome della classe di transazione a cui associare la classe di lavoro.  Se non fornita, il valore predefinito sar\u00e0 Default_TC di Default_SP." }, //$NON-NLS-1$ //$NON-NLS-2$

			{ "WXDO0311I",
					"Utilizzare questi comandi per creare classi di lavoro predefinite" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "WXDO0312I",
					"Crea le classi di lavoro della politica di servizio dell''applicazione predefinita" }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"WXDO0313I",
					"Il nome della distribuzione dell''applicazione cui applicare alla classe di lavoro della politica di servizio (edizione qualificata, ovvero MyApplication-edition1.0)" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "WXDO0314I",
					"Crea le classi di lavoro della politica di instradamento dell''applicazione predefinita" }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"WXDO0315I",
					"Crea una classe di lavoro predefinita della politica di servizio del server generico predefinito" }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"WXDO0316I",
					"Crea una classe di lavoro predefinita della politica di instradamento del server generico predefinito" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "WXDO0317I",
					"Crea le classi di lavoro della politica di servizio dell''applicazione di sistema predefinita" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "WXDO0318I",
					"Crea le classi di lavoro della politica di instradamento dell''applicazione di sistema predefinita" }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"WXDO0319I",
					"Crea una classe di lavoro predefinita della politica di servizio della griglia aziendale predefinita" }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"WXDO0320I",
					"Il nome dell''applicazione cui applicare la classe di lavoro della politica di instradamento (edizione qualificata, ovvero MyApplication-edition1.0)." }, //$NON-NLS-1$ //$NON-NLS-2$

			{
					"appedition.wizardstep.cloneworkclass.label",
					"--Selezionare un'edizione dell'applicazione--" }, //$NON-NLS-1$ //$NON-NLS-2$			
			{
					"workclass.default.description",
					"Classe di lavoro predefinita.  Questa stringa non deve essere eliminata." }, };

}
