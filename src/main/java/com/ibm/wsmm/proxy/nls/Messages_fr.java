/*
 * Supplies French text for the ARFM message catalog as a java.util.ListResourceBundle. Each row
 * pairs a lookup key with a message pattern that begins with its ARFM identifier. The
 * ResourceBundle machinery calls getContents to get the rows and builds its key lookup from them,
 * so the class holds no state beyond one static table. Patterns use numbered {n} placeholders and
 * doubled apostrophes in the java.text.MessageFormat style, so the caller's argument array, not
 * the word order of the sentence, decides what fills each slot. The keys, and their order, match
 * those of the Italian bundle in the same package.
 */
package com.ibm.wsmm.proxy.nls;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by appending _fr to the base name
 * com.ibm.wsmm.proxy.nls.Messages when asked for a French locale, then creates it reflectively.
 * That needs the class to be public and to keep its implicit public no-argument constructor. A key
 * missing from this table is looked up in the parent bundle, if one exists; otherwise getString
 * throws MissingResourceException. Keys match exactly, case included, so RdCp_Failed and
 * RqSt_LBExn will not match a spelling with different case.
 */
public class Messages_fr extends ListResourceBundle
{
    /**
     * Returns the one static table on every call rather than building a new array.
     * ListResourceBundle calls this lazily, the first time any key of this bundle instance is
     * requested, and copies the rows into its own lookup map. A null key or value in any row would
     * make that load throw NullPointerException. Every value here is a String, which getString
     * relies on when it casts the object it looks up.
     */
    public Object[][] getContents() {
        // The field is declared further down, but static initialization finishes before any
        // instance can exist, so the table is already filled in when this runs.
        return resources;
    }

    /**
     * Each row is {key, pattern}, and a pattern split across lines with + is joined at compile
     * time into one constant string. Unicode escapes keep the source ASCII-only whatever encoding
     * the compiler uses. Under MessageFormat a lone apostrophe starts a quoted span that would
     * print {n} literally, so every apostrophe is doubled. The escaped double quotes in
     * ENI_SyntaxErr have no such effect, and {1} is still replaced. BPFA_SvcViol prints {1} before
     * {0}, so the arguments (C1, P7, t) name rule P7 in cell C1. An index past the end of the
     * argument array stays as the literal text {n}.
     */
    private static final Object[][] resources =
    {
        {"BPFA_BigXss",
         "ARFM0263W: Les statistiques de gestion autonome du flux des demandes pour les messages admissibles sur le serveur {0} " +
         "sur le noeud {1} dans la cellule {2} dans le but d''une protection contre la surcharge de la m\u00e9moire ({3} tests, {4} r\u00e9ussis) " +
         "ont \u00e9t\u00e9 r\u00e9duites par le facteur {5}."},

        {"BPFA_SvcViol",
         "ARFM0261E: La r\u00e8gle de service {1} dans la cellule {0} est s\u00e9rieusement viol\u00e9e depuis {2}."},

        {"BPFA_TaskSubmitExn",
         "ARFM0262E: Le contr\u00f4leur ARFM de la cellule {0} a rencontr\u00e9 une exception impr\u00e9vue " +
         "lors de la soumission de sa liste courante des t\u00e2ches " +
         "de violation de r\u00e8gle de service au gestionnaire de t\u00e2ches."},

        {"ENI_NoCell",
         "ARFM0201E: Cellule ODR (appel\u00e9e {0}) introuvable dans l''arborescence ODC."},

        {"ENI_PropFail",
         "ARFM0202E: Exception ODC inattendue lors de l''extraction de la propri\u00e9t\u00e9 external.nodes " +
         "de la cellule {0} : {1}."},

        {"ENI_SyntaxErr",
         "ARFM0203E: Erreur de syntaxe dans la propri\u00e9t\u00e9 personnalis\u00e9e external.placement (valeur de \"{1}\") " +
         "de la cellule {0} : {2}."},

        {"MCT_TwoCenters",
         "ARFM0282E: Des routeurs on-demand sont situ\u00e9s dans deux cellules associ\u00e9es : l''un est le serveur {2} " +
         "sur le noeud {1} dans la cellule {0} et l''autre est le serveur {5} sur le noeud {4} dans la cellule {3}."},

        {"MCT_UnkODR",
         "ARFM0281E: Une exception inattendue s''est produite lors d''une tentative de lecture de la propri\u00e9t\u00e9 de configuration " +
         "On-Demand ODR pour le serveur {2} sur le noeud {1} dans la cellule {0}: {3}."},

        {"NSW_ConsFailed",
         "ARFM0142E: La production de statistiques de noeud NodeQStats de secours ne peut pas s''effectuer en raison " +
         "d''une exception inattendue : {0}."},
        {"NSW_ListNodesFailed",
         "ARFM0141E: Exception ODC inattendue : {0}."},

        {"NUI_NoUtil",
         "ARFM0101W: Le noeud {0} n''a pas indiqu\u00e9 la quantit\u00e9 d''UC utilis\u00e9e au cours des {1} derni\u00e8res secondes."},

        {"RQF_Init",
         "ARFM0004I: Filtres HTTP du gestionnaire autonome de flux de demandes initialis\u00e9s."},

        {"RQF_NoMapReqFilt",
         "ARFM0001E: MapRequestFilter n''est pas configur\u00e9 (le contexte de la demande \u00e9tait {0})."},

        {"RQF_OvlRC",
         "ARFM0008I: Le code r\u00e9ponse {0} sera utilis\u00e9 pour rejeter les messages HTTP " +
         "en raison d''une surcharge."},

        {"RQF_RQMConsFailed",
         "ARFM0005E: Une exception inattendue a \u00e9t\u00e9 g\u00e9n\u00e9r\u00e9e dans le filtre du gestionnaire autonome de flux de demandes {0} " +
         "lors de la construction d''un \u00e9l\u00e9ment ReqQMgr afin de traiter la demande {1} pour la cible de d\u00e9ploiement {2} dans la cellule {3}."},

        {"RQF_RQMConsFailedBefore",
         "ARFM0006E: Une exception inattendue a \u00e9t\u00e9 g\u00e9n\u00e9r\u00e9e pr\u00e9c\u00e9demment dans le filtre du gestionnaire autonome de flux de demandes " +
         "lors de la construction d''un \u00e9l\u00e9ment ReqQMgr pour le traitement d''une demande pr\u00e9c\u00e9dente. " +
         "La demande {0} pour la cible de d\u00e9ploiement {1} dans la cellule {2} est maintenant transmise sans retard."},

        {"RQF_Read0",
         "ARFM0003E: Impossible d''ex\u00e9cuter l''op\u00e9ration."},

        {"RQF_UnkLocalHost",
         "ARFM0002E: java.net.InetAddress.getLocalHost().getHostName() a g\u00e9n\u00e9r\u00e9 UnknownHostException : {0}"},

        {"RSP_NoId",
         "ARFM0021E: Aucun ID de gestionnaire autonome de flux de demandes n''est associ\u00e9 \u00e0 la r\u00e9ponse {0}."},

        {"RSP_NullRqm",
         "ARFM0022E: Un \u00e9l\u00e9ment ReqQMgr de valeur null est associ\u00e9 \u00e0 la r\u00e9ponse {0}."},

        {"RdCp_Failed",
         "ARFM0241E: Une erreur inattendue a \u00e9t\u00e9 g\u00e9n\u00e9r\u00e9e dans le gestionnaire autonome de flux de demandes " +
         "lors de la lecture de l''arborescence ODC pour la cellule {0} : {1}"},

        {"RqSt_LBExn",
         "ARFM0121E: En raison d''une exception, l''\u00e9quilibrage de charge du contexte de demande {0}, avec les attributs {1}: {2}."},

        {"RqSt_NoODC",
         "ARFM0123E: Le gestionnaire autonome de flux de demandes n''a pas r\u00e9ussi \u00e0 obtenir un assistant ODCHelper : {2}."},
        {"RqSt_ResumeFailed",
         "ARFM0122E: La reprise a \u00e9chou\u00e9 pour le contexte {0}, avec les attributs {1}: {2}."},

        {"SIP_RQF_Init",
         "ARFM0007I: Filtres SIP du gestionnaire autonome de flux de demandes initialis\u00e9s."},

        {"SIP_RQF_OvlRCs",
         "ARFM0009I: Le code r\u00e9ponse {0} sera utilis\u00e9 pour rejeter les messages SIP/TCP et le code {1} sera utilis\u00e9 pour rejeter les messages SIP/UDP, " +
         "en raison d''une surcharge."},

        {"TT1_err",
         "ARFM0501E: Erreur pour un param\u00e8tre, {0}"},

        {"WFLT_GENLERR",
         "ARFM0999E: Un \u00e9v\u00e9nement inattendu s''est produit dans le gestionnaire autonome de flux de demandes ; donn\u00e9es renvoy\u00e9es {0}, l''exception (le cas \u00e9ch\u00e9ant) est {1}."},

        {"WFLT_GENLWRN",
         "ARFM0998W: Un \u00e9v\u00e9nement suspect s''est produit dans le gestionnaire autonome de flux de demandes ; donn\u00e9es renvoy\u00e9es {0}, l''exception (le cas \u00e9ch\u00e9ant) est {1}."},

        {"WOM_BadOS",
         "ARFM0045W: L''ARFM h\u00e9site \u00e0 effectuer une protection de surcharge et \u00e0 mettre en file d''attente le trafic destin\u00e9 au noeud {0} " +
         "parce que son syst\u00e8me d''exploitation ({1}) est impr\u00e9vu."},

        {"WOM_BuildFailed",
         "ARFM0041E: Suite \u00e0 un Throwable inattendu, la compilation de la r\u00e8gle de classification a \u00e9t\u00e9 abandonn\u00e9e : {0}"},

        {"WOM_GroupLacksNodes",
         "ARFM0047E: L''arborescence de la configuration on demand contient un cluster (appel\u00e9 {0}) qui est d\u00e9ploy\u00e9 " +
         "sur un groupe de noeuds (appel\u00e9 {1}) ne contenant aucun noeud."},

        {"WOM_MapFailed",
         "ARFM0042E: Suite \u00e0 une exception inattendue, la classification des demandes a \u00e9t\u00e9 abandonn\u00e9e ; uriNode={0}, context={1}, exn={2}"},

        {"WOM_ModuleLacksClusters",
         "ARFM0046E: L''arborescence de la configuration on demand contient un module, appel\u00e9 {0}, qui n''a pas de clusters associ\u00e9s."},

        {"WOM_ServerLacksNode",
         "ARFM0043E: L''arborescence ODC ne contient pas de noeud pour le serveur {2}, qui est la cible de d\u00e9ploiement du module Web {1} " +
         "traitant les URI du formulaire {0}."},

        {"WOM_WebModuleNotDeployed",
         "ARFM0044E: L''arborescence ODC ne contient pas de cible pour le d\u00e9ploiement du module Web {1}, qui traite les URI du formulaire {0}."},

        {"WSV_disabled",
         "ARFM0063I: Les filtres du gestionnaire autonome de flux de demandes sont d\u00e9sactiv\u00e9s par la configuration correspondante."},

        {"WSV_getFmsFailed",
         "ARFM0061W: Exception inattendue lors de la recherche dans FilterManagerService : {0}"},

        {"WSV_noFMS",
         "ARFM0062I: La passerelle du gestionnaire autonome de flux de demandes a \u00e9t\u00e9 d\u00e9sactiv\u00e9e car il ne s''agit pas d''un processus ODR."},

        {"WTR_BadOdcExn",
         "ARFM0099E: Exception ODCException inattendue lors de l''examen du serveur {0} sur le noeud {1} de la cellule {2}: {3}"},

        {"WTR_CloseSubscrFailed",
         "ARFM0168E: Une tentative d''abonnement \u00e0 WebSphere Business Grid Balancer pour le noeud {1} de la cellule {0} a \u00e9chou\u00e9 : {2}."},

        {"WTR_ExcessBkgnd",
         "ARFM0161E: Pour la fin d''intervalle {2}, le noeud {1} de la cellule {0} \u00e9tait associ\u00e9 \u00e0 un chargement d''UC en arri\u00e8re-plan de {3} pour-cent, " +
         "qui d\u00e9passe la limite d\u00e9finie de {4}."},

        {"WTR_FindBbFailed",
         "ARFM0164E: La recherche de l''objet BulletinBoard dont le nom est {0} a \u00e9chou\u00e9 : {1}."},

        {"WTR_FindBbScopeFailed",
         "ARFM0166E: La recherche de l''objet distant BulletinBoardScope pour la cellule {0} a \u00e9chou\u00e9 : {1}."},

        {"WTR_FindTreeFailed",
         "ARFM0081E: Echec de l''obtention de l''arborescence ODC : {0}"},

        {"WTR_FoundNoBb",
         "ARFM0165E: La recherche de l''objet BulletinBoard dont le nom est {0} n''a pas renvoy\u00e9 de valeur."},

        {"WTR_InitFailed",
         "ARFM0171E: Echec d''initialisation interne : {0}."},

        {"WTR_MultiBalancerState",
         "ARFM0162E: Plusieurs \u00e9tats Balancer ont \u00e9t\u00e9 trouv\u00e9s pour le noeud {1} de la cellule {0} : " +
         "l''un provient de {2} et l''autre de {3} ; le premier est utilis\u00e9 ({4})."},

        {"WTR_NoBBF",
         "ARFM0163E: Impossible d''obtenir l''objet BulletinBoardFactory au d\u00e9marrage."},

        {"WTR_NoBbScope",
         "ARFM0170W: Impossible de faire le suivi de l''\u00e9tat de WebSphere Business Grid Balancer pour le noeud {1} de la cellule {0} en raison d''incidents ant\u00e9rieurs."},

        {"WTR_NoCell",
         "ARFM0082E: Echec de la recherche de la cellule {0} dans l''arborescence ODC."},

        {"WTR_NoNodeMon",
         "ARFM0169E: Incoh\u00e9rence interne relative au noeud {1} de la cellule {0}."},

        {"WTR_NodeAlarmFailed",
         "ARFM0097E: Le processus de production de statistiques de secours pour le noeud {1} de la cellule {0} s''est arr\u00eat\u00e9 de mani\u00e8re inattendue en raison de l''\u00e9chec de {2}."},

        {"WTR_NullCpuListnr",
         "ARFM0173W: Incident interne (cell={0}, node={1}, toNotify={2})."},

        {"WTR_ReadClusterCpuFailed",
         "ARFM0096E: Lors de la lecture des utilisations UC pour les clusters {1} de la cellule {0}, le contr\u00f4leur du gestionnaire autonome de flux de demandes a d\u00e9tect\u00e9 une exception inattendue : {2}."},

        {"WTR_StaticClusterInGroupedNode",
         "ARFM0100W: Le cluster {2} du groupe de noeuds {1} est ignor\u00e9 lors de l''estimation de la puissance de la cellule {0}."},

        {"WTR_SubscribeFailed",
         "ARFM0167E: Une tentative d''abonnement \u00e0 WebSphere Business Grid Balancer pour le noeud {1} de la cellule {0} a \u00e9chou\u00e9 : {2}."},

        {"WTR_SvrClusterFail",
         "ARFM0172E: D\u00e9faillance interne relative au serveur {2} sur le noeud {1} de la cellule {0}: {3}."},

        {"WTR_SvrUnkClust",
         "ARFM0085E: L''arborescence ODC a \u00e9t\u00e9 modifi\u00e9e alors qu''elle \u00e9tait verrouill\u00e9e en lecture : dans la cellule {0}, le serveur {1} contient le cluster {2} auparavant inconnu."},
    };
}
