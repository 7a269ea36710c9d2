/*
 * Provides Italian text for the profile-augmentation feature through a ListResourceBundle. It
 * covers descriptions of the cell, default, dmgr and managed profile types, the augmentation's own
 * name and descriptions, and two server-status validation messages. ResourceBundle loads it for
 * Italian locales under the xdaugment base name and falls back to the parent bundle for any key
 * missing here.
 */
package com.ibm.ws.xd.profile.resources;

import java.util.ListResourceBundle;

/**
 * Bundle lookup locates this class through the _it suffix, which corresponds to the Italian
 * language code.
 */
public class xdaugment_it extends ListResourceBundle{

	private static final Object[][] resources = {
		{"cell.default.xdaugment.longDescription", "Configurare un profilo server delle applicazioni da utilizzare con WebSphere Virtual Enterprise. Il profilo server delle applicazioni viene federato alla cella del gestore di distribuzione."},
		{"cell.xdaugment.longDescription", "Questo ambiente crea due profili: un profilo gestore di distribuzione e un profilo server delle applicazioni da utilizzare con WebSphere Virtual Enterprise. Il profilo server delle applicazioni viene federato alla cella del gestore di distribuzione."},
		{"cell.xdaugment.shortDescription", "Cella (gestore di distribuzione e un server delle applicazioni federato) per WebSphere Virtual Enterprise"},
		{"default.xdaugment.longDescription", "Configurare un nodo server delle applicazioni autonomo da utilizzare con WebSphere Virtual Enterprise. L'ambiente del server delle applicazioni esegue le applicazioni enterprise. Pu\u00f2 essere gestito con console di gestione e funzioni proprie indipendentemente da tutti gli altri server delle applicazioni.  Se lo si desidera, in seguito \u00e8 possibile federare questo profilo ad una cella di gestore di distribuzione tramite il comando <b>addNode</b>."}, 
		{"default.xdaugment.shortDescription", "Server delle applicazioni per WebSphere Virtual Enterprise"},
		{"dmgr.xdaugment.longDescription", "Configurare un profilo del gestore di distribuzione da utilizzare con WebSphere Virtual Enterprise. Un gestore di distribuzione gestisce i server delle applicazioni federati nella relativa cella o resi parte della cella."},
		{"dmgr.xdaugment.shortDescription", "Gestore di distribuzione per WebSphere Virtual Enterprise"},
		{"managed.xdaugment.longDescription", "Un profilo personalizzato contiene un nodo vuoto, che non include una console di gestione. L'uso tipico di un profilo personalizzato \u00e8 di federarne il nodo a un gestore di distribuzione per WebSphere Virtual Enterprise. Dopo aver federato il nodo, utilizzare il gestore di distribuzione per distribuire le applicazioni ai server in esecuzione su quel nodo." },
		{"managed.xdaugment.shortDescription", "Profilo personalizzato per WebSphere Virtual Enterprise"}, 
		{"validate.serverstatus.error", "Si \u00e8 verificato un errore durante il tentativo di ottenere lo stato del server."}, 
		{"validate.serverstatus.started", "Il profilo \u00e8 in uso. Arrestare il server e tentare di nuovo."}, 
		{"xdaugment.longDescription", "Questo miglioramento del profilo consente ad un profilo di eseguire la funzionalit\u00e0 WebSphere Virtual Enterprise."}, 
		{"xdaugment.name", "WebSphere Virtual Enterprise"}, 
		{"xdaugment.shortDescription", "WebSphere Virtual Enterprise"},
	};

	/**
	 * The superclass calls this on first use and copies the rows into a map, so later lookups do
	 * not rescan the array.
	 */
	public Object[][] getContents() {
		return resources;
	}
}
