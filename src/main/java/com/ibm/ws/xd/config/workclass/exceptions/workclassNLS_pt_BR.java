/*
 * Supplies Brazilian Portuguese text for work class operations as a ListResourceBundle, where each
 * row of one static table pairs a lookup key with a message string. Callers reach it through
 * ResourceBundle.getBundle with the pt_BR locale, which picks this class by its name suffix. The
 * bundle machinery then calls getContents once and indexes the rows by key, so there is no other
 * state and no call order to follow. The keys cover error messages whose text mostly begins with
 * an id ending in E, help text for administrative commands keyed by WXDO ids ending in I, and a
 * few wizard labels and configuration notices keyed by plain names.
 */
package com.ibm.ws.xd.config.workclass.exceptions;

import java.util.ListResourceBundle;

 /*
 *  === Bundle for workclass operations ===
 *
 *  === Unique id template for exceptions: ===
 *  WXDOxxxxE
 *
 *  === Unique id template for non exception messages ===
 *  WXDOxxxxI
 *
 *  xxxx = sequence number 0001, 0002 ... xxxx
 *
 */
public class workclassNLS_pt_BR extends ListResourceBundle{
	/**
	 * Implements the one abstract method of ListResourceBundle. The base class calls it on the
	 * first key lookup and walks each row. It stores element 0 as the key and element 1 as the
	 * value in its own hash map, so later getString or getObject calls on this bundle never call
	 * this method again. A key not found here makes the lookup go on to the parent bundle that
	 * getBundle linked in, such as the pt bundle and then the base bundle.
	 * MissingResourceException is thrown only when no bundle in that chain has the key.
	 */
	public Object[][] getContents() {
		// Returns the static table itself rather than a copy, so every instance shares one array
		// and nothing is rebuilt for each lookup. The table is built by a static initializer, so
		// it is filled before any instance exists and this return never yields null. When the base
		// class loads it, each row must have at least two elements, or indexing fails. A null key
		// or value makes loading throw NullPointerException. If a key appeared twice, the later
		// row would replace the earlier one in the base class's map.
		return resources;
	}
	
	private static final Object[][] resources = {  	
			/* Exceptions  */
			{"ERROR_UPDATING_WORK_CLASS_DESCRIPTION", "WXDO0001E: Foi encontrado um erro ao tentar atualizar a descri\u00e7\u00e3o da classe de trabalho {0}. A exce\u00e7\u00e3o foi {1}."},
			 {"ERROR_WORK_CLASS_ALREADY_EXISTS","WXDO0002E: A classe de trabalho, {0}, j\u00e1 existe.  Utilize um nome exclusivo."},
 			 { "ERROR_ADDING_WORK_CLASS","WXDO0003E: Foi encontrado um erro ao tentar incluir a classe de trabalho {1} na classe de transa\u00e7\u00e3o {0}. A exce\u00e7\u00e3o foi {2}." },
			 {"ERROR_WORK_CLASS_NOT_FOUND","WXDO0004E: A classe de trabalho, {0}, n\u00e3o foi localizada."},
			 {"ERROR_SAVING_WORK_CLASS","WXDO0003E: Foi encontrado um erro ao tentar salvar a classe de trabalho {1} na classe de transa\u00e7\u00e3o {0}. A exce\u00e7\u00e3o foi {2}." },
			 {"ERROR_REMOVING_WORK_CLASS","WXDO0006E: Foi encontrado um erro ao tentar remover a classe de trabalho {0} da classe de transa\u00e7\u00e3o {1}. A exce\u00e7\u00e3o foi {2}."},
			 {"ERROR_MOVING_WORK_CLASS","WXDO0005E: Foi encontrado um erro ao tentar mover a classe de trabalho {0} da classe de transa\u00e7\u00e3o {1} para a classe de transa\u00e7\u00e3o {2}. A exce\u00e7\u00e3o foi {3}."},
			 {"ERROR_MOVING_WORK_CLASSES","WXDO0008E: Foi encontrado um erro ao tentar mover as classes de trabalho da classe de transa\u00e7\u00e3o {0} para a classe de transa\u00e7\u00e3o {1}. A exce\u00e7\u00e3o foi {2}."},
			 {"ERROR_MISSING_WORK_CLASSES_TO_MOVE","WXDO0009E: N\u00e3o \u00e9 poss\u00edvel carregar todas as classes de trabalho solicitadas para serem movidas."},
             {"ERROR_UPDATING_WORK_CLASS","WXDO0010E: Foi encontrado um erro ao tentar atualizar a classe de trabalho {0}.  A exce\u00e7\u00e3o foi {1}."},
             {"ERROR_WORK_CLASS_NOT_FOUND_IN_TC","WXDO0011E: Classe de trabalho {0} n\u00e3o localizada na classe de transa\u00e7\u00e3o {1}.  "},
             { "ERROR_ADDING_MODULE_FROM_WORK_CLASS","WXDO0012E: Ocorreu um erro ao incluir o M\u00f3dulo da Classe de Trabalho {2} na Classe de Trabalho {1} na Classe de Transa\u00e7\u00e3o {0}.  A exce\u00e7\u00e3o foi {3}."},
             {"ERROR_REMOVING_MODULE_FROM_WORK_CLASS","WXDO0013E: Ocorreu um erro ao remover o M\u00f3dulo da Classe de Trabalho {2} da Classe de Trabalho {1} na Classe de Transa\u00e7\u00e3o {0}.  A exce\u00e7\u00e3o foi {3}."},
			 {"ERROR_ADDING_DEFAULT_MODULE_TO_NON_DEFAULT_WORKCLASS","WXDO0018E: N\u00e3o \u00e9 poss\u00edvel incluir o m\u00f3dulo padr\u00e3o na classe de trabalho n\u00e3o padr\u00e3o {0}."},
             {"ERROR_CREATING_DEFAULT_WORK_CLASS","WXDO0017E: Foi encontrado um erro ao tentar criar a classe de trabalho padr\u00e3o para o aplicativo {0}."},
             {"ERROR_MALFORMED_WORK_CLASS_MODULE_ID","WXDO0014E: O ID do M\u00f3dulo da Classe de Trabalho, {0}, n\u00e3o foi formado adequadamente.  O formato apropriado \u00e9 <Nome_WC>:!:<NomeApl>:!:<NomeMod>."},
             {"ERROR_MATCH_RULE_NOT_FOUND","WXDO0003E: A Regra de Correspond\u00eancia, {0}, n\u00e3o foi localizada."},
			 {"ERROR_WORK_CLASS_EXPRESSION","WXDO0016E: Express\u00e3o inv\u00e1lida da classe de trabalho, {3}, para o M\u00f3dulo de Classe de Trabalho {2}, na Classe de Trabalho {1} na Classe de Transa\u00e7\u00e3o {0}.  A exce\u00e7\u00e3o foi {4}."},
             {"ERROR_LOADING_WORK_CLASSES_TC_NOT_FOUND","WXDO0101E: N\u00e3o \u00e9 poss\u00edvel carregar a classe de transa\u00e7\u00e3o {0} ao carregar as classes de trabalho do reposit\u00f3rio.  A exce\u00e7\u00e3o foi {1}."},
             {"ERROR_LISTING_WORK_CLASSES","WXDO0102E: Foi encontrado um erro ao ler as classes de trabalho para a classe de transa\u00e7\u00e3o {0}.  A exce\u00e7\u00e3o foi {1}."},
             {"ERROR_LOADING_WORK_CLASS","WXDO0103E: Foi encontrado um erro ao ler a classe de trabalho {0}.  A exce\u00e7\u00e3o foi {1}."},
             {"ERROR_LOADING_APPLICATION","WXDO0104E: Foi encontrado um erro ao carregar o arquivo archive do Aplicativo do caminho {0}.  A exce\u00e7\u00e3o foi {1}."},
             
             
             //Exceptions
             {"ERROR_WCTYPE_NOT_SPECIFIED","WXDO0201E: O tipo n\u00e3o foi especificado para a cria\u00e7\u00e3o da classe de trabalho da classe de trabalho {0}.  Especifique um tipo de \"HTTP\", \"IIOP\" ou \"SOAP\" para a classe de trabalho a ser criada."},
             {"ERROR_WCTYPE_UNKNOWN","WXDO0202E: O Tipo {0} especificado para a cria\u00e7\u00e3o da classe de trabalho {1} \u00e9 desconhecido.  Especifique um tipo de \"HTTP\", \"IIOP\" ou \"SOAP\" para a classe de trabalho a ser criada."},
             {"ERROR_ACTION_NOT_SPECIFIED","WXDO0203E: A a\u00e7\u00e3o ou o tipo de a\u00e7\u00e3o n\u00e3o foi especificado para a cria\u00e7\u00e3o da classe de trabalho da classe de trabalho {0} para o roteador on demand {1}.  Voc\u00ea deve especificar o tipo de a\u00e7\u00e3o e a a\u00e7\u00e3o para criar a classe de trabalho."},
             {"ERROR_ODR_ACTION_NOT_SPECIFIED","WXDO0203E: A a\u00e7\u00e3o ou o tipo de a\u00e7\u00e3o n\u00e3o foi especificado para a cria\u00e7\u00e3o da classe de trabalho da classe de trabalho {0} para o aplicativo {1}.  Especifique um tipo de a\u00e7\u00e3o v\u00e1lido de \"permit\", \"permitsticky\", \"reject\" ou \"redirect\" para a classe de trabalho a ser criada."},
             {"ERROR_ACTION_INVALID","WXDO0203E: O tipo de a\u00e7\u00e3o {2} especificado para a cria\u00e7\u00e3o da classe de trabalho da classe de trabalho {0} para o aplicativo {1} \u00e9 inv\u00e1lido.  Especifique um tipo de a\u00e7\u00e3o v\u00e1lido de \"permit\", \"permitsticky\", \"reject\" ou \"redirect\" para a classe de trabalho a ser criada."},
             {"ERROR_TC_NOT_EXIST","WXDO0204E: A classe de transa\u00e7\u00e3o especificada, {0}, n\u00e3o existe.  Forne\u00e7a uma classe de transa\u00e7\u00e3o v\u00e1lida para permitir a rota para a cria\u00e7\u00e3o da classe de trabalho. "},
             {"ERROR_APPLICATION_NOT_EXIST","WXDO0204E: O aplicativo especificado, {0}, n\u00e3o existe. "},
             {"ERROR_APPLICATION_DEPLOYMENT_NOT_EXIST","WXDO0204E: A implementa\u00e7\u00e3o do aplicativo especificada, {0}, n\u00e3o existe.  Forne\u00e7a uma implementa\u00e7\u00e3o do Aplicativo v\u00e1lida para permitir a rota para a cria\u00e7\u00e3o da classe de trabalho. "},
             {"ERROR_ODR_NOT_FOUND","WXDO0205E: O ODR {0} no n\u00f3 {1} n\u00e3o pode ser localizado.  Forne\u00e7a um ODR v\u00e1lido para a cria\u00e7\u00e3o da classe de trabalho. "},
             {"ERROR_VHOST_NOT_FOUND","WXDO0205E: O Host Virtual {0} n\u00e3o pode ser localizado.  Forne\u00e7a um host virtual v\u00e1lido para a cria\u00e7\u00e3o da classe de trabalho. "},
             {"ERROR_NEED_PARENT","WXDO0205E: Para a cria\u00e7\u00e3o de Classe de Trabalho - voc\u00ea deve especificar o aplicativo ou o roteador on demand com o qual a classe de trabalho est\u00e1 associada. "},
             {"ERROR_GSC_NOT_EXIST","WXDO0204E: O cluster de servidor gen\u00e9rico especificado, {0}, n\u00e3o existe. Forne\u00e7a um cluster de servidor gen\u00e9rico v\u00e1lido para permitir a rota para a cria\u00e7\u00e3o da classe de trabalho. "},
             {"ERROR_SYSTEM_APPLICATION_NOT_FOUND", "WXD00401E: O aplicativo de sistema, {0}, n\u00e3o existe."},
             
             
                 
             
			 /* Messages */ 
			{"WXDO0301I", "Utilize estes comandos para configurar Classes de Trabalho da Pol\u00edtica de Roteamento"},
			{"WXDO0302I", "Utilize este comando para criar uma Classe de Trabalho da Pol\u00edtica de Roteamento do Aplicativo"},
			{"WXDO0303I", "Nome do aplicativo no qual aplicar a classe de trabalho da pol\u00edtica de roteamento (qualificado para n\u00e3o edi\u00e7\u00e3o, por exemplo, MyApplication)."},
			{"WXDO0304I", "Nome da classe de trabalho, deve ser exclusivo."},
			{"WXDO0305I", "Tipo da classe de trabalho, deve ser HTTP, IIOP ou SOAP"},
			{"WXDO0306I", "Tipo de a\u00e7\u00e3o padr\u00e3o da classe de trabalho, deve ser permit, permitsticky, reject ou redirect"},
			{"WXDO0307I", "A\u00e7\u00e3o padr\u00e3o para a classe de trabalho.  Se actionType for permit, forne\u00e7a o nome do aplicativo qualificado para edi\u00e7\u00e3o para o qual rotear.  Se a a\u00e7\u00e3o Type for reject, forne\u00e7a o c\u00f3digo de erro para retorno.  Se actionType for redirect, forne\u00e7a o URI para o qual redirecionar."},
			{"WXDO0308I", "Nome do On Demand Router no qual aplicar a classe de trabalho da pol\u00edtica de roteamento."},
			{"WXDO0309I", "Nome do n\u00f3 no qual o On Demand Router reside."},
			{"WXDO0310I", "Nome da classe de transa\u00e7\u00e3o para a qual mapear a classe de trabalho.  Caso n\u00e3o seja fornecido, o padr\u00e3o ser\u00e1 Default_TC de Default_SP."},
			{"WXDO0311I", "Utilize estes comandos para criar classes de trabalho padr\u00e3o"},
			{"WXDO0312I", "Cria classes de trabalho da pol\u00edtica de servi\u00e7o de aplicativo padr\u00e3o"},
			{"WXDO0313I", "Nome da implementa\u00e7\u00e3o do aplicativo em que a classe de trabalho da pol\u00edtica de servi\u00e7o ser\u00e1 aplicada (qualificado para edi\u00e7\u00e3o, isto \u00e9, MyApplication-edition1.0)"},
			{"WXDO0314I", "Cria classes de trabalho da pol\u00edtica de roteamento de aplicativo padr\u00e3o"},
			{"WXDO0315I", "Cria uma classe de trabalho padr\u00e3o da pol\u00edtica de servi\u00e7o de servidor gen\u00e9rico padr\u00e3o"},
			{"WXDO0316I", "Cria uma classe de trabalho padr\u00e3o da pol\u00edtica de roteamento de servidor gen\u00e9rico padr\u00e3o"},
			{"WXDO0317I", "Cria classes de trabalho da pol\u00edtica de servi\u00e7o de aplicativo de sistema padr\u00e3o"},
			{"WXDO0318I", "Cria classes de trabalho da pol\u00edtica de roteamento de aplicativo de sistema padr\u00e3o"},
			{"WXDO0319I", "Cria uma classe de trabalho padr\u00e3o da pol\u00edtica de servi\u00e7o de grade de neg\u00f3cios padr\u00e3o"},
			{"WXDO0320I", "Nome do aplicativo em que a classe de trabalho da pol\u00edtica de roteamento ser\u00e1 aplicada (qualificado para edi\u00e7\u00e3o, isto \u00e9, MyApplication-edition1.0)."},
			
			//Wizard Support Messages
			{ "workclass.default.description", "Classe de Trabalho Padr\u00e3o.  Isso n\u00e3o deve ser exclu\u00eddo." },
			{ "appedition.wizardstep.cloneworkclass.label", "--Selecionar uma Edi\u00e7\u00e3o de Aplicativo--" },
			{ "CELL_CONFIG_MODIFIED", "A configura\u00e7\u00e3o de c\u00e9lula foi modificada, recarregar\u00e1 as propriedades customizadas de n\u00edvel de c\u00e9lula para mudan\u00e7as poss\u00edveis aplic\u00e1veis \u00e0 configura\u00e7\u00e3o de classes de trabalho do aplicativo em XD." },
			{ "CONFIG_PROP_FOUND", "Propriedade customizada {0} localizada para configura\u00e7\u00e3o de classes de trabalho do aplicativo em XD.  {1} ser\u00e1 configurado como \"{2}\"." },
			};
}
