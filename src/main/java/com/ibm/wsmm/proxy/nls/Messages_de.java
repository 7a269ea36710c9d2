/*
 * Supplies German text for the same ARFM message keys as Messages, again as a ListResourceBundle
 * subclass. When ResourceBundle.getBundle is asked for a German locale, it loads this class and
 * chains Messages behind it as the parent, so a key missing here falls back to the English text
 * instead of failing with MissingResourceException. Each value is a MessageFormat pattern that
 * takes the same argument array as its English counterpart. getContents exposes the static table
 * from which the bundle's lookup map is built on first use. Keys must match those in Messages
 * character for character, because callers use one key for every locale.
 */
package com.ibm.wsmm.proxy.nls;

import java.util.ListResourceBundle;

/**
 * The _de suffix after the base name ties this class to the German language. getBundle builds
 * candidate class names from the requested locale, so for de_CH it tries Messages_de_CH and then
 * Messages_de before any fallback. Country-specific German locales therefore all land here unless
 * a more specific bundle exists. If this class were renamed or moved out of
 * com.ibm.wsmm.proxy.nls, German lookups would quietly resolve through another bundle, normally
 * the base one, and show English text.
 */
public class Messages_de extends ListResourceBundle
{
  /**
   * Follows the same contract as Messages.getContents. The array returned is the static field
   * itself, and ListResourceBundle reads it once, when the first key is requested. Every row needs
   * a String key and a non-null value, or loading the bundle fails with an exception. Nothing
   * checks these patterns against the English ones. If a translation drops a placeholder, for
   * example a {2} that the English text shows, MessageFormat silently leaves that argument out of
   * the German output.
   */
  public Object[][] getContents() { return resources; }
  /**
   * Non-ASCII German letters are written as Java Unicode escape sequences, which the compiler
   * turns into the real characters, so the source stays plain ASCII while the strings hold proper
   * German text. Apostrophes are MessageFormat quote marks. ENI_PropFail writes a doubled
   * apostrophe on each side of external.nodes, so the output shows the name between single
   * apostrophes. A lone apostrophe would open a quoted section in which the placeholders that
   * follow print literally. The leading identifier, such as ARFM0261E, is the same as in English,
   * so log entries can be matched across languages. BPFA_SvcViol places the time {2} first, yet it
   * formats from the same (cell, policy, time) arguments.
   */
  private static final Object[][] resources = {
//          Key         German message text.
    // component ARFM
    {  "BPFA_BigXss", "ARFM0263W: Die ARFM-Statistiken (Autonomic Request Flow Management) f\u00fcr die f\u00fcr den Server {0} auf dem Knoten {1} in der Zelle {2} wegen des Schutzes vor Speicher\u00fcberlastung zugelassenen Nachrichten ({3} Tests, {4} erfolgreich) wurden um den Faktor {5} reduziert." },
    {  "BPFA_SvcViol", "ARFM0261E: Seit {2} ist ein Versto\u00df gegen die Servicerichtlinie {1} in der Zelle {0} zu verzeichnen." },
    {  "BPFA_TaskSubmitExn", "ARFM0262E: Im ARFM-Controller f\u00fcr die Zelle {0} ist beim \u00dcbergeben der aktuellen Liste der Tasks, die gegen die Servicerichtlinie versto\u00dfen, an den Task-Manager eine Ausnahme eingetreten." },
    {  "ENI_NoCell", "ARFM0201E: Die ODR-Zelle {0} wurde nicht in der ODC-Struktur gefunden." },
    {  "ENI_PropFail", "ARFM0202E: Unerwartete ODC-Ausnahme beim Abrufen der Eigenschaft ''external.nodes'' aus der Zelle {0}: {1}" },
    {  "ENI_SyntaxErr", "ARFM0203E: Syntaxfehler in der angepassten Eigenschaft external.placement (Wert \"{1}\") der Zelle {0} {2}." },
    {  "MCT_TwoCenters", "ARFM0282E: Es sind On Demand Router in zwei verbundenen Zellen vorhanden. Ein Router ist der Server {2} auf dem Knoten {1} in der Zelle {0}, und ein anderer Router ist der Server {5} auf dem Knoten {4} in der Zelle {3}." },
    {  "MCT_UnkODR", "ARFM0281E: Beim Lesen der ODC-Eigenschaft ODR f\u00fcr den Server {2} auf dem Knoten {1} in der Zelle {0} ist eine unerwartete Ausnahme eingetreten: {3}" },
    {  "NSW_ConsFailed", "ARFM0142E: Der Backup-Prozess f\u00fcr die Erstellung von NodeQStats wird nicht ausgef\u00fchrt, weil eine unerwartete Ausnahme eingetreten ist: {0}" },
    {  "NSW_ListNodesFailed", "ARFM0141E: Unerwartete ODC-Ausnahme: {0}" },
    {  "NUI_NoUtil", "ARFM0101W: Der Knoten {0} hat innerhalb der letzten {1} Sekunden keine CPU-Nutzung gemeldet." },
    {  "RQF_Init", "ARFM0004I: Die ARFM-HTTP-Filter wurden initialisiert." },
    {  "RQF_NoMapReqFilt", "ARFM0001E: MapRequestFilter ist nicht konfiguriert (Anforderungskontext ist {0})." },
    {  "RQF_OvlRC", "ARFM0008I: Der Antwortcode {0} wird verwendet, um HTTP-Nachrichten wegen \u00dcberlastung zur\u00fcckzuweisen." },
    {  "RQF_RQMConsFailed", "ARFM0005E: Im ARFM-Filter ist eine unerwartete Ausnahme {0} beim Erstellen eines ReqQMgr f\u00fcr die Bearbeitung der Anforderung {1} f\u00fcr das Implementierungsziel {2} in der Zelle {3} eingetreten." },
    {  "RQF_RQMConsFailedBefore", "ARFM0006E: Im ARFM-Filter ist eine unerwartete Ausnahme eingetreten, als versucht wurde, einen ReqQMgr f\u00fcr eine vorherige Anforderungen zu erstellen. Deshalb wird die Anforderung {0} ohne Verz\u00f6gerung an das Implementierungsziel {1} in der Zelle {2} \u00fcbergeben." },
    {  "RQF_Read0", "ARFM0003E: Dieser Fehler darf nicht auftreten." },
    {  "RQF_UnkLocalHost", "ARFM0002E: java.net.InetAddress.getLocalHost().getHostName() hat eine Ausnahme vom Typ UnknownHostException ausgel\u00f6st: {0}" },
    {  "RSP_NoId", "ARFM0021E: Der Antwort {0} ist keine ARFM-ID zugeordnet." },
    {  "RSP_NullRqm", "ARFM0022E: Der Antwort {0} ist kein ReqQMgr zugeordnet." },
    {  "RdCp_Failed", "ARFM0241E: In ARFM ist beim Lesen der ODC-Struktur f\u00fcr Zelle {0} aufgetreten: {1}" },
    {  "RqSt_LBExn", "ARFM0121E: Der Lastausgleich f\u00fcr den Anforderungskontext {0} mit den Attributen {1} wurde abgebrochen, weil eine Ausnahme eingetreten ist: {2}" },
    {  "RqSt_NoODC", "ARFM0123E: ARFM hat keinen ODCHelper erhalten: {2}" },
    {  "RqSt_ResumeFailed", "ARFM0122E: Wiederaufnahme f\u00fcr Kontext {0} mit den Attributen {1} fehlgeschlagen: {2}." },
    {  "SIP_RQF_Init", "ARFM0007I: Die ARFM-SIP-Filter wurden initialisiert." },
    {  "SIP_RQF_OvlRCs", "ARFM0009I: Der Antwortcode {0} wird verwendet, um SIP/TCP-Nachrichten wegen \u00dcberlastung zur\u00fcckzuweisen. Der Code {1} wird verwendet, um SIP/UDP wegen \u00dcberlastung zur\u00fcckzuweisen." },
    {  "TT1_err", "ARFM0501E: Fehler beim Parameter {0}" },
    {  "WFLT_GENLERR", "ARFM0999E: Es ist ein unerwartetes Ereignis in ARFM eingetreten. Daten: {0}, Ausnahme (sofern vorhanden): {1}" },
    {  "WFLT_GENLWRN", "ARFM0998W: Es ist ein nicht einsch\u00e4tzbares Ereignis in ARFM eingetreten. Daten: {0}, Ausnahme (sofern vorhanden): {1}" },
    {  "WOM_BadOS", "ARFM0045W: ARFM ist nicht sicher, ob f\u00fcr den f\u00fcr den Knoten {0} bestimmten Datenverkehr \u00dcberlastungsschutz- und Warteschlangensteuerungsma\u00dfnahmen durchgef\u00fchrt werden sollen, weil das Betriebssystem ({1}) unerwartet ist." },
    {  "WOM_BuildFailed", "ARFM0041E: Durch ein unerwartetes Throwable wurde die Kompilierung der Klassifizierungsrichtlinie abgebrochen: {0}" },
    {  "WOM_GroupLacksNodes", "ARFM0047E: Die On Demand Konfigurationsstruktur enth\u00e4lt einen Cluster mit dem Namen {0}, der in einer Knotengruppe mit dem Namen {1} implementiert ist, die keine Knoten enth\u00e4lt." },
    {  "WOM_MapFailed", "ARFM0042E: Durch eine unerwartete Ausnahme wurde die Anforderungsklassifizierung abgebrochen: uriNode={0}, context={1}, exn={2}" },
    {  "WOM_ModuleLacksClusters", "ARFM0046E: Die On Demand Konfigurationsstruktur enth\u00e4lt ein Modul mit dem Namen {0}, dem keine Cluster zugeordnet sind." },
    {  "WOM_ServerLacksNode", "ARFM0043E: Die ODC-Baumstruktur enth\u00e4lt keinen Knoten f\u00fcr Server {2}, das Implementierungsziel f\u00fcr das Webmodul {1}, das die URIs mit dem Format {0} bearbeitet." },
    {  "WOM_WebModuleNotDeployed", "ARFM0044E: Die ODC-Baumstruktur enth\u00e4lt kein Implementierungsziel f\u00fcr das Webmodul {1}, das die URIs mit dem Format {0} bearbeitet." },
    {  "WSV_disabled", "ARFM0063I: Die ARFM-Filter sind \u00fcber die ARFM-Konfiguration inaktiviert." },
    {  "WSV_getFmsFailed", "ARFM0061W: Beim Suchen des FilterManagerService ist eine unerwartete Ausnahme eingetreten: {0}" },
    {  "WSV_noFMS", "ARFM0062I: Das ARFM-Gateway wurde inaktiviert, weil dies kein ODR-Prozess ist." },
    {  "WTR_BadOdcExn", "ARFM0099E: Unerwartete ODCException beim \u00dcberpr\u00fcfen des Servers {0} auf Knoten {1} in Zelle {2}: {3}" },
    {  "WTR_CloseSubscrFailed", "ARFM0168E: Der Versuch, das Abonnement f\u00fcr den Status von WebSphere Business Grid Balancer f\u00fcr den Knoten {1} in Zelle {0} zu stornieren, ist fehlgeschlagen: {2}" },
    {  "WTR_ExcessBkgnd", "ARFM0161E: F\u00fcr das Intervall, das am {2} endet, hat der Knoten {1} in der Zelle {0} eine CPU-Hintergrundlast von {3} Prozent. Dieser Wert \u00fcberschreitet den konfigurierten Grenzwert von {4}." },
    {  "WTR_FindBbFailed", "ARFM0164E: BulletinBoard mit dem Namen {0} wurde nicht gefunden: {1}" },
    {  "WTR_FindBbScopeFailed", "ARFM0166E: Die Lookup-Operation f\u00fcr den fernen BulletinBoardScope f\u00fcr die Zelle {0} ist fehlgeschlagen: {1}" },
    {  "WTR_FindTreeFailed", "ARFM0081E: Fehler beim Abrufen der ODC-Baumstruktur: {0}" },
    {  "WTR_FoundNoBb", "ARFM0165E: Die Lookup-Operation f\u00fcr BulletinBoard {0} hat einen Nullwert zur\u00fcckgegeben." },
    {  "WTR_InitFailed", "ARFM0171E: Interner Initialisierungsfehler: {0}" },
    {  "WTR_MultiBalancerState", "ARFM0162E: Es wurden mehrere Balancer-Status f\u00fcr den Knoten {1} in der Zelle {0} gefunden: einer von {2} und ein weiterer von {3}. Es wird der erste Status ({4}) verwendet." },
    {  "WTR_NoBBF", "ARFM0163E: BulletinBoardFactory konnte beim Start nicht abgerufen werden." },
    {  "WTR_NoBbScope", "ARFM0170W: Der Status von WebSphere Business Grid Balancer f\u00fcr den Knoten {1} in der Zelle {0} kann aufgrund eines fr\u00fcheren Fehlers nicht verfolgt werden." },
    {  "WTR_NoCell", "ARFM0082E: Die Zelle {0} wurde nicht in der ODC-Baumstruktur gefunden." },
    {  "WTR_NoNodeMon", "ARFM0169E: Interner Inkonsistenz f\u00fcr Knoten {1} in Zelle {0} festgestellt." },
    {  "WTR_NodeAlarmFailed", "ARFM0097E: Der Backup-Prozess f\u00fcr die Statistikerstellung f\u00fcr den Knoten {1} in der Zelle {0} wurde wegen des Fehlers {2} unerwartet beendet." },
    {  "WTR_NullCpuListnr", "ARFM0173W: Interner Fehler (cell={0}, node={1}, toNotify={2})." },
    {  "WTR_ReadClusterCpuFailed", "ARFM0096E: Beim Lesen der Werte zur CPU-Auslastung f\u00fcr die Cluster {1} in der Zelle {0} ist im ARFM-Controller eine unerwartete Ausnahme eingetreten: {2}" },
    {  "WTR_StaticClusterInGroupedNode", "ARFM0100W: Der Cluster {2} auf dem Knoten {1} wird ignoriert, w\u00e4hrend die Rechenleistung der Zelle {0} gesch\u00e4tzt wird." },
    {  "WTR_SubscribeFailed", "ARFM0167E: Der Versuch, den Status von WebSphere Business Grid Balancer f\u00fcr den Knoten {1} in Zelle {0} zu abonnieren, ist fehlgeschlagen: {2}" },
    {  "WTR_SvrClusterFail", "ARFM0172E: Interner Fehler f\u00fcr Server {2} auf Knoten {1} in Zelle {0} festgestellt: {3}" },
    {  "WTR_SvrUnkClust", "ARFM0085E: Die ODC-Baumstruktur wurde ge\u00e4ndert, obwohl eine Lesesperre gesetzt ist. In der Zelle {0} geh\u00f6rt der Server {1} zu dem unbekannten Cluster {2}." },
  };
}
