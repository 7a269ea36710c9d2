package com.ibm.ws.xd.admin.checkpoint.resources;

import java.util.ListResourceBundle;

public class Checkpoint_pt_BR extends ListResourceBundle {

	public Object[][] getContents() {
		// Returns the static array itself. ListResourceBundle reads it once into a lookup map, and
		// getString then answers from that map.
		return resources;
	}
 
	private static final Object[][] resources = {
		{ 	"ATTR_GET_FAILED",
			"XREP0014W: Falha ao recuperar o atributo {0}: {1}."
		},
		{ 	"ATTR_SET_FAILED",
			"XREP0015W: Falha ao configurar o atributo {0}: {1}."
		},
		{ 	"CHECKPOINT_COMPLETED",
			"XREP0002I: A cria\u00E7\u00E3o do ponto de verifica\u00E7\u00E3o completo {0} foi conclu\u00EDda."
		},
		{ 	"CHECKPOINT_ERROR",
			"XREP0009E: Ocorreu um erro ao criar o ponto de verifica\u00E7\u00E3o completo {0}: {1}."
		},
		{ 	"CHECKPOINT_INITIATED",
			"XREP0001I: A cria\u00E7\u00E3o do ponto de verifica\u00E7\u00E3o completo {0} foi iniciada."
		},
		{ 	"CHECKPOINT_PROGRESS",
			"XREP0017I: {0} de {1} documentos salvos."
		},
		{ 	"COMPONENT_START_ERROR",
			"XREP0016E: Ocorreu(eram) erro(s) ao iniciar o componente de ponto de verifica\u00E7\u00E3o de reposit\u00F3rio."
		},
		{ 	"DELETE_COMPLETED",
			"XREP0008I: A exclus\u00E3o do ponto de verifica\u00E7\u00E3o {0} foi conclu\u00EDda."
		},
		{ 	"DELETE_ERROR",
			"XREP0012E: Ocorreu um erro ao excluir o ponto de verifica\u00E7\u00E3o {0}: {1}."
		},
		{ 	"DELETE_INITIATED",
			"XREP0007I: A exclus\u00E3o do ponto de verifica\u00E7\u00E3o {0} foi iniciada."

		},
		{ 	"DELTA_COMPLETED",
			"XREP0006I: A cria\u00E7\u00E3o do ponto de verifica\u00E7\u00E3o delta {0} foi conclu\u00EDda."
		},
		{ 	"DELTA_ERROR",
			"XREP0010W: Ocorreu um erro ao criar o ponto de verifica\u00E7\u00E3o delta {0}: {1}."
		},
		{ 	"DELTA_INITIATED",
			"XREP0005I: A cria\u00E7\u00E3o do ponto de verifica\u00E7\u00E3o delta {0} foi iniciada."
		},
		{ 	"INVALID_CHECKPOINT_NAME",
			"XREP0021E: Nome do ponto de verifica\u00E7\u00E3o inv\u00E1lido.  O nome do ponto de verifica\u00E7\u00E3o n\u00E3o deveria conter |  ? * < \" : > /."
		},
		{ 	"REPOSITORY_LOCKED",
			"XREP0013E: O reposit\u00F3rio est\u00E1 bloqueado por um outro usu\u00E1rio."
		},
		{ 	"RESTORE_COMPLETED",
			"XREP0004I: A restaura\u00E7\u00E3o do ponto de verifica\u00E7\u00E3o {0} foi conclu\u00EDda."
		},
		{ 	"RESTORE_ERROR",
			"XREP0011E: Ocorreu um erro ao restaurar o ponto de verifica\u00E7\u00E3o {0}: {1}."
		},
		{ 	"RESTORE_INITIATED",
			"XREP0003I: A restaura\u00E7\u00E3o do ponto de verifica\u00E7\u00E3o {0} foi iniciada."
		},
		{ 	"RESTORE_PREPARATION",
			"XREP0019I: Preparando {0} documentos para restaura\u00E7\u00E3o."
		},
		{ 	"RESTORE_PROGRESS",
			"XREP0018I: {0} de {1} documentos restaurados."
		},
		{ 	"RESTORE_RESTORATION",
			"XREP0020I: Restaurando {0} documentos."
		}
	};
}
