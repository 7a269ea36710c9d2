/*
 * Holds the Brazilian Portuguese messages for the ARFM keys in a static table that
 * ListResourceBundle reads through getContents. For a pt_BR locale, getBundle returns this class
 * and chains it to the pt bundle and then the base bundle, so any key found here takes priority
 * over theirs.
 */
package com.ibm.wsmm.proxy.nls;

import java.util.ListResourceBundle;

public class MantleMessages_pt_BR extends ListResourceBundle {

	/**
	 * ListResourceBundle loads these pairs once, then serves every key lookup from its own map.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Patterns are filled by index. WCF_LoadFailed with the arguments "cellA", "arfm.properties"
	 * and an exception gives "O ARFM para a célula cellA ... do arquivo arfm.properties): "
	 * followed by the exception's text. A message that needs three arguments only gets all three
	 * filled if the caller passes all three.
	 */
	private static final Object[][] resources = { { "KOO_ReadFailed",
			"ARFM5041E: O ARFM sofreu uma falha inesperada ao consultar e ler a configuração do vértice ODC para a célula {0}: {1}." },
			{ "TCT_BadEventType",
					"ARFM5023E: O ARFM recebeu um tipo de evento ODC inesperado." },
			{ "TCT_EventErr",
					"ARFM5024E: O ARFM sofreu uma exceção inesperada ao manipular o evento ODC: {0}." },
			{ "TCT_OdcInitFailed",
					"ARFM5021E: O ARFM sofreu uma falha inesperada durante a configuração do ODC: {0}" },
			{ "TCT_ReadFailed",
					"ARFM5022E: O ARFM sofreu uma falha inesperada ao consultar e ler a configuração do vértice ODC para a célula {0}: {1}." },
			{ "WCF_FileErr",
					"ARFM5001E: O ARFM sofreu uma exceção inesperada ao analisar a configuração interna do arquivo de propriedades {0}: {1}." },
			{ "WCF_FindTreeFailed", "ARFM5002E: Falha ao obter a Árvore ODC: {0}" },
			{ "WCF_LoadFailed",
					"ARFM5006E: O ARFM para a célula {0} sofreu uma exceção inesperada ao analisar a configuração (alguma do ODC, alguma do arquivo {1}): {2}." },
			{ "WCF_Loaded", "ARFM5007I: A configuração do ARFM para a célula {0} é {1}." },
			{ "WCF_NoCell",
					"ARFM5004E: O ARFM não localizou nenhum vértice ODC para a célula nomeada {0}." },
			{ "WMAN_GENLERR",
					"ARFM5999E: Aconteceu algo inesperado no ARFM; os dados são {0} e a exceção (se houver) é {1}." },
			{ "WMAN_GENLWRN",
					"ARFM5998W: Aconteceu algo suspeito no ARFM; os dados são {0} e a exceção (se houver) é {1}." }

	};
}
