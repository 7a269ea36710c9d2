/*
 * Holds the Italian versions of the same administration messages about dynamic clusters, core
 * groups and members, in a java.util.ListResourceBundle. ResourceBundle.getBundle chooses this
 * class for an Italian locale through the _it suffix on the bundle base name. Lookups for keys not
 * present fall through to the parent bundles. The one static table is handed to ListResourceBundle
 * by getContents and cached in its key map on first use, so the message ids used as keys must
 * match the ones callers request exactly, including case.
 */
package com.ibm.ws.xd.xdadmin.dc.resources;

import java.util.ListResourceBundle;

/**
 * Must stay public with an accessible no-argument constructor, because ResourceBundle.getBundle
 * instantiates it by reflection from its name. The implicit default constructor provides that.
 */
public class xdadmindc_it extends ListResourceBundle {
	/**
	 * Hands back the static array directly rather than a copy. ListResourceBundle reads it once to
	 * fill its lookup map, and throws if any row has a null key or value. A repeated key would
	 * keep only the row that appears last.
	 */
	public Object[][] getContents() { return resources; } 
	private static final Object[][] resources = {
		{"DISABLECGBCONFIG",   "XADC0035I: La propriet\u00E0 personalizzata {0} \u00E8 stata individuata con un valore di {1}.  La configurazione automatica del bridge del gruppo principale \u00E8 ora disabilita."},
		{"XADC0001",   "XADC0001E: Propriet\u00E0 non riconosciuta: http://apache.org/xml/properties/schema/external-schemaLocation. Eccezione = {0}"},
		{"XADC0002",   "XADC0002E:  Errore durante l'analisi del file. Eccezione = {0}"},
		{"XADC0003",   "XADC0003E:   Errore durante l'aggiunta del Server a DefaultCoreGroup dopo l'aggiunta del server. Eccezione = {0}"},
		{"XADC0004",   "XADC0004E:   Tipo di gruppo di base non trovato, inizializzazione di CoreGroupMonitor non riuscita"},
		{"XADC0005",   "XADC0005E:  Eccezione durante la gestione dell'aggiunta del server. Eccezione = {0}"},
		{"XADC0006",   "XADC0006E:  Eccezione durante la gestione dell'eliminazione del server. Eccezione = {0}"},
		{"XADC0007",   "XADC0007E:  Eccezione durante la creazione del gruppo principale predefinito durante l'inizializzazione. Eccezione = {0}"},
		{"XADC0008",   "XADC0008E:  Eccezione durante l'inizializzazione del gruppo principale predefinito durante l'inizializzazione. Eccezione = {0}"},
		{"XADC0009",   "XADC0009E:  Non \u00E8 stata trovata la coppia nome del gruppo di nodi fornito e nome cluster dinamico.  Nome del gruppo di nodi fornito = {0}.  Nome del cluster dinamico fornito = {1}."},
		{"XADC0010",   "XADC0010E:  Eccezione durante la creazione del membro cluster sul nodo.  Eccezione = {0}"},
		{"XADC0011",   "XADC0011E:  Eccezione durante la creazione del cluster dinamico.  Eccezione = {0}"},
		{"XADC0012",   "XADC0012E:  Eccezione rilevata durante l'eliminazione del cluster dinamico.  Eccezione = {0}"},
		{"XADC0013",   "XADC0013E:  Eccezione durante l'eliminazione del membro cluster sul nodo.  Eccezione = {0}"},
		{"XADC0014",   "XADC0014E:  Eccezione durante il recupero del cluster dinamico nello spazio di lavoro.  Eccezione = {0}"},
		{"XADC0015",   "XADC0015E:  Eccezione durante l'attivazione di MBean.  Eccezione = {0}"},
		{"XADC0016",   "XADC0016E:  Eccezione durante l'invio della notifica.  Eccezione = {0}"},
		{"XADC0017",   "XADC0017E:  Eccezione durante il richiamo dell'oggetto WCCM di livello superiore dal repository con URI={0}.  Eccezione = {1}"},
		{"XADC0018",   "XADC0018E:  Eccezione durante la sincronizzazione del database principale con gli agenti del nodo attivi. Eccezione = {0}"},
		{"XADC0019",   "XADC0019E:  Eccezione durante il richiamo dei membri del cluster dinamico per l'eliminazione. Eccezione = {0}"},
		{"XADC0020",   "XADC0020E:  Eccezione del repository durante l'eliminazione dei documenti del Repository. Eccezione = {0}"},
		{"XADC0021",   "XADC0021E:  Eccezione durante la creazione del modello del cluster dinamico. Eccezione = {0}"},
		{"XADC0022",   "XADC0022E:  Eccezione durante la creazione del cluster statico per il cluster dinamico. Eccezione = {0}"},
		{"XADC0023",   "XADC0023E:  Errore durante la disabilitazione di Placement Controller. Eccezione = {0}"},
		{"XADC0024",   "XADC0024E:  Errore durante l'unione del modello del cluster con il documento del membro del cluster. Eccezione = {0}"},
		{"XADC0025",   "XADC0025E:  Errore durante il tentativo di ottenere MBean ObjectName da adminclient={1}. Eccezione = {0}"},
		{"XADC0026",   "XADC0026E: Eccezione durante la gestione della notifica di aggiunta del cluster. Eccezione = {0}"},
		{"XADC0027",   "XADC0027E: Eccezione durante la gestione della notifica di modifica del cluster. Eccezione = {0}"},
		{"XADC0028",   "XADC0028E: Eccezione Throwable durante la notifica agli utenti. Eccezione = {0}"},
		{"XADC0029",   "XADC0029E: MalformedObjectNameException durante la creazione di ObjectName = WebSphere:*,type=Server,processType=ManagedProcess,node= {0}"},
		{"XADC0030",   "XADC0030E: Errore durante il richiamo dell'URI AdminClient per il nodo= {0}. Eccezione = {1}"},
		{"XADC0031",   "XADC0031I: Listener registrato per le modifiche ConfigRepository."},
		{"XADC0032",  "XADC0032E: Impossibile eliminare il cluster dinamico {0}, perch\u00E9 non \u00E8 in modalit\u00E0 manuale.  Modificare la modalit\u00E0 operativa in Manuale e riprovare."},
		{"XADC0033",  "XADC0033E: Impossibile eliminare il cluster dinamico {0}, perch\u00E9 vi sono installate delle applicazioni.  Disinstallare le applicazioni e ripetere l'operazione."},
		{"XADC0034",  "XADC0034E: Impossibile eliminare il cluster dinamico {0}, perch\u00E9 ha delle istanze dei membri attivi.  Arrestare le istanze dei membri cluster dinamici e ripetere l'operazione."},
      	{"membershippolicy.operand.nodegroup", "Gruppo di nodi"},
		{"membershippolicy.operand.nodehostname", "Nome host del nodo"},
		{"membershippolicy.operand.nodename", "Nome nodo"},
		{"membershippolicy.operand.property", "Propriet\u00E0 nodo======="},
		{"ibm.copyright", "Copyright IBM Corp., 1997-2002"},
		{"product.header", "IBM WebSphere Application Server, Rilascio {0}"}
	};
}
