/*
 * Supplies the Spanish-language texts for the application placement controller's log and status
 * messages, packaged as a java.util.ListResourceBundle. The whole table lives in one static
 * two-column array. getContents hands that array to the ListResourceBundle machinery, which reads
 * it once to build its key-to-text lookup when a message is first requested. The _es suffix is the
 * naming form ResourceBundle.getBundle uses to pick this class for Spanish locales. Callers look
 * messages up by the string keys in the first column, and each text begins with a message ID
 * followed by numbered {n} placeholders for caller-supplied arguments.
 */
package com.ibm.apc.xd.changes.nls;

import java.util.ListResourceBundle;

/**
 * No constructor is declared, so the implicit public no-argument one applies, and it is what
 * ResourceBundle.getBundle needs to create the bundle reflectively. Lookups for a key absent from
 * this table fall through to whatever parent bundle getBundle attaches, if any. Key lookups are
 * case-sensitive, so "PC_RECOMPUTEI" and a differently cased spelling would be distinct entries.
 */
public class Messages_es extends ListResourceBundle {
  /**
   * This returns the same static array on every call, not a copy. ListResourceBundle reads it
   * once, on the first lookup or key enumeration, and stores each pair in its own map, so the
   * array is consulted only at that point. While loading, each row's element 0 is cast to String
   * and element 1 is taken as the value. A null in either position throws NullPointerException,
   * and a non-String key throws ClassCastException. If two rows share a key, the later row's text
   * replaces the earlier one.
   */
  public Object[][] getContents() {
		  return resources;
  }
  
  /**
   * Being static final, the table is built during class initialisation, before any getContents
   * call can see it. Each row is {key, template}, and the \" escapes are plain Java escapes that
   * put literal double quotes around the substituted argument. Placeholder numbers index the
   * caller's arguments, not their order in the sentence. For example, PC_ChangeBalance uses {1}
   * before {0}, so arguments ("A","B") read as B needing resources and A able to share them. With
   * java.text.MessageFormat, PC_Config1I and argument 5 gives "...se ha establecido en 5
   * minutos.", and any literal apostrophe added to a template would have to be doubled. Keys
   * ending in "Aut" pair with an unsuffixed key whose text differs in its ID and closing
   * sentences.
   */
  private static final Object[][] resources = new Object[][] { 
	 // %PC_ENABLED 
	 {"PC_Enabled", "DCPC0001I: El controlador de ubicación de aplicaciones está habilitado."},                
	 // %PC_DISABLED
	 {"PC_Disabled", "DCPC0002I: El controlador de ubicación de aplicaciones está inhabilitado."},                
	 // %PC_ENABLEERR
	 {"PC_EnableErr", "DCPC0003E: Error al habilitar el controlador de ubicación de aplicaciones: {0}."},           
	 // %PC_PLACEMENTCHG
	 {"PC_PlacementChange", "DCPC0005I: Controlador de ubicación de aplicaciones: cambio de ubicación: newPlacement= {0}."},                
	 // %PC_LOOPERR
	 {"PC_LoopErr", "DCPC0006E: Controlador de ubicación de aplicaciones: error imprevisto: {0}."},                    
	 // %PC_CONFIG1I 
	 {"PC_Config1I", "DCPC0009I: Controlador de ubicación de aplicaciones: minTimeBetweenPlacementChanges se ha establecido en {0} minutos."}, 
	 // %PC_CONFIG2I 
	 {"PC_Config2I", "DCPC0010I: Controlador de ubicación de aplicaciones: serverStateChangeTimeout se ha establecido en  {0} minutos."},               
	 // %PC_CONFIG3I 
	 {"PC_Config3I", "DCPC0011I: Controlador de ubicación de aplicaciones: approvalTimeout se ha establecido en {0} minutos."},                                 
	 // %PC_RECOMPUTEI 
	 {"PC_RECOMPUTEI", "DCPC0012I: Controlador de ubicación de aplicaciones: un usuario u otro componente del sistema ha iniciado un nuevo cálculo para una ubicación adicional."},                            
	 // %BBFIND_ERR
	 {"PC_BBFindErr", "DCPC0013E: Controlador de ubicación de aplicaciones: no se encuentra Bulletin Board para {0}. El mensaje de error es {1}."},                    
	 // %BBF_ERR 
	 {"PC_BBFErr", "DCPC0014E: Controlador de ubicación de aplicaciones: no se encuentra Bulletin Board Factory."},                    
	 // %BBSUBSF_ERR 
	 {"BB_SubscribeFailed", "DCPC0015E: Controlador de ubicación de aplicaciones: no es posible suscribirse al tema: célula = {0}, nodo = {1}, mensaje = {2}."},                    
	 // %PC_EXCP_ERR
	 {"PC_EXCEPTION", "DCPC0016E: El controlador de ubicación de aplicaciones ha detectado una excepción inesperada. Mensaje = {0}. Rastreo de pila = {1}."},                  
	 // %PC_SERVER_MM_KEY
	 {"PC_SERVER_MM_KEY", "DCPC0017I: El controlador de ubicación de aplicaciones ha establecido el servidor {0} en el nodo {1} en modalidad de mantenimiento."},              
	 // %PC_SERVER_UNMM_KEY
	 {"PC_SERVER_UNMM_KEY", "DCPC0018I: El controlador de ubicación de aplicaciones ha sacado fuera de la modalidad de mantenimiento al servidor {0} en el nodo {1}."},          
	 // %PC_SERVER_NO_START_CONFIRMATION_KEY
	 {"PC_SERVER_NO_START_CONFIRMATION_KEY", "DCPC0019I: El controlador de ubicación de aplicaciones no ha recibido confirmación para el inicio del servidor {0} en el nodo {1} dentro del valor de tiempo de espera de operación del servidor especificado en la configuración del controlador de ubicación de aplicaciones. El controlador de ubicación de aplicaciones no intentará iniciar este servidor hasta que reciba la confirmación de que se ha iniciado satisfactoriamente, aunque intentará iniciar otras instancias si es preciso.  Es necesario realizar una acción administrativa para investigar los problemas relacionados con el intento de inicio anómalo."}, 
	 // %PC_AP_STATUS_COMPLETE_KEY
	 {"PC_AP_STATUS_COMPLETE_KEY", "DCPC0102I: Se ha completado la ubicación."},            
	 // %PC_AP_STATUS_ABORTED_KEY 
	 {"PC_AP_STATUS_ABORTED_KEY", "DCPC0103E: Se ha completado la ubicación."},            
	 // %PC_AP_STATUS_TIMEOUT_KEY 
	 {"PC_AP_STATUS_TIMEOUT_KEY", "DCPC0101E: El plan de ubicación no se ha aprobado a tiempo."},            
	 // %PC_STARTINST_ERR
	 {"PC_StartInstance_Err", "DCPC0104E: Controlador de ubicación de aplicaciones: error al iniciar; ClústerDinámico={0}, Nodo={1}, Miembro={2}, Error={3}."},       
	 // %PC_STOPINST_ERR
	 {"PC_StopInstance_Err", "DCPC0105E: Controlador de ubicación de aplicaciones: error al iniciar; ClústerDinámico={0}, Nodo={1}, Miembro={2}, Error={3}."},        
	 // %PC_TASKSUBMIT_ERR
	 {"PC_TaskSubmit_Err", "DCPC0106E: Controlador de ubicación de aplicaciones: error al someter la tarea al controlador de tarea; error= {0}."},           
	 // %PC_TASKSTATUSSUBMIT_ERR
	 {"PC_TaskStatusSubmit_Err", "DCPC0107E: Controlador de ubicación de aplicaciones: error al someter el estado de tarea al controlador de tarea; error= {0}."},      
 	 // %PC_DCCONFIGCHANGED
 	 {"PC_DCConfigChanged", "DCPC0131I: El controlador de ubicación de aplicaciones detectó un cambio de configuración para el clúster dinámico {0}. PropertyName={1}  OldValue={2}  NewValue={3}"},      
	 
	 // %PC_FINDBESTNOTNEEDED
	 {"PC_FindBestNotNeeded", "DCPC0130I: Se ha solicitado al controlador de ubicación de aplicaciones que encuentre una ubicación alternativa para ejecutar el servidor {0} y no es necesaria una ubicación de sustitución. El servidor se puede detener o colocar en modalidad de mantenimiento."},      
	 // %PC_FINDBESTNOVACANCY
	 {"PC_FindBestNoVacancy", "DCPC0128W: Se ha solicitado al controlador de ubicación de aplicaciones que encuentre una ubicación alternativa para ejecutar el servidor {0} y no está disponible una ubicación de sustitución."},          
	 // %PC_FINDBESTVACANCY
	 {"PC_FindBestVacancy", "DCPC0129I: Se ha solicitado al controlador de ubicación de aplicaciones que encuentre una ubicación alternativa {0} y la ubicación de sustitución disponible es {1}."},                
	 // %PC_TASKCMPLTERR
	 {"PC_TaskCompleteErr", "DCPC0127W: El controlador de ubicación de aplicaciones ha completado un cambio para el ID de tarea {0} con errores. Cambios pendientes restantes:{1}.  Tareas pendientes restantes: {2}."},              
 	 // %PC_TASKCOMPLETE
	 {"PC_TaskComplete", "DCPC0126I: El controlador de ubicación de aplicaciones ha completado un cambio para el ID de tarea {0}. Cambios pendientes restantes:{1}.  Tareas pendientes restantes: {2}."}, 
	 // %PC_TASKSOURCE 
	 {"PC_TaskSource", "DCPC0125I: El controlador de ubicación de aplicaciones someterá tareas desde la ubicación activa {0}."},                    
	 // %PC_TASKEXPIRED
	 {"PC_TaskExpired", "DCPC0124I: El controlador de ubicación de aplicaciones sometió una tarea que ha caducado. El ID de tarea es {0}."},                   
	 // %PC_TASKAPPROVED
	 {"PC_TaskApproved", "DCPC0123I: El controlador de ubicación de aplicaciones ha recibido la aprobación del ID de tarea {0}."},                
	 // %PC_TASKDENIED
	 {"PC_TaskDenied", "DCPC0122I: El controlador de ubicación de aplicaciones sometió una tarea que se había rechazado. El ID de tarea es {0}."},      
 	 // %PC_SERVERRECOMENDATION
	 {"PC_ServerRecomendation", "DCPC0120I: El controlador de ubicación de aplicaciones recomienda que el servidor {0} se cambie al estado {1} en el nodo {2}. La modalidad operativa del clúster dinámico {3} es {4}."},     
 	 // %PC_EVENTBUSACTIVATE
	 {"PC_RealTimeWakeUp", "DCPC0119I: El controlador de ubicación de aplicaciones se ha activado para revisar un suceso dinámico."},     
 	 // %PC_RECOMENDAEXPIRE
	 {"PC_RecomendationExpire", "DCPC0121I: El controlador de ubicación de aplicaciones sometió una tarea al subsistema de gestión de tareas que caducará a las {0}. La modalidad operativa es {1}.  El ID de tarea es {2}."},     
 	 // %PC_DCCHANGECOMMANDRETURN
	 {"PC_DCChangeCommanReturn", "DCPC0133I: El controlador de ubicación de aplicaciones ha recibido el estado para el mandato {0} para el ID de tarea {1} en el servidor {2}. satisfactorio={3}"},     
 	 // %PC_DCCHANGECOMMANDCALL
	 {"PC_DCChangeCommanCall", "DCPC0132I: El controlador de ubicación de aplicaciones ha emitido el mandato {0} para el ID de tarea {1} en el servidor {2} que caducará a las {3}. "},     
 	 // %PC_GATECONNECTSUCCESS
	 {"PC_GATE_CONNECT_SUCCESS", "DCPC0045I: El controlador de ubicación de aplicaciones se ha conectado satisfactoriamente a un controlador remoto {0}."},           
 	 // %PC_GATECONNECTFAIL
	 {"PC_GATE_CONNECT_FAIL", "DCPC0046W: El controlador de ubicación de aplicaciones no se ha conectado satisfactoriamente a un controlador remoto {0}."},           
 	 // %PC_MINPOLICYERR
	 {"PC_MINPOLICYErr", "DCPC0050E: Controlador de ubicación de aplicaciones: no se ha podido satisfacer la política minInstances para el clúster dinámico {0}; minInstances = {1}, número asignado {2}."},     
 	 // %PC_NOSOLUTIONERR
	 {"PC_NOSOLUTIONErr", "DCPC0051E: El controlador de ubicación de aplicaciones: no puede encontrar una solución."},            
	 // PC_CHANGEMINMAXPOLICYAUT
	 {"PC_ChangeMinMaxPolicyAut", "DCPC0309I: El controlador de ubicación de aplicaciones ha detectado que estos clústeres dinámicos \"{0}\" no están ejecutando el número necesario de instancias del clúster dinámico que se ha especificado en la configuración.  Modifique la posición de las instancias de clúster dinámico de modo que se cumpla con el número máximo y el número mínimo de instancias especificados. Revise la estrategia para modificar automáticamente la posición de las instancias del clúster dinámico en el plan de acción.  La modalidad operativa del clúster dinámico es automática."},
    // PC_CHANGEMINMAXPOLICY
	 {"PC_ChangeMinMaxPolicy", "DCPC0304I: El controlador de ubicación de aplicaciones ha detectado que estos clústeres dinámicos \"{0}\" no están ejecutando el número necesario de instancias del clúster dinámico que se ha especificado en la configuración.  Modifique la posición de las instancias de clúster dinámico de modo que se cumpla con el número máximo y el número mínimo de instancias especificados. Revise la estrategia para modificar la posición de las instancias del clúster dinámico en el plan de acción.  La modalidad operativa del clúster dinámico es supervisada."},
    // PC_CHANGENODEUTILIZATIONAUTO
 	 {"PC_ChangeNodeUtilizationAut", "DCPC0310I: El controlador de ubicación de aplicaciones ha detectado que los valores de uso de CPU sobrepasan los umbrales especificados en los nodos: \"{0}\".  Modifique la posición de las instancias del clúster dinámico para transferir la carga de trabajo a otros nodos. Revise la estrategia para modificar automáticamente la posición de las instancias del clúster dinámico en el plan de acción.  La modalidad operativa del clúster dinámico es automática."},
    // PC_CHANGENODEUTILIZATION
	 {"PC_ChangeNodeUtilization", "DCPC0305I: El controlador de ubicación de aplicaciones ha detectado que los valores de uso de CPU sobrepasan los umbrales especificados en los nodos: \"{0}\".  Modifique la posición de las instancias del clúster dinámico para transferir la carga de trabajo a otros nodos. Revise la estrategia para modificar la posición de las instancias del clúster dinámico en el plan de acción.  La modalidad operativa del clúster dinámico es supervisada."},
    // PC_CHANGENODEMEMORYAUT
	 {"PC_ChangeNodeMemoryAut", "DCPC0312I: El controlador de ubicación de aplicaciones ha detectado que los valores de utilización de memoria exceden los umbrales en los nodos: \"{0}\".  Modifique la posición de las instancias del clúster dinámico para equilibrar el uso de la memoria entre los nodos. Revise la estrategia para modificar automáticamente la posición de las instancias del clúster dinámico en el plan de acción.  La modalidad operativa del clúster dinámico es automática."},
    // PC_CHANGENODEMEMORY
	 {"PC_ChangeNodeMemory", "DCPC0311I: El controlador de ubicación de aplicaciones ha detectado que los valores de utilización de memoria han excedido los umbrales en los nodos: \"{0}\".  Modifique la posición de las instancias del clúster dinámico para equilibrar el uso de la memoria entre los nodos. Revise la estrategia para modificar la posición de las instancias del clúster dinámico en el plan de acción.  La modalidad operativa del clúster dinámico es supervisada."},
 	 // PC_CHANGECAPACITYAUT
	 {"PC_ChangeCapacityAut", "DCPC0308I: El controlador de ubicación de aplicaciones ha detectado que se pueden asignar recursos adicionales a estas clases de servicio: \"{0}\". Aunque ninguna de las clases de servicio se ha proyectado de modo que no cumpla los objetivos de la política de servicio, la posición de las instancias del clúster dinámico se puede modificar para mejorar el rendimiento del nivel de servicio.  Revise la estrategia para modificar automáticamente la posición de las instancias del clúster dinámico en el plan de acción.  La modalidad operativa del clúster dinámico es automática."},
 	 // PC_CHANGECAPACITY
	 {"PC_ChangeCapacity", "DCPC0303I: El controlador de ubicación de aplicaciones ha detectado que se pueden asignar recursos adicionales a estas clases de servicio: \"{0}\". Aunque ninguna de las clases de servicio se ha proyectado de modo que no cumpla los objetivos de la política de servicio, la posición de las instancias del clúster dinámico se puede modificar para mejorar el rendimiento del nivel de servicio. Revise la estrategia para modificar la posición de las instancias del clúster dinámico en el plan de acción.  La modalidad operativa del clúster dinámico es supervisada."},
   	 // PC_CHANGEGOALAUTO
	 {"PC_ChangeGoalAut", "DCPC0306I: El controlador de ubicación de aplicaciones ha detectado que los objetivos de la política de servicio se alcanzarán pronto para estas clases de servicio: \"{0}\".  Modifique la posición de las instancias del clúster dinámico para mantener el rendimiento de nivel de servicio deseado. Revise la estrategia para modificar automáticamente la posición de las instancias del clúster dinámico en el plan de acción.  La modalidad operativa del clúster dinámico es automática."},
 	 // PC_CHANGEGOAL
	 {"PC_ChangeGoal", "DCPC0301I: El controlador de ubicación de aplicaciones ha detectado que los objetivos de la política de servicio se alcanzarán pronto para estas clases de servicio: \"{0}\".  Modifique la posición de las instancias del clúster dinámico para mantener el rendimiento de nivel de servicio deseado. Revise la estrategia para modificar la posición de las instancias del clúster dinámico en el plan de acción.  La modalidad operativa del clúster dinámico es supervisada."},
 	 // PC_CHANGEBALANCEAUT
	 {"PC_ChangeBalanceAut", "DCPC0307I: El controlador de ubicación de aplicaciones ha detectado un desequilibrio en el rendimiento del nivel de servicio entre las clases de servicio. Modifique la posición de las instancias del clúster dinámico para equilibrar el rendimiento del nivel de servicio entre las clases de servicio que necesitan recursos adicionales: \"{1}\" y las que pueden compartir recursos: \"{0}\". Revise la estrategia para modificar automáticamente la posición de las instancias del clúster dinámico en el plan de acción.  La modalidad operativa del clúster dinámico es automática."},
 	 // PC_CHANGEBALANCE
	 {"PC_ChangeBalance", "DCPC0302I: El controlador de ubicación de aplicaciones ha detectado un desequilibrio en el rendimiento del nivel de servicio entre las clases de servicio. Modifique la posición de las instancias del clúster dinámico para equilibrar el rendimiento del nivel de servicio entre las clases de servicio que necesitan recursos adicionales: \"{1}\" y las que pueden compartir recursos: \"{0}\". Revise la estrategia para modificar la posición de las instancias del clúster dinámico en el plan de acción.  La modalidad operativa del clúster dinámico es supervisada."},
 	 // PC_CHANGEPERFAUT
	 {"PC_ChangePerfAut", "DCPC0322I: El controlador de ubicación de aplicaciones ha detectado que se puede mejorar el rendimiento del sistema reasignando instancias de clúster dinámico. Revise la estrategia para modificar automáticamente la posición de las instancias del clúster dinámico en el plan de acción.  La modalidad operativa del clúster dinámico es automática."},
 	 // PC_CHANGEPERF
	 {"PC_ChangePerf", "DCPC0321I: El controlador de ubicación de aplicaciones ha detectado que se puede mejorar el rendimiento del sistema reasignando instancias de clúster dinámico. Revise la estrategia para modificar la posición de las instancias del clúster dinámico en el plan de acción.  La modalidad operativa del clúster dinámico es supervisada."},
 	 // PC_CHANGEMAXABOVEAUT
	 {"PC_ChangeMaxAboveAut", "DCPC0324I: El controlador de ubicación de aplicaciones ha detectado que estos clústeres dinámicos \"{0}\" no cumplen las restricciones asociadas a la coubicación de trabajos de larga ejecución y cargas de trabajo transaccionales. Revise la estrategia para modificar automáticamente la posición de las instancias del clúster dinámico en el plan de acción.  La modalidad operativa del clúster dinámico es automática."},
 	 // PC_CHANGEMAXABOVE
	 {"PC_ChangeMaxAbove", "DCPC0323I: El controlador de ubicación de aplicaciones ha detectado que estos clústeres dinámicos \"{0}\" no cumplen las restricciones asociadas a la coubicación de trabajos de larga ejecución y cargas de trabajo transaccionales. Revise la estrategia para modificar la posición de las instancias del clúster dinámico en el plan de acción.  La modalidad operativa del clúster dinámico es supervisada."},
       // PC_CHANGEISOLATIONAUT
	 {"PC_ChangeIsolationAut", "DCPC0318I: El controlador de ubicación de aplicaciones ha detectado que estos clústeres dinámicos \"{0}\" que no cumplen con una política de aislamiento configurado. Revise la estrategia para modificar automáticamente la posición de las instancias del clúster dinámico en el plan de acción.  La modalidad operativa del clúster dinámico es automática."},
 	 // PC_CHANGEISOLATION
	 {"PC_ChangeIsolation", "DCPC0317I: El controlador de ubicación de aplicaciones ha detectado que estos clústeres dinámicos \"{0}\" que no cumplen con una política de aislamiento configurado. Revise la estrategia para modificar la posición de las instancias del clúster dinámico en el plan de acción.  La modalidad operativa del clúster dinámico es supervisada."},
 	 // PC_CHANGEALLOCATIONAUT
	 {"PC_ChangeAllocationAut", "DCPC0320I: El controlador de ubicación de aplicaciones ha detectado que hay instancias del clúster dinámico \"{0}\" que se están ejecutando incorrectamente en un nodo. Revise la estrategia para modificar automáticamente la posición de las instancias del clúster dinámico en el plan de acción.  La modalidad operativa del clúster dinámico es automática."},
 	 // PC_CHANGEALLOCATION
	 {"PC_ChangeAllocation", "DCPC0319I: El controlador de ubicación de aplicaciones ha detectado que hay instancias del clúster dinámico \"{0}\" que se están ejecutando incorrectamente en un nodo. Revise la estrategia para modificar la posición de las instancias del clúster dinámico en el plan de acción.  La modalidad operativa del clúster dinámico es supervisada."},
 	 // PC_CHANGELAZYSTARTSTOPAUT
	 {"PC_ChangeLazyStartStopAut", "DCPC0316I: El controlador de ubicación de aplicaciones detectó que el siguiente clúster dinámico que está configurado para activación / desactivación lenta debe cambiar debido a la actividad / inactividad reciente: \"{0}\".  La modalidad operativa del clúster dinámico es automática."},
 	 // PC_CHANGELAZYSTARTSTOP
	 {"PC_ChangeLazyStartStop", "DCPC0315I: El controlador de ubicación de aplicaciones detectó que el siguiente clúster dinámico que está configurado para activación / desactivación lenta debe cambiar debido a la actividad / inactividad reciente: \"{0}\".  La modalidad operativa del clúster dinámico es supervisada."},
 	 // PC_CHANGELAZYSTOPAUT
	 {"PC_ChangeLazyStopAut", "DCPC0328I: El controlador de ubicación de aplicaciones detectó que el siguiente clúster dinámico configurado para la activación lenta se debe cambiar debido a la falta de recursos recientes. \"{0}\".  La modalidad operativa del clúster dinámico es automática."},
 	 // PC_CHANGELAZYSTOP
	 {"PC_ChangeLazyStop", "DCPC0327I: El controlador de ubicación de aplicaciones detectó que el siguiente clúster dinámico configurado para la activación lenta se debe cambiar debido a la falta de recursos recientes. \"{0}\".  La modalidad operativa del clúster dinámico es supervisada."},
 	 // PC_CHANGELAZYSTARTAUT
	 {"PC_ChangeLazyStartAut", "DCPC0326I: El controlador de ubicación de aplicaciones detectó que el siguiente clúster dinámico configurado para la activación lenta se debe cambiar debido a la falta de actividad reciente. \"{0}\".  La modalidad operativa del clúster dinámico es automática."},
 	 // PC_CHANGELAZYSTART
	 {"PC_ChangeLazyStart", "DCPC0325I: El controlador de ubicación de aplicaciones detectó que el siguiente clúster dinámico configurado para la activación lenta se debe cambiar debido a la falta de actividad reciente. \"{0}\".  La modalidad operativa del clúster dinámico es supervisada."},
 	 // PC_CHANGEIDLESTOPAUT
	 {"PC_ChangeIdleStopAut", "DCPC0330I: El controlador de ubicación de aplicaciones detectó que el siguiente clúster dinámico configurado para la detención desocupada debe cambiar. \"{0}\".  La modalidad operativa del clúster dinámico es automática."},
 	 // PC_CHANGEIDLESTOP
	 {"PC_ChangeIdleStop", "DCPC0329I: El controlador de ubicación de aplicaciones detectó que el siguiente clúster dinámico configurado para la detención desocupada debe cambiar. \"{0}\".  La modalidad operativa del clúster dinámico es supervisada."},
	 // PC_NO_EXPLANATION
	 {"PC_NO_EXPLANATION", "DCPC0399W: El controlador de ubicación de aplicaciones no puede explicar el motivo del cambio de ubicación. Datos adicionales={0}."},            
	 // PC_PLACEMAPDUMP
	 {"PC_PLACEMAP_DUMP", "DCPC0331I: El controlador de ubicación de aplicaciones {0} es {1}"},            
	 // APC_UP 
	 {"APC_UP", "DCPC0500I: El Controlador de ubicación de aplicaciones para Extended Deployment está operativo."},            
	 // APC_CoreDump 
	 {"APC_CoreDump", "DCPC0501I: El conjunto completo de estados para un controlador de ubicación de aplicaciones con un nivel de salud correcto es: {0}."},            
	 // APC_CoreDumpErr
	 {"APC_CoreDumpErr", "DCPC0502E: El conjunto completo de estados para un controlador de ubicación de aplicaciones con un nivel de salud incorrecto es: {0}."},            
	 // <LZ> LZ_ActivateDC
	 {"LZ_ActivateDC", "DCPC0400I: El controlador de inicio poco activo de la aplicación ha detectado actividad para el clúster dinámico {0}."},            
	 // <LZ> LZ_DeactivateDC
	 {"LZ_DeactivateDC", "DCPC0401I: El controlador de inicio poco activo de la aplicación permitirá la desactivación de instancias del clúster dinámico {0} si otros clústeres dinámicos necesitan los recursos."},            
	 // <LZ> LZ_DCStateNotFound
	 {"LZ_DCStateNotFound", "DCPC0402E: El controlador de inicio poco activo no ha podido localizar ni actualizar el estado del clúster dinámico {0}."},            
	 // <LZ> LZ_DCMinIdleTime
	 {"LZ_DCMinIdleTime", "DCPC0403I: El clúster dinámico {0} se puede desactivar si el tiempo desocupado es mayor de {1} minutos."},            
	 // <LZ> LZ_DCMustBeActive
	 {"LZ_DCMustBeActive", "DCPC0404I: El clúster dinámico {0} ya no se puede desactivar debido a la inactividad."},
  };
}
