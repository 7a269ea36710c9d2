/*
 * Supplies the French texts for a set of request-routing statistics through the standard
 * ResourceBundle lookup. The statistics cover arrivals at and dispatches from an ODR router,
 * drops, errors, timeouts, sums and squared sums of response and service times, and time integrals
 * of queue length and executing requests. ResourceBundle.getBundle finds this class for locale fr
 * by its _fr suffix, and the ListResourceBundle base class then reads the key/value table through
 * getContents. Keys come in pairs, a metric key such as gradeStats.arrivals and the same key with
 * .desc appended, for 19 metrics and 38 entries. Nothing is computed here; the class only holds
 * text.
 */
package com.ibm.wsmm.xdglue.stat.nls;

import java.util.ListResourceBundle;

/**
 * No constructor is declared, so the compiler supplies the public no-argument one that
 * ResourceBundle.getBundle needs to create the bundle by reflection. The class name must keep its
 * exact lowercase form and _fr suffix, because getBundle builds the class name it looks for from
 * the base name plus the locale. If the class were renamed, French lookups would go to another
 * candidate bundle or end in MissingResourceException.
 */
public class gatewaystats_fr extends ListResourceBundle {
    /**
     * ListResourceBundle calls this when it first needs a key, and reads each returned row as
     * {key, value} to build its lookup table. A null key or value in any row makes that step throw
     * NullPointerException, and if two rows share a key, the later row's value is the one kept.
     * The method returns the static array itself, so every instance of this bundle reads the same
     * table.
     */
    public Object[][] getContents() {
        // The field declared below is already filled when this runs, because static initialization
        // finishes before any instance exists, so its position after this method does not matter.
        return resources;
    }
    private static final Object[][] resources = {
        { 
                "gradeStats.abvgoal",
                "Nombre de demandes \u00e9mises au-del\u00e0 du seuil de temps de r\u00e9ponse"
        },
        {
                "gradeStats.abvgoal.desc",
                "Nombre de demandes \u00e9mises au-del\u00e0 du seuil de temps de r\u00e9ponse"
        },
        { 
                "gradeStats.arrivals",
                "Nombre de demandes qui sont arriv\u00e9es \u00e0 un routeur ODR"
        },
        { 
                "gradeStats.arrivals.desc",
                "Nombre de demandes qui sont arriv\u00e9es \u00e0 un routeur ODR"
        },
        { 
                "gradeStats.currentLen",
                "L''entier de la longueur de la file d''attente, en unit\u00e9s de demandes exprim\u00e9es en millisecondes *"
        },
        {
                "gradeStats.currentLen.desc",
                "L''entier de la longueur de la file d''attente, en unit\u00e9s de demandes exprim\u00e9es en millisecondes *"
        },
        { 
                "gradeStats.departs",
                "Nombre de demandes r\u00e9parties depuis un routeur ODR vers un serveur"
        },
        { 
                "gradeStats.departs.desc",
                "Nombre de demandes r\u00e9parties depuis un routeur ODR vers un serveur"
        },
        { 
                "gradeStats.dropped",
                "Nombre de demandes supprim\u00e9es dans un routeur ODR"
        },
        { 
                "gradeStats.dropped.desc",
                "Nombre de demandes supprim\u00e9es dans un routeur ODR"
        },
        { 
                "gradeStats.erred",
                "Le nombre de demandes qui ont \u00e9t\u00e9 renvoy\u00e9es, lors de l''intervalle signal\u00e9, avec un indicateur d''erreur."
        },
        {
                "gradeStats.erred.desc",
                "Le nombre de demandes qui ont \u00e9t\u00e9 renvoy\u00e9es, lors de l''intervalle signal\u00e9, avec un indicateur d''erreur."
        },
        { 
                "gradeStats.executingInt",
                "Entier, au bout d''un certain temps, du nombre en cours d''ex\u00e9cution"
        },
        { 
                "gradeStats.executingInt.desc",
                "Entier, au bout d''un certain temps, du nombre de demandes en cours d''ex\u00e9cution"
        },
        { 
                "gradeStats.lengthInt",
                "Entier, au bout d''un certain temps, de la longueur de la file d''attente"
        },
        { 
                "gradeStats.lengthInt.desc",
                "Entier, au bout d''un certain temps, de la longueur de la file d''attente"
        },
        { 
                "gradeStats.proc1tm",
                "La somme, parmi les demandes r\u00e9parties lors de l''intervalle signal\u00e9, du temps (en ms) \u00e9coul\u00e9 entre la d\u00e9cision de supprimer la file d''attente et l''heure \u00e0 laquelle le code ARFM a signal\u00e9 la suppression de la file d''attente."
        },
        {
                "gradeStats.proc1tm.desc",
                "La somme, parmi les demandes r\u00e9parties lors de l''intervalle signal\u00e9, de temps (en ms) \u00e9coul\u00e9 entre la d\u00e9cision de supprimer la file d''attente et l''heure \u00e0 laquelle le code ARFM a signal\u00e9 la suppression de la file d''attente."
        },
        { 
                "gradeStats.qlen",
                "Somme des longueurs de files d''attente \u00e0 chaque arriv\u00e9e"
        },
        { 
                "gradeStats.qlen.desc",
                "Somme des longueurs de files d''attente \u00e0 chaque arriv\u00e9e"
        },
        { 
                "gradeStats.respOutTime",
                "La somme, parmi les demandes qui ont \u00e9t\u00e9 renvoy\u00e9es lors de l''intervalle signal\u00e9 en raison d''un d\u00e9lai d''attente de service, du temps de r\u00e9ponse de la demande."
        },
        {
                "gradeStats.respOutTime.desc",
                "La somme, parmi les demandes qui ont \u00e9t\u00e9 renvoy\u00e9es lors de l''intervalle signal\u00e9 en raison d''un d\u00e9lai d''attente de service, du temps de r\u00e9ponse de la demande."
        },
        { 
                "gradeStats.resptm",
                "Somme des temps de r\u00e9ponse"
        },
        { 
                "gradeStats.resptm.desc",
                "Somme des temps de r\u00e9ponse"
        },
        { 
                "gradeStats.resptm2",
                "Somme des carr\u00e9s de temps de r\u00e9ponse"
        },
        { 
                "gradeStats.resptm2.desc",
                "Somme des carr\u00e9s de temps de r\u00e9ponse"
        },
        { 
                "gradeStats.serviceOutTime",
                "La somme, parmi les demandes qui ont \u00e9t\u00e9 renvoy\u00e9es lors de l''intervalle signal\u00e9 en raison d''un d\u00e9lai d''attente de service, du temps de service de la demande."
        },
        {
                "gradeStats.serviceOutTime.desc",
                "La somme, parmi les demandes qui ont \u00e9t\u00e9 renvoy\u00e9es lors de l''intervalle signal\u00e9 en raison d''un d\u00e9lai d''attente de service, du temps de service de la demande."
        },
        { 
                "gradeStats.serviced",
                "Nombre de demandes renvoy\u00e9es par le serveur"
        },
        { 
                "gradeStats.serviced.desc",
                "Nombre de demandes renvoy\u00e9es par le serveur"
        },
        { 
                "gradeStats.servicetm",
                "Somme des temps de service"
        },
        { 
                "gradeStats.servicetm.desc",
                "Somme des temps de service"
        },
        { 
                "gradeStats.servicetm2",
                "Somme des carr\u00e9s de temps de service"
        },
        { 
                "gradeStats.servicetm2.desc",
                "Somme des carr\u00e9s de temps de service"
        },
        { 
                "gradeStats.timedOut",
                "Le nombre de demandes qui ont \u00e9t\u00e9 renvoy\u00e9es, lors de l''intervalle signal\u00e9, en raison d''un d\u00e9lai d''attente de service."
        },
        {
                "gradeStats.timedOut.desc",
                "Le nombre de demandes qui ont \u00e9t\u00e9 renvoy\u00e9es, lors de l''intervalle signal\u00e9, en raison d''un d\u00e9lai d''attente de service."
        },
        { 
                "gradeStats.waittm",
                "Somme des temps d''attente dans les files d''attente"
        },
        { 
                "gradeStats.waittm.desc",
                "Somme des temps d''attente dans les files d''attente"
        },
    };
}
