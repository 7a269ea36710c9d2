/*
 * Supplies German text for the application placement controller's log, health-check and task
 * messages as a Java resource bundle. A fixed table maps each String key to a message that starts
 * with a message id such as DCPC0001I and may contain numbered placeholders such as {0}. The
 * standard ResourceBundle lookup chooses this class for a German locale because of its _de suffix
 * on the Messages base name in this package. It calls getContents to load the table and then
 * answers getString by key. The only data is the static table built when the class loads, and
 * nothing here changes it afterwards.
 */
package com.ibm.apc.xd.changes.nls;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle calls getContents on first lookup and copies the rows into its own hash
 * lookup, so row order has no effect on lookup. For example, the DCPC0051E row placed before
 * DCPC0050E is found just as quickly. Each row must be exactly a String key followed by its value,
 * and a null key or value makes the library throw NullPointerException while loading. If a key is
 * found neither here nor in a parent bundle on the getBundle chain, getString throws
 * MissingResourceException.
 */
public class Messages_de extends ListResourceBundle {

	/**
	 * Returns the parameter array.
	 */
	public Object[][] getContents() {
		// Returns the static array itself rather than a copy, so every bundle instance of this
		// class reads the same shared rows. The library reads it while building its lookup, so the
		// table must be fully initialised before the first lookup. That always holds because it is
		// a static final field set when the class loads.
		return resources;
	}
    
	private static final Object[][] resources = {
	    
	    //
	    // Place Controller Messages
	    //
	    { "PC_Enabled", "DCPC0001I: Der Controller f\u00fcr die Verteilung von Anwendungen ist jetzt aktiviert." },
	    { "PC_Disabled", "DCPC0002I: Der Controller f\u00fcr die Verteilung von Anwendungen ist jetzt inaktiviert." },
	    { "PC_EnableErr", "DCPC0003E: Fehler beim Aktivieren des Controllers f\u00fcr die Verteilung von Anwendungen: {0}" },
	    { "PC_LoopErr", "DCPC0006E: Controller f\u00fcr die Verteilung von Anwendungen: unerwarteter Fehler: {0}" },
	    { "PC_BBFindErr", "DCPC0013E: Controller f\u00fcr die Verteilung von Anwendungen: Bulletin-Board f\u00fcr {0} nicht gefunden. Fehlernachricht: {1}" },
	    { "PC_BBFErr", "DCPC0014E: Controller f\u00fcr die Verteilung von Anwendungen: Bulletin-Board-Factory nicht gefunden." },
	    { "BB_SubscribeFailed", "DCPC0015E: Controller f\u00fcr die Verteilung von Anwendungen: Topic konnte nicht subskribiert werden: Zelle = {0}, Knoten = {1}, Nachricht = {2}." },
	    { "PC_SERVER_MM_KEY", "DCPC0017I: Der Controller f\u00fcr die Verteilung von Anwendungen hat den Server {0} auf dem Knoten {1} in den Wartungsmodus versetzt." },
	    { "PC_SERVER_UNMM_KEY", "DCPC0018I: Der Controller f\u00fcr die Verteilung von Anwendungen hat den Wartungsmodus f\u00fcr den Server {0} auf dem Knoten {1} aufgehoben." },
	    { "PC_SERVER_NO_START_CONFIRMATION_KEY", "DCPC0019I: Der Controller f\u00fcr die Verteilung von Anwendungen hat innerhalb des in der Konfiguration des Controllers f\u00fcr die Verteilung von Anwendungen festgelegten Zeitlimits f\u00fcr Serveroperationen keine Best\u00e4tigung \u00fcber den Start des Servers {0} auf dem Knoten {1} empfangen. Der Controller f\u00fcr die Verteilung von Anwendungen versucht erst dann, den Server zu starten, wenn er eine Best\u00e4tigung \u00fcber den erfolgreichen Start empf\u00e4ngt. Er versucht jedoch, weitere Instanzen zu starten, falls dies erforderlich ist. Es ist eine Verwaltungsaktion erforderlich, um alle Probleme im Zusammenhang mit dem fehlgeschlagenen Start zu untersuchen." },
	    { "PC_GATE_CONNECT_SUCCESS", "DCPC0045I: Der Controller f\u00fcr die Verteilung von Anwendungen hat die Verbindung zum fernen Controller {0} erfolgreich hergestellt." },
	    { "PC_GATE_CONNECT_FAIL", "DCPC0046W: Der Controller f\u00fcr die Verteilung von Anwendungen konnte die Verbindung zum fernen Controller {0} nicht erfolgreich herstellen." },
	    { "PC_NOSOLUTIONErr", "DCPC0051E: Controller f\u00fcr die Verteilung von Anwendungen: Keine L\u00f6sung m\u00f6glich." },
	    { "PC_MINPOLICYErr", "DCPC0050E: Der Controller f\u00fcr die Verteilung von Anwendungen kann die minInstances-Richtlinie f\u00fcr den dynamischen Cluster {0} nicht erf\u00fcllen. minInstances = {1}, zugeordnet {2}." },
	    { "PC_RECOMPUTEI", "DCPC0012I: Controller f\u00fcr die Verteilung von Anwendungen: Es wurde zus\u00e4tzliche Neuberechnung der Verteilung von einem Benutzer oder einer anderen Systemkomponente eingeleitet." },
	    { "PC_Config1I", "DCPC0009I: Controller f\u00fcr die Verteilung von Anwendungen: minTimeBetweenPlacementChanges wurde auf {0} Minuten eingestellt." },
	    { "PC_Config2I", "DCPC0010I: Controller f\u00fcr die Verteilung von Anwendungen: serverStateChangeTimeout wurde auf {0} Minuten eingestellt." },
	    { "PC_Config3I", "DCPC0011I: Controller f\u00fcr die Verteilung von Anwendungen: approvalTimeout wurde auf {0} Minuten eingestellt." },
	    { "LZ_ActivateDC", "DCPC0400I: Der Controller f\u00fcr den verz\u00f6gerten Start von Anwendungen hat eine Aktivit\u00e4t f\u00fcr den dynamischen Cluster {0} festgestellt." },
	    { "LZ_DeactivateDC", "DCPC0401I: Der Controller f\u00fcr den verz\u00f6gerten Start von Anwendungen l\u00e4sst die Inaktivierung von Instanzen des dynamischen Clusters {0} zu, wenn Ressourcen von anderen dynamischen Clustern ben\u00f6tigt werden." },
	    { "LZ_DCStateNotFound", "DCPC0402E: Der Controller f\u00fcr den verz\u00f6gerten Start von Anwendungen konnte den Status des dynamischen Clusters {0} nicht bestimmen und aktualisieren." },
	    { "LZ_DCMinIdleTime", "DCPC0403I: Der dynamische Cluster {0} kann nach einer Leerlaufzeit von mehr als {1} Minuten inaktiviert werden." },
	    { "LZ_DCMustBeActive", "DCPC0404I: Der dynamische Cluster {0} kann aufgrund von Inaktivit\u00e4t nicht mehr inaktiviert werden." },
 	    { "PC_PlacementChange", "DCPC0005I: Controller f\u00fcr die Verteilung von Anwendungen - Verteilungs\u00e4nderung; newPlacement={0}." },	
	    
	    //
	    // Health Check Messages
	    //
	    { "APC_UP", "DCPC0500I: Der Controller f\u00fcr die Verteilung von Anwendungen f\u00fcr Extended Deployment ist betriebsbereit." },	    
	    { "APC_CoreDump", "DCPC0501I: Der vollst\u00e4ndige Statussatz f\u00fcr einen vitalen Controller f\u00fcr die Verteilung von Anwendungen ist wie folgt: {0}" },		    
	    { "APC_CoreDumpErr", "DCPC0502E: Der vollst\u00e4ndige Statussatz f\u00fcr einen nicht vitalen Controller f\u00fcr die Verteilung von Anwendungen ist wie folgt: {0}" },		    
	    
	    //
	    // General Common Messages
	    //
	    { "PC_EXCEPTION", "DCPC0016E: Der Controller f\u00fcr die Verteilung von Anwendungen hat eine unerwartete Ausnahme abgefangen. Nachricht = {0}. Stack-Trace: {1}" },	        
	    { "PC_NO_EXPLANATION", "DCPC0399W: Der Controller f\u00fcr die Verteilung von Anwendungen kann den Grund f\u00fcr die Verteilungs\u00e4nderung nicht erkl\u00e4ren. Weitere Daten: {0}." },		
	    { "PC_AP_STATUS_COMPLETE_KEY", "DCPC0102I: Verteilung abgeschlossen." },
	    { "PC_AP_STATUS_ABORTED_KEY", "DCPC0103E: Verteilung abgebrochen." },
	    { "PC_AP_STATUS_TIMEOUT_KEY", "DCPC0101E: Der Verteilungsplan wurde nicht rechtzeitig genehmigt." },	
	    { "PC_TaskSubmit_Err", "DCPC0106E: Der Controller f\u00fcr die Verteilung von Anwendungen konnte die Task nicht an den Task-Controller \u00fcbergeben. Fehler: {0}" },	        
	    { "PC_TaskStatusSubmit_Err", "DCPC0107E: Der Controller f\u00fcr die Verteilung von Anwendungen konnte den Task-Status nicht an den Task-Controller \u00fcbergeben. Fehler: {0}" },	    
	    { "PC_StartInstance_Err", "DCPC0104E: Controller f\u00fcr die Verteilung von Anwendungen: Fehler beim Starten: Dynamischer Cluster = {0}, Knoten = {1}, Member = {2} Fehler = {3}." },
	    { "PC_StopInstance_Err", "DCPC0105E: Controller f\u00fcr die Verteilung von Anwendungen: Fehler beim Starten: Dynamischer Cluster = {0}, Knoten = {1}, Member = {2} Fehler = {3}." },	
	    
	    //
	    // Task and Dynamic Cluster Messages
	    // 
	    { "PC_TaskDenied", "DCPC0122I: Der Controller f\u00fcr die Verteilung von Anwendungen hat eine Task \u00fcbergeben, die zur\u00fcckgewiesen wurde. Die Task-ID ist {0}." },
	    { "PC_DCChangeCommanCall", "DCPC0132I: Der Controller f\u00fcr die Verteilung von Anwendungen hat den Befehl {0} f\u00fcr die Task-ID {1} auf dem Server {2} abgesetzt, die um {3} abl\u00e4uft. " },
	    { "PC_DCChangeCommanReturn", "DCPC0133I: Der Controller f\u00fcr die Verteilung von Anwendungen hat den Status f\u00fcr den Befehl {0} f\u00fcr die Task-ID {1} auf dem Server {2} empfangen. success={3}" },
	    { "PC_DCConfigChanged", "DCPC0131I: Der Controller f\u00fcr die Verteilung von Anwendungen hat eine Konfigurations\u00e4nderung f\u00fcr den dynamischen Cluster {0} gefunden. PropertyName={1}  OldValue={2}  NewValue={3}" },
	    { "PC_FindBestNoVacancy", "DCPC0128W: Der Controller f\u00fcr die Verteilung von Anwendungen wurde aufgefordert, eine alternative Position f\u00fcr die Ausf\u00fchrung von Server {0} zu finden, aber es ist keine Ersatzposition verf\u00fcgbar." },
	    { "PC_FindBestNotNeeded", "DCPC0130I: Der Controller f\u00fcr die Verteilung von Anwendungen wurde aufgefordert, eine alternative Position f\u00fcr die Ausf\u00fchrung von Server {0} zu finden, aber es ist keine Ersatzposition erforderlich. Der Server kann gestoppt oder in den Wartungsmodus versetzt werden." },
	    { "PC_FindBestVacancy", "DCPC0129I: Der Controller f\u00fcr die Verteilung von Anwendungen wurde aufgefordert, eine alternative Position f\u00fcr die Ausf\u00fchrung von Server {0} zu finden. Die verf\u00fcgbare Ersatzposition ist {1}." },
            
        	// Allocation Strategy
        	{"PC_ChangeAllocation", "DCPC0319I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass Instanzen des dynamischen Clusters \"{0}\" auf einem Knoten nicht ordnungsgem\u00e4\u00df ausgef\u00fchrt werden. \u00dcberpr\u00fcfen Sie die Strategie f\u00fcr das \u00c4ndern der Verteilung dynamischer Clusterinstanzen im Aktionsplan. Der dynamische Cluster hat den Betriebsmodus Kontrolliert." },
	        {"PC_ChangeAllocationAut", "DCPC0320I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass Instanzen des dynamischen Clusters \"{0}\" auf einem Knoten nicht ordnungsgem\u00e4\u00df ausgef\u00fchrt werden. \u00dcberpr\u00fcfen Sie die Strategie f\u00fcr das automatische \u00c4ndern der Verteilung dynamischer Clusterinstanzen im Aktionsplan. Der dynamische Cluster hat den Betriebsmodus Automatisch." },

		//Balance Strategy
		{"PC_ChangeBalance", "DCPC0302I: Der Controller f\u00fcr die Verteilung von Anwendungen hat ein Ungleichgewicht bez\u00fcglich der Leistung f\u00fcr das Serviceziel bei den Serviceklassen festgestellt. \u00c4ndern Sie die Verteilung der dynamischen Clusterinstanzen, um eine ausgewogene Leistung f\u00fcr die Serviceklassen, die zus\u00e4tzliche Ressourcen ben\u00f6tigen (\"{1}\"), und die Klassen, die Ressourcen er\u00fcbrigen k\u00f6nnen (\"{0}\") zu erreichen. \u00dcberpr\u00fcfen Sie die Strategie f\u00fcr das \u00c4ndern der Verteilung dynamischer Clusterinstanzen im Aktionsplan. Der dynamische Cluster hat den Betriebsmodus Kontrolliert." },
		{"PC_ChangeBalanceAut", "DCPC0307I: Der Controller f\u00fcr die Verteilung von Anwendungen hat ein Ungleichgewicht bez\u00fcglich der Leistung f\u00fcr das Serviceziel bei den Serviceklassen festgestellt. \u00c4ndern Sie die Verteilung der dynamischen Clusterinstanzen, um eine ausgewogene Leistung f\u00fcr die Serviceklassen, die zus\u00e4tzliche Ressourcen ben\u00f6tigen (\"{1}\"), und die Klassen, die Ressourcen er\u00fcbrigen k\u00f6nnen (\"{0}\") zu erreichen. \u00dcberpr\u00fcfen Sie die Strategie f\u00fcr das automatische \u00c4ndern der Verteilung dynamischer Clusterinstanzen im Aktionsplan. Der dynamische Cluster hat den Betriebsmodus Automatisch." },
		
		//Capacity Strategy
		{"PC_ChangeCapacity", "DCPC0303I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass den folgenden Serviceklassen zus\u00e4tzliche Ressourcen zugeordnet werden k\u00f6nnen: \"{0}\". Obwohl keine der Serviceklassen im Verdacht steht, gegen die Ziele der Servicerichtlinie zu versto\u00dfen, kann die Verteilung der dynamischen Cluster-Instanzen ge\u00e4ndert werden, um die Leistung auf Serviceebene zu verbessern. \u00dcberpr\u00fcfen Sie die Strategie f\u00fcr das \u00c4ndern der Verteilung dynamischer Clusterinstanzen im Aktionsplan. Der dynamische Cluster hat den Betriebsmodus Kontrolliert." },
		{"PC_ChangeCapacityAut", "DCPC0308I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass den folgenden Serviceklassen zus\u00e4tzliche Ressourcen zugeordnet werden k\u00f6nnen: \"{0}\". Obwohl keine der Serviceklassen im Verdacht steht, gegen die Ziele der Servicerichtlinie zu versto\u00dfen, kann die Verteilung der dynamischen Cluster-Instanzen ge\u00e4ndert werden, um die Leistung auf Serviceebene zu verbessern. \u00dcberpr\u00fcfen Sie die Strategie f\u00fcr das automatische \u00c4ndern der Verteilung dynamischer Clusterinstanzen im Aktionsplan. Der dynamische Cluster hat den Betriebsmodus Automatisch." },
		
		//Goal Fulfillment Strategy
		{"PC_ChangeGoal", "DCPC0301I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass ein Versto\u00df gegen die Ziele der Servicerichtlinie bei den folgenden Serviceklassen stattgefunden hat bzw. unmittelbar bevorsteht: \"{0}\". \u00c4ndern Sie die Verteilung der Instanzen des dynamischen Clusters, um die gew\u00fcnschte Leistung f\u00fcr das Serviceziel aufrecht zu erhalten. \u00dcberpr\u00fcfen Sie die Strategie f\u00fcr das \u00c4ndern der Verteilung dynamischer Clusterinstanzen im Aktionsplan. Der dynamische Cluster hat den Betriebsmodus Kontrolliert." },
		{"PC_ChangeGoalAut", "DCPC0306I: Der Controller f\u00fcr die Verteilung von Anwendungen hat einen Versto\u00df gegen die in der Servicerichtlinie definierten Ziele durch die folgenden Serviceklassen festgestellt: \"{0}\". \u00c4ndern Sie die Verteilung der Instanzen des dynamischen Clusters, um die gew\u00fcnschte Leistung f\u00fcr das Serviceziel aufrecht zu erhalten. \u00dcberpr\u00fcfen Sie die Strategie f\u00fcr das automatische \u00c4ndern der Verteilung dynamischer Clusterinstanzen im Aktionsplan. Der dynamische Cluster hat den Betriebsmodus Automatisch." },
		
		//Idle Stop Strategy
		{"PC_ChangeIdleStop", "DCPC0329I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass Ma\u00dfnahmen f\u00fcr den folgenden dynamischen Cluster, der f\u00fcr einen Stopp wegen Inaktivit\u00e4t konfiguriert ist, ergriffen werden m\u00fcssen: \"{0}\".  Der dynamische Cluster hat den Betriebsmodus Kontrolliert." },
		{"PC_ChangeIdleStopAut", "DCPC0330I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass Ma\u00dfnahmen f\u00fcr den folgenden dynamischen Cluster, der f\u00fcr einen Stopp wegen Inaktivit\u00e4t konfiguriert ist, ergriffen werden m\u00fcssen: \"{0}\".  Der dynamische Cluster hat den Betriebsmodus Automatisch." },
		
		//Isolation Strategy
		{"PC_ChangeIsolation", "DCPC0317I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass die dynamischen Cluster \"{0}\" gegen eine konfigurierte Isolationsrichtlinie versto\u00dfen. \u00dcberpr\u00fcfen Sie die Strategie f\u00fcr das \u00c4ndern der Verteilung dynamischer Clusterinstanzen im Aktionsplan. Der dynamische Cluster hat den Betriebsmodus Kontrolliert." },
		{"PC_ChangeIsolationAut", "DCPC0318I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass die dynamischen Cluster \"{0}\" gegen eine konfigurierte Isolationsrichtlinie versto\u00dfen. \u00dcberpr\u00fcfen Sie die Strategie f\u00fcr das automatische \u00c4ndern der Verteilung dynamischer Clusterinstanzen im Aktionsplan. Der dynamische Cluster hat den Betriebsmodus Automatisch." },
	
		
		//Lazy Start Strategy
		{"PC_ChangeLazyStart", "DCPC0325I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass wegen der letzten Aktivit\u00e4t Ma\u00dfnahmen f\u00fcr den folgenden f\u00fcr verz\u00f6gerte Aktivierung konfigurierten dynamischen Cluster ergriffen werden m\u00fcssen: \"{0}\".  Der dynamische Cluster hat den Betriebsmodus Kontrolliert." },
		{"PC_ChangeLazyStartAut", "DCPC0326I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass wegen der letzten Aktivit\u00e4t Ma\u00dfnahmen f\u00fcr den folgenden f\u00fcr verz\u00f6gerte Aktivierung konfigurierten dynamischen Cluster ergriffen werden m\u00fcssen: \"{0}\". Der dynamische Cluster hat den Betriebsmodus Automatisch." },
		{"PC_ChangeLazyStartStop", "DCPC0315I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass aufgrund der letzten Aktivit\u00e4ts- bzw. Inaktivit\u00e4tsinformationen eine Aktion f\u00fcr den folgenden dynamischen Cluster, der f\u00fcr eine verz\u00f6gerte Aktivierung/Inaktivierung konfiguriert ist, ausgef\u00fchrt werden muss: \"{0}\". Der dynamische Cluster hat den Betriebsmodus Kontrolliert." },
		{"PC_ChangeLazyStartStopAut", "DCPC0316I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass aufgrund der letzten Aktivit\u00e4ts- bzw. Inaktivit\u00e4tsinformationen eine Aktion f\u00fcr den folgenden dynamischen Cluster, der f\u00fcr eine verz\u00f6gerte Aktivierung/Inaktivierung konfiguriert ist, ausgef\u00fchrt werden muss: \"{0}\". Der dynamische Cluster hat den Betriebsmodus Automatisch." },
		{"PC_ChangeLazyStop", "DCPC0327I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass aufgrund der Ressourcenknappheit in der letzten Zeit Ma\u00dfnahmen f\u00fcr den folgenden f\u00fcr verz\u00f6gerte Aktivierung konfigurierten dynamischen Cluster ergriffen werden m\u00fcssen: \"{0}\".  Der dynamische Cluster hat den Betriebsmodus Kontrolliert." },
		{"PC_ChangeLazyStopAut", "DCPC0328I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass aufgrund der Ressourcenknappheit in der letzten Zeit Ma\u00dfnahmen f\u00fcr den folgenden f\u00fcr verz\u00f6gerte Aktivierung konfigurierten dynamischen Cluster ergriffen werden m\u00fcssen: \"{0}\".  Der dynamische Cluster hat den Betriebsmodus Automatisch." },
		
		//Max Above Strategy
		{"PC_ChangeMaxAbove", "DCPC0323I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass die dynamischen Cluster \"{0}\" gegen Einschr\u00e4nkungen bei der Kollokation von Jobs mit langer Laufzeit und transaktionsorientierten Workloads versto\u00dfen. \u00dcberpr\u00fcfen Sie die Strategie f\u00fcr das \u00c4ndern der Verteilung dynamischer Clusterinstanzen im Aktionsplan. Der dynamische Cluster hat den Betriebsmodus Kontrolliert." },
		{"PC_ChangeMaxAboveAut", "DCPC0324I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass die dynamischen Cluster \"{0}\" gegen Einschr\u00e4nkungen bei der Kollokation von Jobs mit langer Laufzeit und transaktionsorientierten Workloads versto\u00dfen. \u00dcberpr\u00fcfen Sie die Strategie f\u00fcr das automatische \u00c4ndern der Verteilung dynamischer Clusterinstanzen im Aktionsplan. Der dynamische Cluster hat den Betriebsmodus Automatisch." },
		
		//Minimum / Maximum Number of Instances Strategy
		{"PC_ChangeMinMaxPolicy", "DCPC0304I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass die dynamischen Cluster \"{0}\" nicht die erforderliche Anzahl von Instanzen ausf\u00fchren, die in der Konfiguration definiert ist. \u00c4ndern Sie die Verteilung der dynamischen Clusterinstanzen, um sicherzustellen, dass die Vorgaben f\u00fcr Mindest- und Maximalanzahl der Instanzen erf\u00fcllt sind. \u00dcberpr\u00fcfen Sie die Strategie f\u00fcr das \u00c4ndern der Verteilung dynamischer Clusterinstanzen im Aktionsplan. Der dynamische Cluster hat den Betriebsmodus Kontrolliert." },
		{"PC_ChangeMinMaxPolicyAut", "DCPC0309I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass die dynamischen Cluster \"{0}\" nicht die erforderliche Anzahl von Instanzen ausf\u00fchren, die in der Konfiguration definiert ist. \u00c4ndern Sie die Verteilung der dynamischen Clusterinstanzen, um sicherzustellen, dass die Vorgaben f\u00fcr Mindest- und Maximalanzahl der Instanzen erf\u00fcllt sind. \u00dcberpr\u00fcfen Sie die Strategie f\u00fcr das automatische \u00c4ndern der Verteilung dynamischer Clusterinstanzen im Aktionsplan. Der dynamische Cluster hat den Betriebsmodus Automatisch." },
		
				
		//Node Memory Utilization Strategy
		{"PC_ChangeNodeMemory", "DCPC0311I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass die Werte f\u00fcr die Speicherbelegung auf den folgenden Knoten die Schwellenwerte \u00fcberschreiten: \"{0}\". \u00c4ndern Sie die Verteilung dynamischer Clusterinstanzen, um die Speicherbelegung auf den Knoten auszugleichen. \u00dcberpr\u00fcfen Sie die Strategie f\u00fcr das \u00c4ndern der Verteilung dynamischer Clusterinstanzen im Aktionsplan. Der dynamische Cluster hat den Betriebsmodus Kontrolliert." },
		{"PC_ChangeNodeMemoryAut", "DCPC0312I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass die Speicherauslastungswerte auf den folgenden Knoten \u00fcber den Schwellenwerten liegen: \"{0}\". \u00c4ndern Sie die Verteilung dynamischer Clusterinstanzen, um die Speicherbelegung auf den Knoten auszugleichen. \u00dcberpr\u00fcfen Sie die Strategie f\u00fcr das automatische \u00c4ndern der Verteilung dynamischer Clusterinstanzen im Aktionsplan. Der dynamische Cluster hat den Betriebsmodus Automatisch." },
		
		//Node CPU Utilization Strategy 
		{"PC_ChangeNodeUtilization", "DCPC0305I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass die Werte f\u00fcr die CPU-Auslastung die f\u00fcr die folgenden Knoten definierten Grenzwerte \u00fcberschreiten: \"{0}\". \u00c4ndern Sie die Verteilung der dynamischen Clusterinstanzen, um die Arbeitslast auf andere Knoten zu \u00fcbertragen. \u00dcberpr\u00fcfen Sie die Strategie f\u00fcr das \u00c4ndern der Verteilung dynamischer Clusterinstanzen im Aktionsplan. Der dynamische Cluster hat den Betriebsmodus Kontrolliert." },
		{"PC_ChangeNodeUtilizationAut", "DCPC0310I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass die Werte f\u00fcr die CPU-Auslastung die f\u00fcr die folgenden Knoten definierten Grenzwerte \u00fcberschreiten: \"{0}\". \u00c4ndern Sie die Verteilung der dynamischen Clusterinstanzen, um die Arbeitslast auf andere Knoten zu \u00fcbertragen. \u00dcberpr\u00fcfen Sie die Strategie f\u00fcr das automatische \u00c4ndern der Verteilung dynamischer Clusterinstanzen im Aktionsplan. Der dynamische Cluster hat den Betriebsmodus Automatisch." },
				
		//Performance Based Strategy
		{"PC_ChangePerf", "DCPC0321I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass die Systemleistung durch eine Neuzuordnung dynamischer Clusterinstanzen verbessert werden kann. \u00dcberpr\u00fcfen Sie die Strategie f\u00fcr das \u00c4ndern der Verteilung dynamischer Clusterinstanzen im Aktionsplan. Der dynamische Cluster hat den Betriebsmodus Kontrolliert." },
		{"PC_ChangePerfAut", "DCPC0322I: Der Controller f\u00fcr die Verteilung von Anwendungen hat festgestellt, dass die Systemleistung durch eine Neuzuordnung dynamischer Clusterinstanzen verbessert werden kann. \u00dcberpr\u00fcfen Sie die Strategie f\u00fcr das automatische \u00c4ndern der Verteilung dynamischer Clusterinstanzen im Aktionsplan. Der dynamische Cluster hat den Betriebsmodus Automatisch." },
        	
		{"PC_RealTimeWakeUp", "DCPC0119I: Der Controller f\u00fcr die Verteilung von Anwendungen wurde zur \u00dcberpr\u00fcfung eines dynamischen Ereignisses aktiviert."	},		
		{"PC_ServerRecomendation", "DCPC0120I: Der Controller f\u00fcr die Verteilung von Anwendungen empfiehlt eine \u00c4nderung des Status von Server {0} in {1} auf Knoten {2}.  Der dynamische Cluster {3} hat den Betriebsmodus {4}."	},
		{"PC_RecomendationExpire", "DCPC0121I: Der Controller f\u00fcr die Verteilung von Anwendungen hat eine Task an das Subsystem Task-Verwaltung \u00fcbergeben, die um {0} abl\u00e4uft. Der Betriebsmodus ist {1}. Die Task-ID ist {2}."	},
		{"PC_TaskApproved", "DCPC0123I: Der Controller f\u00fcr die Verteilung von Anwendungen hat eine Genehmigung f\u00fcr die Task mit der ID {0} empfangen."	},
		{"PC_TaskExpired", "DCPC0124I: Der Controller f\u00fcr die Verteilung von Anwendungen hat eine Task \u00fcbergeben, die verfallen ist. Die Task-ID ist {0}."	},
		{"PC_TaskSource", "DCPC0125I: Der Controller f\u00fcr die Verteilung von Anwendungen \u00fcbergibt Tasks von der aktiven Position {0}."	},
		{"PC_TaskComplete", "DCPC0126I: Der Controller f\u00fcr die Verteilung von Anwendungen hat eine \u00c4nderung f\u00fcr die Task-ID {0} abgeschlossen. Ausstehende verbleibende \u00c4nderungen: {1}. Ausstehende verbleibende Tasks: {2}"	},
		{"PC_TaskCompleteErr", "DCPC0127W: Der Controller f\u00fcr die Verteilung von Anwendungen hat eine \u00c4nderung f\u00fcr die Task-ID {0} mit Fehlern abgeschlossen. Ausstehende verbleibende \u00c4nderungen: {1}. Ausstehende verbleibende Tasks: {2}"	},
		{ "PC_PLACEMAP_DUMP", "DCPC0331I: Der Controller f\u00fcr die Verteilung von Anwendungen {0} ist {1}" },
	};    	
}
