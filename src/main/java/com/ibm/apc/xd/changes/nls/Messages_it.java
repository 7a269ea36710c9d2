/*
 * Supplies the Italian text for a set of log and status messages, each keyed by a short string
 * identifier, through the standard Java ResourceBundle mechanism. The only data is one static
 * two-column table of key and message pairs, and the single method hands that table to the
 * ListResourceBundle base class, which builds its lookup map from it. Standard bundle lookup
 * selects this class for an Italian locale when the base name without the suffix is requested, and
 * keys missing here resolve through the normal parent-bundle chain.
 */
package com.ibm.apc.xd.changes.nls;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle subclass, the class must supply a public no-argument constructor so
 * ResourceBundle.getBundle can create it reflectively, and the implicit default constructor meets
 * that need. Each row of the table must be a two-element array holding a String key first and the
 * message second, because the base class reads exactly that layout. The order of rows has no
 * effect on lookup. If the same key appeared twice, the later row would replace the earlier one in
 * the map the base class builds. Values are plain String objects, so getString works on every key
 * here.
 */
public class Messages_it extends ListResourceBundle {

    public Object[][] getContents() {
        // The shared static array is returned itself, not a copy, so every call yields the same
        // object, and a change to its rows before the base class builds its lookup would change
        // what the bundle serves. A null key or a null value in any row would make the base class
        // fail while building its map. Every value begins with a message identifier and a colon,
        // and the text after it is what callers see once the placeholders are filled.
        return resources;
    }
    
    /** The resources in this bundle */
    private static final Object[][] resources =
    {
        
    {"PC_Enabled", "DCPC0001I: Application Placement Controller \u00e8 ora abilitato."},
    {"PC_AP_STATUS_COMPLETE_KEY", "DCPC0102I: Posizionamento completato."},
           
    {"PC_Disabled", "DCPC0002I: Application Placement Controller \u00e8 ora disabilitato."},
    
    {"PC_EnableErr", "DCPC0003E: Errore di abilitazione di Application Placement Controller: {0}."},
    
    {"PC_PlacementChange", "DCPC0005I: Application Placement Controller - modifica posizionamento; newPlacement={0}."},
   
    {"PC_LoopErr", "DCPC0006E: Application Placement Controller: errore non previsto: {0}."},
    
    {"PC_Config1I", "DCPC0009I: Application Placement Controller: minTimeBetweenPlacementChanges \u00e8 stato impostato su {0} min."},
    {"PC_Config2I", "DCPC0010I: Application Placement Controller: serverStateChangeTimeout \u00e8 stato impostato su {0} min."},
    {"PC_Config3I", "DCPC0011I: Application Placement Controller: approvalTimeout \u00e8 stato impostato su {0} min."},
    
    {"PC_RECOMPUTEI", "DCPC0012I: Application Placement Controller: un altro ricalcolo di posizionamento \u00e8 stato iniziato dall''utente o da un altro componente del sistema."},
    
    {"PC_BBFindErr", "DCPC0013E: Application Placement Controller: impossibile individuare Bulletin Board per {0}. Il messaggio di errore \u00e8 {1}."},
    {"PC_BBFErr", "DCPC0014E: Application Placement Controller: impossibile individuare Bulletin Board Factory."},
    {"BB_SubscribeFailed", "DCPC0015E: Application Placement Controller: impossibile registrarsi per l''argomento: cella = {0}, nodo = {1}, messaggio = {2}."},
    
    {"PC_EXCEPTION", "DCPC0016E: Application Placement Controller ha rilevato un''eccezione non prevista. Messaggio = {0}. Traccia di stack = {1}."},
    {"PC_SERVER_MM_KEY", "DCPC0017I: Application Placement Controller ha impostato il server {0} sul nodo {1} in modalit\u00e0 di manutenzione."},
    {"PC_SERVER_UNMM_KEY", "DCPC0018I: Application Placement Controller ha disattivato la modalit\u00e0 di manutenzione del server {0} sul nodo {1}."},

    {"PC_SERVER_NO_START_CONFIRMATION_KEY", "DCPC0019I: Application Placement Controller non ha ricevuto conferma per l''avvio del server {0} sul nodo {1} entro il valore di timeout dell''operazione server specificato sulla configurazione di Application Placement Controller.  Application Placement Controller non tenter\u00e0 di avviare il server finch\u00e9 non ricever\u00e0 conferma del relativo avvio riuscito, ma tenter\u00e0 di avviare altre istanze se necessario.  \u00c8 necessaria un''azione di gestione per esaminare ulteriori problemi relativi al tentativo di avvio non riuscito."},
    
    // LazyStart messages
    {"LZ_DeactivateDC", "DCPC0401I: Application Lazy Start Controller consentir\u00e0 la disattivazione delle istanze di cluster dinamico {0} se sono necessarie risorse da parte di altri cluster dinamici."},
    {"LZ_DCMinIdleTime", "DCPC0403I: Il cluster dinamico {0} pu\u00f2 essere disattivato se il tempo di inattivit\u00e0 supera i {1} min."},
    {"LZ_ActivateDC", "DCPC0400I: Application Lazy Start Controller ha rilevato un''attivit\u00e0 per il cluster dinamico {0}."},
    {"LZ_DCStateNotFound", "DCPC0402E: Lazy Start Controller non \u00e8 riuscito ad individuare ed aggiornare lo stato del cluster dinamico {0}."},
    {"LZ_DCMustBeActive", "DCPC0404I: Il cluster dinamico {0} non pu\u00f2 pi\u00f9 essere disattivato a causa di inattivit\u00e0."},
    
    // Task Management Messages

    {"PC_AP_STATUS_TIMEOUT_KEY", "DCPC0101E: Il piano di posizionamento non \u00e8 stato approvato in tempo."},
    {"PC_AP_STATUS_ABORTED_KEY", "DCPC0103E: Posizionamento interrotto."},

    {"PC_TaskSubmit_Err", "DCPC0106E: Application Placement Controller: Inoltro attivit\u00e0 al Task Controller non riuscito; errore={0}."},
    {"PC_TaskStatusSubmit_Err", "DCPC0107E: Application Placement Controller: Inoltro stato attivit\u00e0 al Task Controller non riuscito; errore={0}."},
    
    {"PC_GATE_CONNECT_SUCCESS", "DCPC0045I: Application Placement Controller \u00e8 stato collegato correttamente ad un controller remoto {0}."},
    {"PC_GATE_CONNECT_FAIL", "DCPC0046W: Application Placement Controller non \u00e8 stato collegato correttamente ad un controller remoto {0}."},

    // instance start and stop errors
    {"PC_StartInstance_Err", "DCPC0104E: Application Placement Controller: Avvio non riuscito; DynamicCluster={0}, Nodo={1}, Membro={2} errore={3}."},
    {"PC_StopInstance_Err", "DCPC0105E: Application Placement Controller: Avvio non riuscito; DynamicCluster={0}, Nodo={1}, Membro={2} errore={3}."},
    
    // no placement found for the application
    {"PC_MINPOLICYErr", "DCPC0050E: Application Placement Controller: impossibile soddisfare la politica minInstances per il cluster dinamico {0}; minInstances = {1}, allocato {2}."},
    {"PC_NOSOLUTIONErr", "DCPC0051E: Application Placement Controller: impossibile trovare una soluzione."},
    {"PC_NO_EXPLANATION", "DCPC0399W: Application Placement Controller non pu\u00f2 spiegare il motivo della modifica di collocazione. Dati aggiuntivi = {0}."},
       
    // Task Management Messages - informational messages
    {"PC_TaskApproved", "DCPC0123I: Application Placement Controller ha ricevuto l''approvazione per l''ID attivit\u00e0 {0}."},
    {"PC_TaskDenied", "DCPC0122I: Application Placement Controller ha inoltrato un''attivit\u00e0 che \u00e8 stata negata.  L''ID attivit\u00e0 \u00e8 {0}."},
    {"PC_RecomendationExpire", "DCPC0121I: Application Placement Controller ha inoltrato un''attivit\u00e0 al sottosistema di gestione attivit\u00e0 che scadr\u00e0 alle {0}.  La modalit\u00e0 operativa \u00e8 {1}.  L''ID attivit\u00e0 \u00e8 {2}."},
    {"PC_TaskExpired", "DCPC0124I: Application Placement Controller ha inoltrato un''attivit\u00e0 che \u00e8 scaduta.  L''ID attivit\u00e0 \u00e8 {0}."},
    {"PC_TaskSource", "DCPC0125I: Application Placement Controller inoltrer\u00e0 le attivit\u00e0 dal percorso attivo {0}."},
    {"PC_TaskComplete", "DCPC0126I: Application Placement Controller ha completato una modifica per l''ID attivit\u00e0 {0}.  Modifiche in sospeso restanti: {1}.  Attivit\u00e0 in sospeso restanti: {2}."},
    {"PC_TaskCompleteErr", "DCPC0127W: Application Placement Controller ha completato una modifica per l''ID attivit\u00e0 {0} con errori.  Modifiche in sospeso restanti: {1}.  Attivit\u00e0 in sospeso restanti: {2}."},

    // dynamic recomendation messages
    {"PC_ServerRecomendation", "DCPC0120I: Application Placement Controller consiglia di modificare lo stato {1} del server {0} sul nodo {2}.  La modalit\u00e0 operativa del cluster dinamico {3} \u00e8 {4}."},
    
    // Dynamic config changes
    {"PC_DCConfigChanged", "DCPC0131I: Application Placement Controller ha rilevato una modifica di configurazione per il cluster dinamico {0}.  PropertyName={1}  OldValue={2}  NewValue={3}"},
    
    // online find best            
    {"PC_FindBestNoVacancy", "DCPC0128W: \u00c8 stato richiesto ad Application Placement Controller di individuare un percorso alternativo per eseguire il server {0}, ma non \u00e8 disponibile alcun percorso sostitutivo."},
    {"PC_FindBestVacancy", "DCPC0129I: \u00c8 stato richiesto ad Application Placement Controller di individuare un percorso alternativo per eseguire il server {0} e il percorso sostitutivo disponibile \u00e8 {1}."}, 
    {"PC_FindBestNotNeeded", "DCPC0130I: \u00c8 stato richiesto ad Application Placement Controller di individuare un percorso alternativo per eseguire il server {0}, ma non \u00e8 necessario alcun percorso sostitutivo.  Il server pu\u00f2 essere arrestato o collocato in modalit\u00e0 manutenzione."},	
	
	 {"PC_RealTimeWakeUp", "DCPC0119I: Application Placement Controller \u00e8 stato attivato per consultare un evento dinamico."},
	 
	 // Contextual Messaging for analytics : APC specific
	{"PC_ChangeMinMaxPolicy",
	  "DCPC0304I: Application Placement Controller ha rilevato che questi cluster dinamici \"{0}\" non eseguono il numero di istanze cluster dinamici richiesto specificato nella configurazione.  Modificare la posizione delle istanze del cluster dinamico per assicurarsi che il numero minimo e massimo di istanze specificato sia soddisfatto. Rivedere la strategia per modificare la posizione delle istanze di cluster dinamico nel piano di azione.  La modalit\u00e0 operativa del cluster dinamico viene controllata."},
	             	      
	{"PC_ChangeMinMaxPolicyAut",
	  "DCPC0309I: Application Placement Controller ha rilevato che questi cluster dinamici \"{0}\" non eseguono il numero di istanze cluster dinamici richiesto specificato nella configurazione.  Modificare la posizione delle istanze del cluster dinamico per assicurarsi che il numero minimo e massimo di istanze specificato sia soddisfatto. Rivedere la strategia per modificare automaticamente la posizione delle istanze di cluster dinamico nel piano di azione.  La modalit\u00e0 operativa del cluster dinamico \u00e8 automatica."},

	{"PC_ChangeIsolation",
	 	 "DCPC0317I: Application Placement Controller ha rilevato che questi cluster dinamici \"{0}\" violano una politica di isolamento configurata. Rivedere la strategia per modificare la posizione delle istanze di cluster dinamico nel piano di azione.  La modalit\u00e0 operativa del cluster dinamico viene controllata."},
	    	             	      
	{"PC_ChangeIsolationAut",
	 "DCPC0318I: Application Placement Controller ha rilevato che questi cluster dinamici \"{0}\" violano una politica di isolamento configurata. Rivedere la strategia per modificare automaticamente la posizione delle istanze di cluster dinamico nel piano di azione.  La modalit\u00e0 operativa del cluster dinamico \u00e8 automatica."},
    	                
	{"PC_ChangeLazyStartStop",
	 "DCPC0315I: Application Placement Controller ha rilevato che il seguente cluster dinamico configurato per l''attivazione/disattivazione di tipo lazy deve essere attivato a causa di una recente attivit\u00e0 o inattivit\u00e0: \"{0}\".  La modalit\u00e0 operativa del cluster dinamico viene controllata."},
	    	             	      
	{"PC_ChangeLazyStartStopAut",
	 "DCPC0316I: Application Placement Controller ha rilevato che il seguente cluster dinamico configurato per l''attivazione/disattivazione di tipo lazy deve essere attivato a causa di una recente attivit\u00e0 o inattivit\u00e0: \"{0}\".  La modalit\u00e0 operativa del cluster dinamico \u00e8 automatica."},
    	    
    {"PC_ChangeGoal",
		  	        "DCPC0301I: Application Placement Controller ha rilevato che gli obiettivi della politica di servizio non sono stati (o non saranno) rispettati per queste classi di servizio: \"{0}\".  Modificare la posizione delle istanze del cluster dinamico per mantenere le prestazioni del livello di servizio desiderato. Rivedere la strategia per modificare la posizione delle istanze di cluster dinamico nel piano di azione.  La modalit\u00e0 operativa del cluster dinamico viene controllata."},
    	      
    {"PC_ChangeGoalAut",
	"DCPC0306I: Application Placement Controller ha rilevato che gli obiettivi della politica di servizio non sono stati (o non saranno) rispettati per queste classi di servizio: \"{0}\".  Modificare la posizione delle istanze del cluster dinamico per mantenere le prestazioni del livello di servizio desiderato. Rivedere la strategia per modificare automaticamente la posizione delle istanze di cluster dinamico nel piano di azione.  La modalit\u00e0 operativa del cluster dinamico \u00e8 automatica."},
    			  	    
    {"PC_ChangeBalance",
 	 	      "DCPC0302I: Application Placement Controller ha rilevato uno squilibrio nelle prestazioni del livello di servizio fra le classi di servizio. Modificare la posizione delle istanze del cluster dinamico per equilibrare le prestazioni del livello di servizio tra le classi di servizio che richiedono risorse aggiuntive: \"{1}\", e quelle che possono risparmiare risorse:  \"{0}\". Rivedere la strategia per modificare la posizione delle istanze di cluster dinamico nel piano di azione.  La modalit\u00e0 operativa del cluster dinamico viene controllata."},
     	      
    {"PC_ChangeBalanceAut",
		  	     "DCPC0307I: Application Placement Controller ha rilevato uno squilibrio nelle prestazioni del livello di servizio fra le classi di servizio. Modificare la posizione delle istanze del cluster dinamico per equilibrare le prestazioni del livello di servizio tra le classi di servizio che richiedono risorse aggiuntive: \"{1}\", e quelle che possono risparmiare risorse:  \"{0}\". Rivedere la strategia per modificare automaticamente la posizione delle istanze di cluster dinamico nel piano di azione.  La modalit\u00e0 operativa del cluster dinamico \u00e8 automatica."},
    

    {"PC_ChangeCapacity",
   	          "DCPC0303I: Application Placement Controller ha rilevato che possono essere allocate risorse aggiuntive a queste classi di servizio: \"{0}\". Sebbene nessuna delle classi di servizio sembra possa venir meno agli obiettivi della politica di servizio, il posizionamento delle istanze di cluster dinamico pu\u00f2 essere modificato al fine di migliorare le prestazioni del livello di servizio. Rivedere la strategia per modificare la posizione delle istanze di cluster dinamico nel piano di azione.  La modalit\u00e0 operativa del cluster dinamico viene controllata."},
    	         
    {"PC_ChangeCapacityAut",
		  	       "DCPC0308I: Application Placement Controller ha rilevato che possono essere allocate risorse aggiuntive a queste classi di servizio: \"{0}\". Sebbene nessuna delle classi di servizio sembra possa venir meno agli obiettivi della politica di servizio, il posizionamento delle istanze di cluster dinamico pu\u00f2 essere modificato al fine di migliorare le prestazioni del livello di servizio.  Rivedere la strategia per modificare automaticamente la posizione delle istanze di cluster dinamico nel piano di azione.  La modalit\u00e0 operativa del cluster dinamico \u00e8 automatica."},
	        			       	    
    {"PC_ChangeNodeUtilization",
   	          "DCPC0305I: Application Placement Controller ha rilevato che i valori di utilizzo della CPU superano le soglie specificate nei nodi: \"{0}\".  Modificare la posizione delle istanze del cluster dinamico per trasferire il carico di lavoro su altri nodi. Rivedere la strategia per modificare la posizione delle istanze di cluster dinamico nel piano di azione.  La modalit\u00e0 operativa del cluster dinamico viene controllata."},
     	      
    {"PC_ChangeNodeUtilizationAut",
		  	           "DCPC0310I: Application Placement Controller ha rilevato che i valori di utilizzo della CPU superano le soglie specificate nei nodi: \"{0}\".  Modificare la posizione delle istanze del cluster dinamico per trasferire il carico di lavoro su altri nodi. Rivedere la strategia per modificare automaticamente la posizione delle istanze di cluster dinamico nel piano di azione.  La modalit\u00e0 operativa del cluster dinamico \u00e8 automatica."},
    		        	    
    {"PC_ChangeNodeMemory",
 	 	          "DCPC0311I: Application Placement Controller ha rilevato che i valori di utilizzo della memoria superano le soglie sui nodi: \"{0}\".  Modificare la posizione delle istanze di cluster dinamico per equilibrare l''utilizzo della memoria tra  i nodi. Rivedere la strategia per modificare la posizione delle istanze di cluster dinamico nel piano di azione.  La modalit\u00e0 operativa del cluster dinamico viene controllata."},
     	      
    {"PC_ChangeNodeMemoryAut",
		  	          "DCPC0312I: Application Placement Controller ha rilevato che i valori di utilizzo della memoria superano le soglie sui nodi: \"{0}\".  Modificare la posizione delle istanze di cluster dinamico per equilibrare l''utilizzo della memoria tra  i nodi. Rivedere la strategia per modificare automaticamente la posizione delle istanze di cluster dinamico nel piano di azione.  La modalit\u00e0 operativa del cluster dinamico \u00e8 automatica."},
    
    {"PC_ChangePerf",
		  	        "DCPC0321I: Application Placement Controller ha rilevato che \u00e8 possibile migliorare le prestazioni del sistema tramite una riassegnazione delle istanze di cluster dinamico. Rivedere la strategia per modificare la posizione delle istanze di cluster dinamico nel piano di azione.  La modalit\u00e0 operativa del cluster dinamico viene controllata."},
     	        
    {"PC_ChangePerfAut",
 	 	      "DCPC0322I: Application Placement Controller ha rilevato che \u00e8 possibile migliorare le prestazioni del sistema tramite una riassegnazione delle istanze di cluster dinamico. Rivedere la strategia per modificare automaticamente la posizione delle istanze di cluster dinamico nel piano di azione.  La modalit\u00e0 operativa del cluster dinamico \u00e8 automatica."},
               
    {"PC_ChangeMaxAbove",
	          "DCPC0323I: Application Placement Controller ha rilevato che questi cluster dinamici \"{0}\" violano le limitazioni associate alla collocazione di lavori di lunga esecuzione e carichi di lavoro transazionali. Rivedere la strategia per modificare la posizione delle istanze di cluster dinamico nel piano di azione.  La modalit\u00e0 operativa del cluster dinamico viene controllata."},
	        
	{"PC_ChangeMaxAboveAut",
	          "DCPC0324I: Application Placement Controller ha rilevato che questi cluster dinamici \"{0}\" violano le limitazioni associate alla collocazione di lavori di lunga esecuzione e carichi di lavoro transazionali. Rivedere la strategia per modificare automaticamente la posizione delle istanze di cluster dinamico nel piano di azione.  La modalit\u00e0 operativa del cluster dinamico \u00e8 automatica."},
	
	{"PC_ChangeLazyStart",
	          "DCPC0325I: Application Placement Controller ha rilevato che il seguente cluster dinamico configurato per l''attivazione di tipo lazy deve essere attivato a causa di una recente attivit\u00e0: \"{0}\".  La modalit\u00e0 operativa del cluster dinamico viene controllata."},
	        
	{"PC_ChangeLazyStartAut",
	          "DCPC0326I: Application Placement Controller ha rilevato che il seguente cluster dinamico configurato per l''attivazione di tipo lazy deve essere attivato a causa di una recente attivit\u00e0: \"{0}\".  La modalit\u00e0 operativa del cluster dinamico \u00e8 automatica."},       
	        
	{"PC_ChangeLazyStop",
	          "DCPC0327I: Application Placement Controller ha rilevato che il seguente cluster dinamico configurato per l''attivazione di tipo lazy deve essere attivato a causa di recenti esaurimenti di risorse: \"{0}\".  La modalit\u00e0 operativa del cluster dinamico viene controllata."},
	        
	{"PC_ChangeLazyStopAut",
	          "DCPC0328I: Application Placement Controller ha rilevato che il seguente cluster dinamico configurato per l''attivazione di tipo lazy deve essere attivato a causa di recenti esaurimenti di risorse: \"{0}\".  La modalit\u00e0 operativa del cluster dinamico \u00e8 automatica."},  
	        
	{"PC_ChangeIdleStop",
	          "DCPC0329I: Application Placement Controller ha rilevato che il seguente cluster dinamico configurato per l''arresto di tipo idle deve essere attivato: \"{0}\".  La modalit\u00e0 operativa del cluster dinamico viene controllata."},
	        
	{"PC_ChangeIdleStopAut",
	          "DCPC0330I: Application Placement Controller ha rilevato che il seguente cluster dinamico configurato per l''arresto di tipo idle deve essere attivato: \"{0}\".  La modalit\u00e0 operativa del cluster dinamico \u00e8 automatica."},  
	    
	 {"PC_PLACEMAP_DUMP", "DCPC0331I: Application Placement Controller {0} \u00e8 {1}"},    
	 
	 {"PC_DCChangeCommanCall", "DCPC0132I: Application Placement Controller ha immesso il comando {0} per l''ID attivit\u00e0 {1} sul server {2} che scadr\u00e0 alle {3}. "},
	 {"PC_DCChangeCommanReturn", "DCPC0133I: Application Placement Controller ha ricevuto lo stato per il comando {0} per l''ID attivit\u00e0 {1} sul server {2}. Esito positivo = {3}"},
	 
	 {"APC_UP", "DCPC0500I: Application Placement Controller per Extended Deployment \u00e8 operativo"},
	 {"APC_CoreDump", "DCPC0501I: La serie completa dello stato per un Application Placement Controller valido \u00e8: {0}"},
	 {"APC_CoreDumpErr", "DCPC0502E: La serie completa degli stati di un Application Placement Controller non valido \u00e8: {0}"}
  
       
    };

}
