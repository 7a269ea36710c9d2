/*
 * Supplies French message texts for the application placement controller and its lazy-start and
 * advisor parts. Each text is stored under a fixed string key, and ResourceBundle lookup finds it
 * by that key. The class only overrides getContents, which returns one static two-column table of
 * keys and texts. ListResourceBundle reads that table the first time a lookup needs it and builds
 * its own key map from it. After that, getString and getObject calls are answered from that map.
 * Most texts hold numbered {n} placeholders and doubled apostrophes, so they are meant to be
 * passed to java.text.MessageFormat with positional arguments.
 */
package com.ibm.apc.xd.changes.nls;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by its name, the base name followed by the "_fr"
 * locale suffix, so renaming it or moving its package stops it from being found for French
 * locales. getBundle creates the class by reflection, which uses the implicit public no-argument
 * constructor. Adding a constructor that takes arguments without keeping a no-argument one would
 * make loading fail. A key that is not in this table is looked up in the parent bundle, if
 * getBundle assigned one. If no bundle has the key, getString throws MissingResourceException.
 */
public class Messages_fr extends ListResourceBundle {
   
    /**
     * Returns the static table itself, not a copy, so every call and every instance share one
     * array. ListResourceBundle calls this method when it builds its lookup map, copying each
     * row's first element as the key and its second as the value. If two rows had the same key,
     * the later row would replace the earlier one in that map. A null key or null value in any row
     * would make that load throw NullPointerException. Changes made to the array after the map is
     * built have no effect on lookups.
     */
    public Object[][] getContents() {
        return resources;
    }

    private static final Object resources[][] = {
        { "PC_Enabled",
          "DCPC0001I: Le contr\u00F4leur de positionnement d''application est activ\u00E9."
        },
        { "PC_Disabled",
          "DCPC0002I: Le contr\u00F4leur de positionnement d''application est d\u00E9sactiv\u00E9."
        },
        { "PC_EnableErr",
          "DCPC0003E: Erreur li\u00E9e \u00E0 l''activation du contr\u00F4leur de positionnement d''application : {0}."
        },
        { "PC_LoopErr",
          "DCPC0006E: Contr\u00F4leur de positionnement d''application : erreur inattendue : {0}."
        },
        { "PC_PlacementChange",
          "DCPC0005I: Contr\u00F4leur de positionnement d''application - modification du positionnement : nouveau positionnement={0}."
        },
        { "PC_BBFindErr",
          "DCPC0013E: Contr\u00F4leur de positionnement d''application : impossible de trouver le tableau d''affichage de {0}. Le message d''erreur est le suivant : {1}."
        },
        { "PC_BBFErr",
          "DCPC0014E: Contr\u00F4leur de positionnement d''application : impossible de trouver la fabrique de tableaux d''affichage."
        },
        { "BB_SubscribeFailed",
          "DCPC0015E: Contr\u00F4leur de positionnement d''application : impossible de proc\u00E9der \u00E0 l''abonnement au sujet suivant : cellule = {0}, noeud = {1}, message = {2}."
        },
        { "PC_MINPOLICYErr",
          "DCPC0050E: Contr\u00F4leur de positionnement d''application : impossible de respecter la r\u00E8gle de nombre minimal d''instances pour le cluster dynamique {0} ; nombre minimal d''instances = {1}, allou\u00E9es = {2}."
        },
        { "PC_NOSOLUTIONErr",
          "DCPC0051E: Contr\u00F4leur de positionnement d''application : solution introuvable."
        },
        { "PC_RECOMPUTEI",
          "DCPC0012I: Contr\u00F4leur de positionnement d''application : un nouveau calcul de positionnement a \u00E9t\u00E9 lanc\u00E9 par l''utilisateur ou par un autre composant syst\u00E8me."
        },
        { "PC_Config1I",
          "DCPC0009I: Contr\u00F4leur de positionnement d''application : la valeur de minTimeBetweenPlacementChanges est de {0} min."
        },
        { "PC_Config2I",
          "DCPC0010I: Contr\u00F4leur de positionnement d''application : la valeur de serverStateChangeTimeout est de {0} min."
        },        
        { "PC_Config3I",
          "DCPC0011I: Contr\u00F4leur de positionnement d''application : la valeur de approvalTimeout est de {0} min."
        },
        { "PC_TaskApproved",
          "DCPC0123I: Le contr\u00F4leur de positionnement d''application a re\u00E7u une approbation pour l''ID t\u00E2che {0}."
        },
        { "PC_TaskDenied",
          "DCPC0122I: Le contr\u00F4leur de positionnement d''application a soumis une t\u00E2che qui a \u00E9t\u00E9 refus\u00E9e.  L''ID t\u00E2che est {0}."
        },
        { "PC_RealTimeWakeUp",
          "DCPC0119I: Le contr\u00F4leur de positionnement d''application a \u00E9t\u00E9 activ\u00E9 en vue de la r\u00E9vision d''un \u00E9v\u00E9nement dynamique."
        },
        { "PC_RecomendationExpire",
          "DCPC0121I: Le contr\u00F4leur de positionnement d''application a soumis une t\u00E2che au sous-syst\u00E8me de gestion des t\u00E2ches. Cette t\u00E2che va expirer \u00E0 {0}.  Le mode d''exploitation est {1}.  L''ID t\u00E2che est {2}."
        },
        { "PC_ServerRecomendation",
          "DCPC0120I: Le contr\u00F4leur de positionnement d''application recommande que le serveur {0} passe en mode {1} sur le noeud {2}.  Le mode d''exploitation du cluster dynamique {3} est {4}."
        },
        { "PC_TaskExpired",
          "DCPC0124I: Le contr\u00F4leur de positionnement d''application a soumis une t\u00E2che qui a \u00E9t\u00E9 expir\u00E9.  L''ID t\u00E2che est {0}."
        },
        { "PC_TaskSource",
          "DCPC0125I: Le contr\u00F4leur de positionnement d''application va soumettre des t\u00E2ches \u00E0 partir de l''emplacement actif {0}."
        },
        { "PC_TaskComplete",
          "DCPC0126I: Le contr\u00F4leur de positionnement d''application a termin\u00E9 d''effectuer une modification pour l''ID t\u00E2che {0}.  Modifications en attente : {1}.  T\u00E2ches en attente : {2}."
        },
        { "PC_TaskCompleteErr",
          "DCPC0127W: Le contr\u00F4leur de positionnement d''application a termin\u00E9 d''effectuer une modification pour l''ID t\u00E2che {0} avec des erreurs.  Modifications en attente : {1}.  T\u00E2ches en attente : {2}."
        },
        { "PC_FindBestNoVacancy",
            "DCPC0128W: Le syst\u00E8me a demand\u00E9 au contr\u00F4leur de positionnement d''application de trouver un autre emplacement pour ex\u00E9cuter le serveur {0} mais aucun autre emplacement n''est disponible."
        },
        { "PC_FindBestVacancy",
            "DCPC0129I: Le syst\u00E8me a demand\u00E9 au contr\u00F4leur de positionnement d''application de trouver un autre emplacement pour ex\u00E9cuter le serveur {0}. Cet emplacement est {1}."
        },
        { "PC_FindBestNotNeeded",
            "DCPC0130I: Le syst\u00E8me a demand\u00E9 au contr\u00F4leur de positionnement d''application de trouver un autre emplacement pour ex\u00E9cuter le serveur {0} mais un autre emplacement n''est pas n\u00E9cessaire.  Le serveur peut \u00EAtre arr\u00EAt\u00E9 ou plac\u00E9 en mode maintenance."
        }, 
        { "PC_DCConfigChanged",
            "DCPC0131I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 une modification de la configuration pour le cluster dynamique {0}.  Nom_propri\u00E9t\u00E9 = {1} Ancienne_valeur = {2} Nouvelle_valeur = {3}"
        },
        { "PC_DCChangeCommanCall",
            "DCPC0132I: Le contr\u00F4leur de positionnement d''application a \u00E9mis la commande {0} pour l''ID t\u00E2che {1} sur le serveur {2} qui va expirer \u00E0 {3}. "
        },
        { "PC_DCChangeCommanReturn",
            "DCPC0133I: Le contr\u00F4leur de positionnement d''application a re\u00E7u le statut de la commande {0} pour l''ID t\u00E2che {1} sur le serveur {2}. r\u00E9ussite = {3}"
        },
        { "PC_TaskSubmit_Err",
          "DCPC0106E: Contr\u00F4leur de positionnement d''application : \u00E9chec de l''envoi de la t\u00E2che au contr\u00F4leur de t\u00E2che; erreur={0}."
        },
        { "PC_TaskStatusSubmit_Err",
          "DCPC0107E: DCPC0107E: Contr\u00F4leur de positionnement d''application : \u00E9chec de l''envoi du statut de la t\u00E2che au contr\u00F4leur de t\u00E2che ; erreur={0}."
        },
        { "PC_StartInstance_Err",
          "DCPC0104E: Contr\u00F4leur de positionnement d''application : \u00E9chec du d\u00E9marrage ; Cluster dynamique={0}, Noeud={1}, Membre={2} erreur={3}."
        },
        { "PC_StopInstance_Err",
          "DCPC0105E: Contr\u00F4leur de positionnement d''application : \u00E9chec du d\u00E9marrage ; Cluster dynamique={0}, Noeud={1}, Membre={2} erreur={3}."
        },
        { "PC_AP_STATUS_TIMEOUT_KEY",
          "DCPC0101E: Le plan de positionnement n''a pas \u00E9t\u00E9 approuv\u00E9 dans les d\u00E9lais."
        },
        { "PC_AP_STATUS_COMPLETE_KEY",
          "DCPC0102I: Positionnement termin\u00E9."
        },
        { "PC_AP_STATUS_ABORTED_KEY",
          "DCPC0103E: Positionnement abandonn\u00E9."
        },
        { "PC_SERVER_MM_KEY",
          "DCPC0017I: Le contr\u00F4leur de positionnement d''application a mis le serveur {0} sur le noeud {1} en mode maintenance."
        },
        { "PC_SERVER_UNMM_KEY",
          "DCPC0018I: Le contr\u00F4leur de positionnement d''application a modifi\u00E9 le mode du serveur {0} sur le noeud {1}."
        },
        { "PC_SERVER_NO_START_CONFIRMATION_KEY",
          "DCPC0019I: Le contr\u00F4leur de positionnement d''application n''a pas re\u00E7u de confirmation relative au d\u00E9marrage du serveur {0} sur le noeud {1} dans le d\u00E9lai d''exploitation du serveur indiqu\u00E9 dans la configuration du contr\u00F4leur de positionnement d''application.  Le contr\u00F4leur de positionnement d''application ne va pas retenter de d\u00E9marrer ce serveur avant de recevoir la confirmation que le d\u00E9marrage a eu lieu, mais va tenter de d\u00E9marrer d''autres instances, si n\u00E9cessaire.  Une action d''administration est n\u00E9cessaire pour \u00E9tudier les incidents li\u00E9s \u00E0 l''\u00E9chec d''une tentative de d\u00E9marrage."
        },
        { "PC_GATE_CONNECT_SUCCESS",
          "DCPC0045I: Le contr\u00F4leur de positionnement d''application s''est connect\u00E9 \u00E0 un contr\u00F4leur distant {0}."
        },
        { "PC_GATE_CONNECT_FAIL",
            "DCPC0046W: Le contr\u00F4leur de positionnement d''application n''est pas parvenu \u00E0 se connecter \u00E0 un contr\u00F4leur distant {0}."
        }, 
        { "PC_PLACEMAP_DUMP",
            "DCPC0331I: Le contr\u00F4leur de positionnement d''application {0} est {1}"
        },  
        { "APC_CoreDump",
            "DCPC0501I: L''ensemble complet d''\u00E9tat d''un contr\u00F4leur de positionnement d''application fonctionnant correctement est : {0}"
        },
        { "APC_CoreDumpErr",
            "DCPC0502E: L''ensemble complet d''\u00E9tat d''un contr\u00F4leur de positionnement d''application ne fonctionnant pas correctement est : {0}"
        },
        { "APC_UP",
            "DCPC0500I: Le contr\u00F4leur de positionnement d''application d''Extended Deployment est activ\u00E9"
        },
        { "PC_EXCEPTION",
            "DCPC0016E: Le contr\u00F4leur de positionnement d''application a intercept\u00E9 une exception impr\u00E9vue. Message = {0}. Trace de pile = {1}."
        },
        { "PC_NO_EXPLANATION",
            "DCPC0399W: Le contr\u00F4leur de positionnement d''application ne parvient pas \u00E0 expliquer la raison du changement d''emplacement. Donn\u00E9es suppl\u00E9mentaires = {0}."
        },
        
        /* Lazy Mode
        * */        
       { "LZ_ActivateDC",
           "DCPC0400I: Le contr\u00F4leur de d\u00E9marrage diff\u00E9r\u00E9 de l''application a d\u00E9tect\u00E9 une activit\u00E9 pour le cluster dynamique {0}."
       },
       { "LZ_DCStateNotFound",
           "DCPC0402E: Le contr\u00F4leur de d\u00E9marrage diff\u00E9r\u00E9 n''a pas pu localiser et mettre \u00E0 jour le statut du cluster dynamique {0}."
       },
       { "LZ_DCMinIdleTime",
           "DCPC0403I: Le cluster dynamique {0} peut \u00EAtre d\u00E9sactiv\u00E9 si le d\u00E9lai d''inactivit\u00E9 d\u00E9passe {1} min."
       },
       { "LZ_DCMustBeActive",
           "DCPC0404I: Le cluster dynamique {0} ne peut plus \u00EAtre d\u00E9sactiv\u00E9 en raison de son inactivit\u00E9."
       },       
       { "LZ_DeactivateDC",
           "DCPC0401I: Le contr\u00F4leur de d\u00E9marrage diff\u00E9r\u00E9 de l''application va autoriser la d\u00E9sactivation des instances {0} du cluster dynamique si des ressources sont requises par d''autres clusters dynamiques."
       },
        
        /**
         * for DPS Controller Advisor
         *
         * RANGE FROM 0300 TO 0399
         */
           { "PC_ChangeGoal",
                "DCPC0301I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 que les objectifs de la strat\u00E9gie de service n''ont pas \u00E9t\u00E9 ou ne seront pas respect\u00E9s pour les classes de service suivantes : \"{0}\".  Modifiez le positionnement des instances de cluster dynamique pour conserver les performances du niveau de service appropri\u00E9es. R\u00E9visez la strat\u00E9gie de modification du positionnement des instances de cluster dynamique dans le plan d''action.  Le cluster dynamique est en mode supervis\u00E9."
            },
            { "PC_ChangeBalance",
                "DCPC0302I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 un d\u00E9s\u00E9quilibre dans les performances du niveau de service parmi les classes de service. Modifiez le positionnement des instances de cluster dynamique pour \u00E9quilibrer les performances du niveau de service parmi les classes de service n\u00E9cessitant des ressources suppl\u00E9mentaires : \"{1}\" et celles pouvant \u00E9conomiser des ressources : \"{0}\". R\u00E9visez la strat\u00E9gie de modification du positionnement des instances de cluster dynamique dans le plan d''action.  Le cluster dynamique est en mode supervis\u00E9."
            },
            { "PC_ChangeCapacity",
                "DCPC0303I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 que des ressources suppl\u00E9mentaires peuvent \u00EAtre allou\u00E9es aux classes de service suivantes : \"{0}\". Bien qu''aucune de ces classes de service ne semble violer les objectifs de la strat\u00E9gie de service, le positionnement des instances de cluster dynamique peut \u00EAtre modifi\u00E9 pour am\u00E9liorer les performances du niveau de service. R\u00E9visez la strat\u00E9gie de modification du positionnement des instances de cluster dynamique dans le plan d''action.  Le cluster dynamique est en mode supervis\u00E9."
            },
            { "PC_ChangeMinMaxPolicy",
                "DCPC0304I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 que les clusters dynamiques \"{0}\" n''ex\u00E9cutent pas le nombre requis d''instances de cluster dynamique conform\u00E9ment \u00E0 la configuration.  Modifiez le positionnement des instances de cluster dynamique pour garantir que les nombres minimal et maximal d''instances sont respect\u00E9s. R\u00E9visez la strat\u00E9gie de modification du positionnement des instances de cluster dynamique dans le plan d''action.  Le cluster dynamique est en mode supervis\u00E9."
            },
            { "PC_ChangeNodeUtilization",
                "DCPC0305I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 que les valeurs d''utilisation de l''UC d\u00E9passent les seuils sp\u00E9cifi\u00E9s sur les noeuds : \"{0}\".  Modifiez le positionnement des instances de cluster dynamique pour transf\u00E9rer la charge de travail sur d''autres noeuds. R\u00E9visez la r\u00E8gle de modification du positionnement des instances de cluster dynamique dans le plan d''action.  Le cluster dynamique est en mode supervis\u00E9."
            },
            { "PC_ChangeGoalAut",
                "DCPC0306I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 que les objectifs de la strat\u00E9gie de service n''ont pas \u00E9t\u00E9 ou ne seront pas respect\u00E9s pour les classes de service suivantes : \"{0}\".  Modifiez le positionnement des instances de cluster dynamique pour conserver les performances du niveau de service appropri\u00E9es. R\u00E9visez la strat\u00E9gie utilis\u00E9e pour modifier automatiquement le positionnement des instances de cluster dynamique dans le plan d''action.  Le cluster dynamique est en mode automatique."
            },
            { "PC_ChangeBalanceAut",
                "DCPC0307I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 un d\u00E9s\u00E9quilibre dans les performances du niveau de service parmi les classes de service. Modifiez le positionnement des instances de cluster dynamique pour \u00E9quilibrer les performances du niveau de service parmi les classes de service n\u00E9cessitant des ressources suppl\u00E9mentaires : \"{1}\" et celles pouvant \u00E9conomiser des ressources : \"{0}\". R\u00E9visez la strat\u00E9gie utilis\u00E9e pour modifier automatiquement le positionnement des instances de cluster dynamique dans le plan d''action.  Le cluster dynamique est en mode automatique."
            },
            { "PC_ChangeCapacityAut",
                "DCPC0308I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 que des ressources suppl\u00E9mentaires peuvent \u00EAtre allou\u00E9es aux classes de service suivantes : \"{0}\". Bien qu''aucune de ces classes de service ne semble violer les objectifs de la strat\u00E9gie de service, le positionnement des instances de cluster dynamique peut \u00EAtre modifi\u00E9 pour am\u00E9liorer les performances du niveau de service.  R\u00E9visez la strat\u00E9gie utilis\u00E9e pour modifier automatiquement le positionnement des instances de cluster dynamique dans le plan d''action.  Le cluster dynamique est en mode automatique."
            },
            { "PC_ChangeMinMaxPolicyAut",
                "DCPC0309I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 que les clusters dynamiques \"{0}\" n''ex\u00E9cutent pas le nombre requis d''instances de cluster dynamique conform\u00E9ment \u00E0 la configuration.  Modifiez le positionnement des instances de cluster dynamique pour garantir que les nombres minimal et maximal d''instances sont respect\u00E9s. R\u00E9visez la strat\u00E9gie utilis\u00E9e pour modifier automatiquement le positionnement des instances de cluster dynamique dans le plan d''action.  Le cluster dynamique est en mode automatique."
            },
            { "PC_ChangeNodeUtilizationAut",
                "DCPC0310I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 que les valeurs d''utilisation de l''UC d\u00E9passent les seuils sp\u00E9cifi\u00E9s sur les noeuds : \"{0}\".  Modifiez le positionnement des instances de cluster dynamique pour transf\u00E9rer la charge de travail sur d''autres noeuds. R\u00E9visez la strat\u00E9gie utilis\u00E9e pour modifier automatiquement le positionnement des instances de cluster dynamique dans le plan d''action.  Le cluster dynamique est en mode automatique."
            },
            { "PC_ChangeNodeMemory",
                "DCPC0311I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 que les valeurs d''utilisation de la m\u00E9moire d\u00E9passent les seuils sp\u00E9cifi\u00E9s sur les noeuds : \"{0}\".  Modifiez le positionnement des instances de cluster dynamique pour \u00E9quilibrer l''utilisation de la m\u00E9moire entre les noeuds. R\u00E9visez la r\u00E8gle de modification du positionnement des instances de cluster dynamique dans le plan d''action.  Le cluster dynamique est en mode supervis\u00E9."
            },
            { "PC_ChangeNodeMemoryAut",
                "DCPC0312I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 que les valeurs d''utilisation de la m\u00E9moire d\u00E9passent les seuils sp\u00E9cifi\u00E9s sur les noeuds : \"{0}\".  Modifiez le positionnement des instances de cluster dynamique pour \u00E9quilibrer l''utilisation de la m\u00E9moire entre les noeuds. R\u00E9visez la strat\u00E9gie utilis\u00E9e pour modifier automatiquement le positionnement des instances de cluster dynamique dans le plan d''action.  Le cluster dynamique est en mode automatique."
            },
            { "PC_ChangeLazyStartStop",
                "DCPC0315I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 que le cluster dynamique suivant configur\u00E9 pour une activation/d\u00E9sactivation diff\u00E9r\u00E9e doit \u00EAtre trait\u00E9 en raison d''une activit\u00E9 ou d''une inactivit\u00E9 r\u00E9cente : \"{0}\".  Le cluster dynamique est en mode supervis\u00E9."
            },
            { "PC_ChangeLazyStartStopAut",
                "DCPC0316I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 que le cluster dynamique suivant configur\u00E9 pour une activation/d\u00E9sactivation diff\u00E9r\u00E9e doit \u00EAtre trait\u00E9 en raison d''une activit\u00E9 ou d''une inactivit\u00E9 r\u00E9cente : \"{0}\".  Le cluster dynamique est en mode automatique."
            },
            { "PC_ChangeIsolation",
                "DCPC0317I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 que ces clusters dynamiques \"{0}\" ne respectent pas une r\u00E8gle d''isolement configur\u00E9e. R\u00E9visez la strat\u00E9gie de modification du positionnement des instances de cluster dynamique dans le plan d''action.  Le cluster dynamique est en mode supervis\u00E9."
            },
            { "PC_ChangeIsolationAut",
                "DCPC0318I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 que ces clusters dynamiques \"{0}\" ne respectent pas une r\u00E8gle d''isolement configur\u00E9e. R\u00E9visez la strat\u00E9gie de modification automatique du positionnement des instances de cluster dynamique dans le plan d''action.  Le cluster dynamique est en mode automatique."
            },
            { "PC_ChangeAllocation",
                "DCPC0319I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 que l''ex\u00E9cution de certaines instances du cluster dynamique \"{0}\" ne se d\u00E9roule pas correctement sur un noeud. R\u00E9visez la strat\u00E9gie de modification du positionnement des instances de cluster dynamique dans le plan d''action.  Le cluster dynamique est en mode supervis\u00E9."
            },  
            { "PC_ChangeAllocationAut",
                "DCPC0320I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 que l''ex\u00E9cution de certaines instances du cluster dynamique \"{0}\" ne se d\u00E9roule pas correctement sur un noeud. R\u00E9visez la strat\u00E9gie de modification automatique du positionnement des instances de cluster dynamique dans le plan d''action.  Le cluster dynamique est en mode automatique."
            },           
            { "PC_ChangePerf",
                "DCPC0321I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 qu''une r\u00E9affectation des instances de cluster dynamique peut permettre d''am\u00E9liorer les performances du syst\u00E8me. R\u00E9visez la strat\u00E9gie de modification du positionnement des instances de cluster dynamique dans le plan d''action.  Le cluster dynamique est en mode supervis\u00E9."
            },              
            { "PC_ChangePerfAut",
                "DCPC0322I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 qu''une r\u00E9affectation des instances de cluster dynamique peut permettre d''am\u00E9liorer les performances du syst\u00E8me. R\u00E9visez la strat\u00E9gie de modification automatique du positionnement des instances de cluster dynamique dans le plan d''action.  Le cluster dynamique est en mode automatique."
            },
            { "PC_ChangeMaxAbove",
                "DCPC0323I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 que les clusters dynamiques \"{0}\" ne respectent pas les restrictions associ\u00E9es \u00E0 la colocalisation des travaux \u00E0 ex\u00E9cution longue et aux charges de travail transactionnelles. R\u00E9visez la strat\u00E9gie de modification du positionnement des instances de cluster dynamique dans le plan d''action.  Le cluster dynamique est en mode supervis\u00E9."
            },
            { "PC_ChangeMaxAboveAut",
                "DCPC0324I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 que les clusters dynamiques \"{0}\" ne respectent pas les restrictions associ\u00E9es \u00E0 la colocalisation des travaux \u00E0 ex\u00E9cution longue et aux charges de travail transactionnelles. R\u00E9visez la strat\u00E9gie de modification automatique du positionnement des instances de cluster dynamique dans le plan d''action.  Le cluster dynamique est en mode automatique."
            },
            { "PC_ChangeLazyStart",
                "DCPC0325I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 que le cluster dynamique suivant configur\u00E9 pour une activation diff\u00E9r\u00E9e doit \u00EAtre trait\u00E9 en raison d''une activ\u00E9 r\u00E9cente. \"{0}\".  Le cluster dynamique est en mode supervis\u00E9."
            },
            { "PC_ChangeLazyStartAut",
                "DCPC0326I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 que le cluster dynamique suivant configur\u00E9 pour une activation diff\u00E9r\u00E9e doit \u00EAtre trait\u00E9 en raison d''une activ\u00E9 r\u00E9cente. \"{0}\".  Le cluster dynamique est en mode automatique."
            },               
            { "PC_ChangeLazyStop",
                "DCPC0327I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 que le cluster dynamique suivant configur\u00E9 pour une activation diff\u00E9r\u00E9e doit \u00EAtre trait\u00E9 en raison d''une insuffisance r\u00E9cente des ressources. \"{0}\".  Le cluster dynamique est en mode supervis\u00E9."
            },
            { "PC_ChangeLazyStopAut",
                "DCPC0328I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 que le cluster dynamique suivant configur\u00E9 pour une activation diff\u00E9r\u00E9e doit \u00EAtre trait\u00E9 en raison d''une insuffisance r\u00E9cente des ressources. \"{0}\".  Le cluster dynamique est en mode automatique."
            }, 
            { "PC_ChangeIdleStop",
                "DCPC0329I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 que le cluster dynamique suivant, configur\u00E9 pour un arr\u00EAt inactif, doit \u00EAtre trait\u00E9. \"{0}\".  Le cluster dynamique est en mode supervis\u00E9."
            }, 
            { "PC_ChangeIdleStopAut",
                "DCPC0330I: Le contr\u00F4leur de positionnement d''application a d\u00E9tect\u00E9 que le cluster dynamique suivant, configur\u00E9 pour un arr\u00EAt inactif, doit \u00EAtre trait\u00E9. \"{0}\".  Le cluster dynamique est en mode automatique."
            },             
            /**
             * end DPS Controller Advisor
             */
    };
}
