/*
 * Supplies the Brazilian Portuguese texts for the foreign-server error keys as a
 * ListResourceBundle built from the static resources table. When getBundle loads the pt_BR locale,
 * ResourceBundle uses foreignserverNLS_pt as the parent. Because all seven keys are defined here,
 * lookups for them never fall through to that parent.
 */
package com.ibm.ws.xd.config.foreignserver.exceptions;

import java.util.ListResourceBundle;

public class foreignserverNLS_pt_BR extends ListResourceBundle {

	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Accented letters are written as Unicode escapes so the source does not depend on the
	 * compiler's file encoding. The last row has no trailing comma, and Java accepts the array
	 * either way.
	 */
	private static final Object[][] resources = {

	{ "ERROR_ADDING_FOREIGN_SERVER", "CWMWS0003E: Foi encontrado um erro ao tentar incluir o servidor externo {1} para o servidor {0}. A exce\u00E7\u00E3o foi {2}." },

	{ "ERROR_FOREIGN_SERVER_ALREADY_EXISTS", "CWMWS0002E: O servidor externo, {0}, j\u00E1 existe.  Utilize um nome exclusivo." },

	{ "ERROR_FOREIGN_SERVER_NOT_FOUND", "CWMWS0004E: O servidor externo, {0}, n\u00E3o foi localizado." },

	{ "ERROR_MOVING_FOREIGN_SERVER", "CWMWS0005E: Foi encontrado um erro ao tentar mover o servidor externo {0} da classe transa\u00E7\u00E3o {1} para a classe de transa\u00E7\u00E3o {2}. A exce\u00E7\u00E3o foi {3}." },

	{ "ERROR_REMOVING_FOREIGN_SERVER", "CWMWS0006E: Foi encontrado um erro ao tentar remover o servidor externo {0} da classe de transa\u00E7\u00E3o {1}. A exce\u00E7\u00E3o foi {2}." },

	{ "ERROR_UPDATING_FOREIGN_SERVER", "CWMWS0010E: Foi encontrado um erro ao tentar atualizar o servidor externo {0}.  A exce\u00E7\u00E3o foi {1}." },

	{ "ERROR_UPDATING_FOREIGN_SERVER_DESCRIPTION", "CWMWS0001E: Foi encontrado um erro ao tentar atualizar a descri\u00E7\u00E3o do servidor externo {0}. A exce\u00E7\u00E3o foi {1}." }
	
	};
	
}
