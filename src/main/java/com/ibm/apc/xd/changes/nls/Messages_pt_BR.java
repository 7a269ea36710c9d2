/*
 * Supplies Brazilian Portuguese text for the placement controller's log and status messages as a
 * Java resource bundle. Code looks each message up by a fixed string key; the bundle returns a
 * pattern such as "DCPC0001I: ..." whose {0}, {1} and similar slots a formatter fills in. The key
 * and value pairs live in one static table, which getContents hands to ListResourceBundle.
 * ResourceBundle.getBundle chooses this class by its _pt_BR name suffix for that locale. Keys it
 * lacks are looked up in the parent bundles for broader locales.
 */
package com.ibm.apc.xd.changes.nls;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle builds its key lookup from getContents the first time a key is requested and
 * answers later lookups from that map. A key is one of the string constants in the table, and its
 * value is the whole concatenated pattern. A null key or value in the table makes that load fail
 * with a NullPointerException. Keys must match the ones the calling code and the other locale
 * bundles of this family use, because only the value text is localized. A key spelled differently
 * here would make the lookup fall through to a parent bundle or fail.
 */
public class Messages_pt_BR extends ListResourceBundle{

	/**
	 * Gives ResourceBundle the key and value pairs for this locale. It adds nothing of its own and
	 * applies no filtering. Each inner array is one entry: index 0 holds the key and index 1 holds
	 * the message text.
	 */
	public Object[][] getContents() {
		// Returns the static table itself rather than a copy. The base class reads it while
		// building its lookup, so the rows are taken as they stand when the bundle first loads.
		return resources;
	}

	/**
	 * Each row pairs a lookup key with a pattern that starts with a message ID and a final letter,
	 * I, W or E, and then the localized text. Fragments joined with + form one compile-time
	 * constant with no separator added, so spaces at fragment edges are part of the text. The
	 * fragments of PC_SERVER_NO_START_CONFIRMATION_KEY split words mid-word, for example "in" +
	 * "ício", and must stay unspaced. Most change messages come in pairs, and the key ending in
	 * Aut is the variant worded for automatic mode. Slot numbers are positional: PC_ChangeBalance
	 * puts argument 1 in the needing-resources list and argument 0 in the spare-resources list.
	 * Escaped \" marks print as quotes around the inserted list.
	 */
	private static final Object[][] resources = {
		/** Place Controller Messages */
		{ "PC_Enabled", "DCPC0001I: O Controlador de Disposição de Aplicativos está ativado agora."},
		{ "PC_Disabled", "DCPC0002I: O Controlador de Disposição de Aplicativos está desativado agora."},
		{ "PC_EnableErr", "DCPC0003E: Erro de ativação do Controlador de Posicionamento de Aplicativo: {0}."},
		{ "PC_AP_STATUS_COMPLETE_KEY",     "DCPC0102I: Posicionamento concluído."},
		{ "PC_AP_STATUS_TIMEOUT_KEY",      "DCPC0101E: O plano de posicionamento não foi aprovado em tempo."},
		{ "PC_AP_STATUS_ABORTED_KEY",      "DCPC0103E: Posicionamento interrompido."},
		{ "PC_EXCEPTION", "DCPC0016E: O Controlador de Posicionamento de Aplicativo capturou uma exceção inesperada. Mensagem = {0}. Rastreio de pilha = {1}."},

		/** Changes Job message */
		{ "PC_ChangeNodeUtilization", "DCPC0305I: O Controlador de Posicionamento de Aplicativo detectou que os valores de utilização da CPU " +
				"excederam os limites especificados nos nós: \"{0}\". Modifique o posicionamento das instâncias de cluster dinâmico para transferir carga de trabalho " +
		"para outros nós. Reveja a estratégia para a modificação do posicionamento das instâncias de cluster dinâmico no plano de ação. O modo operacional do cluster dinâmico é " +
		"supervisionado." },

		{ "PC_ChangeMinMaxPolicy", "DCPC0304I: O Controlador de Posicionamento de Aplicativo detectou que " +
				"esses clusters dinâmicos \"{0}\" não estão executando o número requerido de " +
				"instâncias de cluster dinâmico conforme especificado na configuração. " +
				" Modifique o posicionamento das instâncias de cluster dinâmico para garantir " +
				"que o número mínimo e o número máximo de instâncias que foram especificadas " +
				"seja atendido. Reveja a estratégia para a modificação do posicionamento das " +
		"instâncias de cluster dinâmico no plano de ação. O modo operacional do cluster dinâmico é supervisionado." },

		{ "PC_ChangeGoal", "DCPC0301I: O Controlador de Posicionamento de Aplicativo detectou que as metas da política de serviço " +
				"foram ou logo serão violadas para essas classes de serviço: \"{0}\". Modifique o posicionamento das instâncias de cluster dinâmico para manter o desempenho do nível de serviço desejado. " +
				"Reveja a estratégia para a modificação do posicionamento das instâncias de cluster dinâmico no plano de ação. O modo operacional do cluster dinâmico é supervisionado." },

		{ "PC_ChangeCapacity", "DCPC0303I: O Controlador de Posicionamento de Aplicativo detectou que os recursos " +
				"adicionais podem ser alocados para essas classes de serviço: \"{0}\"." +
				" Embora nenhuma das classes de serviço seja projetada para violar metas de " +
				"política de serviço, o posicionamento das instâncias de cluster dinâmico pode ser modificado " +
				"para aprimorar o desempenho do nível de serviço. " +
				"Reveja a estratégia para a modificação do posicionamento das " +
		"instâncias de cluster dinâmico no plano de ação. O modo operacional do cluster dinâmico é supervisionado." },

		{ "PC_ChangeBalance", "DCPC0302I: O Controlador de Posicionamento de Aplicativo detectou um desequilíbrio no desempenho " +
				"do nível de serviço entre as classes de serviço. Modifique o posicionamento das " +
				"instâncias do cluster dinâmico para equilibrar o desempenho do nível de serviço entre as classes de serviço " +
				"que precisam de recursos adicionais: \"{1}\" e aquelas que podem poupar recursos: " +
				"\"{0}\". Reveja a estratégia para a modificação do posicionamento das instâncias de " +
		"cluster dinâmico no plano de ação. O modo operacional do cluster dinâmico é supervisionado." },

		// Automatic Messages
		{ "PC_ChangeNodeUtilizationAut", "DCPC0310I: O Controlador de Posicionamento de Aplicativo detectou que os valores de utilização da CPU " +
				"excederam os limites especificados nos nós: \"{0}\". Modifique o posicionamento das instâncias de cluster dinâmico para transferir carga de trabalho " +
		"para outros nós. Reveja a estratégia utilizada para modificar automaticamente a colocação de instâncias de cluster dinâmicas no plano de ação. O modo operacional do cluster dinâmico é " +
		"automático." },

		{ "PC_ChangeMinMaxPolicyAut", "DCPC0309I: O Controlador de Posicionamento de Aplicativo detectou que " +
				"esses clusters dinâmicos \"{0}\" não estão executando o número requerido de " +
				"instâncias de cluster dinâmico conforme especificado na configuração. " +
				" Modifique o posicionamento das instâncias de cluster dinâmico para garantir " +
				"que o número mínimo e o número máximo de instâncias que foram especificadas " +
				"seja atendido. Reveja a estratégia utilizada para modificar automaticamente a colocação de instâncias de cluster dinâmicas " +
		"no plano de ação. O modo operacional do cluster dinâmico é automático." },

		{ "PC_ChangeGoalAut", "DCPC0306I: O Controlador de Posicionamento de Aplicativo detectou que as metas da política de serviço " +
				"foram ou logo serão violadas para essas classes de serviço: \"{0}\". Modifique o posicionamento das instâncias de cluster dinâmico para manter o desempenho do nível de serviço desejado. " +
				"Reveja a estratégia utilizada para modificar automaticamente a colocação de instâncias de cluster dinâmicas no plano de ação. O modo operacional do cluster dinâmico é " +
		"automático." },

		{ "PC_ChangeCapacityAut", "DCPC0308I: O Controlador de Posicionamento de Aplicativo detectou que os recursos " +
				"adicionais podem ser alocados para essas classes de serviço: \"{0}\"." +
				" Embora nenhuma das classes de serviço seja projetada para violar metas de " +
				"política de serviço, o posicionamento das instâncias de cluster dinâmico pode ser modificado " +
				"para aprimorar o desempenho do nível de serviço. " +
				"Reveja a estratégia utilizada para modificar automaticamente a colocação de instâncias de cluster dinâmicas no plano de ação. O modo operacional do cluster dinâmico é " +
		"automático." },

		{ "PC_ChangeBalanceAut", "DCPC0307I: O Controlador de Posicionamento de Aplicativo detectou um desequilíbrio no desempenho " +
				"do nível de serviço entre as classes de serviço. Modifique o posicionamento das " +
				"instâncias do cluster dinâmico para equilibrar o desempenho do nível de serviço entre as classes de serviço " +
				"que precisam de recursos adicionais: \"{1}\" e aquelas que podem poupar recursos: " +
				"\"{0}\". Reveja a estratégia utilizada para modificar automaticamente a colocação de instâncias de " +
		"cluster dinâmicas no plano de ação. O modo operacional do cluster dinâmico é automático." },


		{ "PC_ChangeNodeMemoryAut", "DCPC0312I: O Controlador de Posicionamento de Aplicativos detectou que os valores de utilização da memória " +
				"excedem os limites dos nós: \"{0}\". Modifique o posicionamento das instâncias de cluster dinâmico para equilibrar o uso de memória " +
		"entre os nós. Reveja a estratégia utilizada para modificar automaticamente a colocação de instâncias de cluster dinâmicas no plano de ação. O modo operacional do " +
		"cluster dinâmico é automático." },

		{ "PC_ChangeNodeMemory", "DCPC0311I: O Controlador de Posicionamento de Aplicativos detectou que os valores de utilização da memória " +
				"excedem os limites dos nós: \"{0}\". Modifique o posicionamento das instâncias de cluster dinâmico para equilibrar o uso de memória " +
				"entre os nós. Reveja a estratégia para a modificação do posicionamento das instâncias de cluster dinâmico no plano de ação. O modo operacional do cluster dinâmico é " +
		"supervisionado." },

		{ "PC_ChangeLazyStartAut", "DCPC0326I: O Controlador de Disposição de Aplicativos detectou que o seguinte cluster dinâmico configurado para " +
				"ativação tardia precisa sofrer uma ação devido à atividade recente. \"{0}\".  O modo operacional do cluster dinâmico é automático." },

		{ "PC_ChangeLazyStart", "DCPC0325I: O Controlador de Disposição de Aplicativos detectou que o seguinte cluster dinâmico configurado para " +
				"ativação tardia precisa sofrer uma ação devido à atividade recente. \"{0}\".  O modo operacional do cluster dinâmico é supervisionado." },

		{ "PC_ChangeLazyStopAut", "DCPC0328I: O Controlador de Disposição de Aplicativos detectou que o seguinte cluster dinâmico configurado para " +
				"ativação tardia precisa sofrer uma ação devido à insuficiência de recursos recente. \"{0}\".  O modo operacional do cluster dinâmico é automático." },

		{ "PC_ChangeLazyStop", "DCPC0327I: O Controlador de Disposição de Aplicativos detectou que o seguinte cluster dinâmico configurado para " +
				"ativação tardia precisa sofrer uma ação devido à insuficiência de recursos recente. \"{0}\".  O modo operacional do cluster dinâmico é supervisionado." },

		{ "PC_ChangeLazyStartStopAut", "DCPC0316I: O Controlador de Posicionamento de Aplicativo detectou que o seguinte cluster dinâmico configurado para " +
				"ativação / desativação atrasada precisa sofrer uma ação devido a uma atividade ou inatividade recente: \"{0}\". O modo operacional do cluster dinâmico é automático." },

		{ "PC_ChangeLazyStartStop", "DCPC0315I: O Controlador de Posicionamento de Aplicativo detectou que o seguinte cluster dinâmico configurado para " +
				"ativação / desativação atrasada precisa sofrer uma ação devido a uma atividade ou inatividade recente: \"{0}\". O modo operacional do cluster dinâmico é supervisionado." },

		{ "PC_ChangeIdleStopAut", "DCPC0330I: O Controlador de Disposição de Aplicativos detectou que o seguinte cluster dinâmico configurado para " +
				"parada inativa precisa sofrer uma ação. \"{0}\".  O modo operacional do cluster dinâmico é automático." },

		{ "PC_ChangeIdleStop", "DCPC0329I: O Controlador de Disposição de Aplicativos detectou que o seguinte cluster dinâmico configurado para " +
				"parada inativa precisa sofrer uma ação. \"{0}\".  O modo operacional do DC é supervisionado." },


		/** General DC Lifecycle Messages */
		{ "PC_DCConfigChanged", "DCPC0131I: O Controlador de Disposição de Aplicativos detectou alteração na configuração para o Cluster Dinâmico {0}. PropertyName={1}  OldValue={2}  NewValue={3}" },

		{ "PC_ChangeIsolation", "DCPC0317I: O Controlador de Disposição de Aplicativos detectou que estes clusters dinâmicos \"{0}\" estão violando uma política de " +
				"isolamento configurada. Reveja a estratégia para a modificação do posicionamento das instâncias de cluster dinâmico " +
		"no plano de ação. O modo operacional do cluster dinâmico é supervisionado." },

		{ "PC_ChangeIsolationAut", "DCPC0318I: O Controlador de Disposição de Aplicativos detectou que estes clusters dinâmicos \"{0}\" estão violando uma política de " +
				"isolamento configurada. Revise a estratégia para modificar automaticamente a disposição de dynamic cluster instances " +
		"no plano de ação. O modo operacional do cluster dinâmico é automático." },

		{ "PC_ChangeMaxAbove", "DCPC0323I: O Controlador de Disposição de Aplicativos detectou que estes clusters dinâmicos \"{0}\" estão violando as restrições " +
				"associadas à disposição de tarefas de longa execução e cargas de trabalho transacionais. Reveja a estratégia para a modificação do posicionamento das instâncias de cluster dinâmico " +
		"no plano de ação. O modo operacional do cluster dinâmico é supervisionado." },

		{ "PC_ChangeMaxAboveAut", "DCPC0324I: O Controlador de Disposição de Aplicativos detectou que estes clusters dinâmicos \"{0}\" estão violando as restrições " +
				"associadas à disposição de tarefas de longa execução e cargas de trabalho transacionais. Revise a estratégia para modificar automaticamente a disposição de dynamic cluster instances " +
		"no plano de ação. O modo operacional do cluster dinâmico é automático." },

		{ "PC_ChangePerf", "DCPC0321I: O Controlador de Disposição de Aplicativos detectou que o desempenho do sistema pode ser " +
				"melhorado por uma realocação de dynamic cluster instances. Reveja a estratégia para a modificação do posicionamento das instâncias de cluster dinâmico " +
		"no plano de ação. O modo operacional do cluster dinâmico é supervisionado." },

		{ "PC_ChangePerfAut", "DCPC0322I: O Controlador de Disposição de Aplicativos detectou que o desempenho do sistema pode ser " +
				"melhorado por uma realocação de dynamic cluster instances. Revise a estratégia para modificar automaticamente a disposição de dynamic cluster instances no plano de ação. O modo operacional do cluster dinâmico é automático."},

		{ "PC_ChangeAllocation", "DCPC0319I: O Controlador de Disposição de Aplicativos detectou que instâncias do cluster dinâmico \"{0}\" " +
				"estão sendo executadas incorretamente em um nó. Reveja a estratégia para a modificação do posicionamento das instâncias de cluster dinâmico " +
		"no plano de ação. O modo operacional do cluster dinâmico é supervisionado." },

		{ "PC_ChangeAllocationAut", "DCPC0320I: O Controlador de Disposição de Aplicativos detectou que instâncias do cluster dinâmico \"{0}\" " +
				"estão sendo executadas incorretamente em um nó. Revise a estratégia para modificar automaticamente a disposição de dynamic cluster instances " +
		"no plano de ação. O modo operacional do cluster dinâmico é automático." },

		{ "PC_RecomendationExpire", "DCPC0121I: O Controlador de Disposição de Aplicativos submeteu uma tarefa para o subsistema de " +
				"Gerenciamento de Tarefas que expirará em {0}. O modo operacional é {1}. O ID de tarefa é {2}." },

		{ "PC_TaskComplete", "DCPC0126I: O Controlador de Disposição de Aplicativos concluiu uma mudança para o ID de tarefa {0}. " +
				"Mudanças pendentes restantes:{1}. Tarefas pendentes restantes:{2}." },

		{ "PC_TaskCompleteErr", "DCPC0127W: O Controlador de Disposição de Aplicativos concluiu uma mudança para o ID de tarefa {0} " +
				"com erros. Mudanças pendentes restantes:{1}. Tarefas pendentes restantes:{2}." },

		{ "PC_TaskApproved", "DCPC0123I: O Controlador de Disposição de Aplicativos recebeu aprovação para o ID de tarefa {0}." },

		{ "PC_TaskDenied", "DCPC0122I: O Controlador de Disposição de Aplicativos submeteu uma tarefa que foi negada. O ID de tarefa é {0}." },

		{ "PC_TaskExpired", "DCPC0124I: O Controlador de Disposição de Aplicativos submeteu uma tarefa que expirou. O ID de tarefa é {0}." },

		{ "PC_DCChangeCommanReturn", "DCPC0133I: O Controlador de Disposição de Aplicativos recebeu um status para o comando {0} " +
				"para o ID de tarefa {1} no servidor {2}. sucesso={3}" },

		{ "PC_DCChangeCommanCall", "DCPC0132I: O Controlador de Disposição de Aplicativos emitiu o comando {0} para o ID de tarefa {1} " +
		"no servidor {2} que expirará em {3}. " },


		{ "PC_LoopErr", "DCPC0006E: Controlador de Posicionamento de Aplicativo: erro inesperado: {0}." },

		{ "LZ_DCMustBeActive", "DCPC0404I: O cluster dinâmico {0} não pode mais ser desativado devido à inatividade." },
		{ "LZ_DeactivateDC", "DCPC0401I: O Controlador de Início Tardio de Aplicativos permitirá a desativação de dynamic cluster instances {0} se recursos forem necessários a outros clusters dinâmicos." },
		{ "LZ_DCStateNotFound", "DCPC0402E: O Controlador de Início Inativo não pôde localizar e atualizar o estado do cluster dinâmico {0}." },
		{ "LZ_ActivateDC", "DCPC0400I: O Controlador de Início Tardio de Aplicativos detectou uma atividade para o cluster dinâmico {0}." },
		{ "LZ_DCMinIdleTime", "DCPC0403I: O cluster dinâmico {0} pode ser desativado, se o tempo inativo exceder {1} mín." },


		{ "PC_MINPOLICYErr", "DCPC0050E: Controlador de Posicionamento de Aplicativo: não é possível satisfazer a política minInstances para o cluster dinâmico {0}; minInstances = {1}, alocada {2}." },
		{ "PC_NOSOLUTIONErr", "DCPC0051E: Controlador de Posicionamento de Aplicativo: não pode encontrar uma solução." },


		{ "PC_BBFErr", "DCPC0014E: Controlador de Posicionamento de Aplicativo: não pode localizar a Fábrica do Quadro de Avisos." },
		{ "PC_BBFindErr", "DCPC0013E: Controlador de Posicionamento de Aplicativo: não pode localizar o Quadro de Avisos para {0}. A mensagem de erro é {1}." },
		{ "BB_SubscribeFailed", "DCPC0015E: Controlador de Posicionamento de Aplicativo: não consegue assinar no tópico: célula = {0}, nó = {1}, mensagem = {2}." },
		{ "PC_PlacementChange", "DCPC0005I: Controlador de Posicionamento de Aplicativo - alteração de posicionamento; novo posicionamento={0}." },
		{ "PC_RECOMPUTEI","DCPC0012I: Controlador de Posicionamento de Aplicativo: o recálculo extra de posicionamento foi iniciado pelo usuário ou por outro componente do sistema."},
		{ "PC_Config1I","DCPC0009I: Controlador de Posicionamento de Aplicativo: minTimeBetweenPlacementChanges foi configurado para {0} min."},
		{ "PC_Config2I","DCPC0010I: Controlador de Posicionamento de Aplicativo: serverStateChangeTimeout foi configurado para {0} min."},
		{ "PC_Config3I","DCPC0011I: Controlador de Posicionamento de Aplicativo: approvalTimeout foi configurado para {0} min."},
		{ "PC_SERVER_NO_START_CONFIRMATION_KEY","DCPC0019I: O Controlador de Disposição de Aplicativos não recebeu confirmação para o início do servidor"
			+ " {0} no nó {1} no do valor de tempo limite da operação do servidor especificado na configuração do Controlador de Disposição"
			+ " de Aplicativos. O Controlador de Disposição de Aplicativos não tentará iniciar esse servidor até que receba a confirmação de seu in"
			+ "ício bem-sucedido, mas tentará iniciar outras instâncias se apropriado. Uma ação administrativa é necessária para investigar quaisquer pr"
			+ "oblemas com a tentativa de inicialização falha."},


		{ "PC_SERVER_MM_KEY","DCPC0017I: O Controlador de Disposição de Aplicativos configurou o servidor {0} no nó {1} para o modo de manutenção."},
		{ "PC_SERVER_UNMM_KEY","DCPC0018I: O Controlador de Disposição de Aplicativos retirou o servidor {0} no nó {1} do modo de manutenção."},
		{ "PC_GATE_CONNECT_SUCCESS","DCPC0045I: O Controlador de Disposição de Aplicativos conectou-se com êxito a um controlador remoto {0}."},
		{ "PC_GATE_CONNECT_FAIL","DCPC0046W: O Controlador de Disposição de Aplicativos não se conectou com êxito a um controlador remoto  {0}."},
		{ "PC_TaskSubmit_Err","DCPC0106E: Controlador de Posicionamento de Aplicativos: Falha ao enviar a tarefa ao Controlador de Tarefas; erro={0}."},
		{ "PC_TaskStatusSubmit_Err","DCPC0107E: Controlador de Posicionamento de Aplicativos: Falha ao enviar o status da tarefa para o Controlador de Tarefas; erro={0}."},
		{ "PC_StartInstance_Err","DCPC0104E: Controlador de Posicionamento de Aplicativo: Falha ao ativar; DynamicCluster={0}, Node={1}, Member={2} error={3}."},
		{ "PC_StopInstance_Err","DCPC0105E: Controlador de Posicionamento de Aplicativo: Falha ao ativar; DynamicCluster={0}, Node={1}, Member={2} error={3}."},
		{ "PC_ServerRecomendation", "DCPC0120I: O Controlador de Disposição de Aplicativos recomenda que o servidor {0} seja alterado para o estado {1} no nó {2}. O modo operacional do Cluster Dinâmico {3} é {4}."},
		{ "PC_RealTimeWakeUp","DCPC0119I: O Controlador de Disposição de Aplicativos foi ativado para revisar um evento dinâmico."},
		{ "PC_TaskSource","DCPC0125I: O Controlador de Disposição de Aplicativos submeterá as tarefas a partir do local ativo {0}."},

		{ "APC_CoreDump", "DCPC0501I: O conjunto completo do estado de um Controlador de Posicionamento de Aplicativo íntegro é: {0}"},
		{ "APC_CoreDumpErr", "DCPC0502E: O conjunto completo do estado de um Controlador de Posicionamento de Aplicativo não íntegro é: {0}"},
		{ "APC_UP","DCPC0500I: O Controlador de Posicionamento de Aplicativo para Extended Deployment está operacional"},


		{ "PC_PLACEMAP_DUMP","DCPC0331I: O Controlador de Disposição de Aplicativos {0} é {1}"},
		{ "PC_NO_EXPLANATION","DCPC0399W: O Controlador de Disposição de Aplicativos não pode explicar a razão para a mudança de disposição. Dados adicionais={0}."},


		{ "PC_FindBestNoVacancy","DCPC0128W: Foi solicitado ao Controlador de Disposição de Aplicativos para localizar um local alternativo para executar o servidor {0} e um local de substituição não está disponível."},
		{ "PC_FindBestVacancy","DCPC0129I: Foi solicitado ao Controlador de Disposição de Aplicativos para localizar um local alternativo para executar o servidor {0} e o local de substituição disponível é {1}." },
		{ "PC_FindBestNotNeeded","DCPC0130I: Foi solicitado ao Controlador de Disposição de Aplicativos para localizar um local alternativo para executar o servidor {0} e um local de substituição não é necessário."
			+ " O servidor pode ser parado ou colocado no modo de manutenção." }
	};
}
