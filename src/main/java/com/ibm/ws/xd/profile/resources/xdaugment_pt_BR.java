/*
 * Gives the pt_BR-locale table for the xdaugment base name as a ListResourceBundle, the most
 * specific match getBundle finds for Brazilian Portuguese locales. Its fourteen keys cover the
 * cell, cell.default, default, dmgr and managed profile descriptions, the two server-status
 * messages and the bare xdaugment entries. The four portal keys are not in this table, so
 * getBundle's parent chain resolves them from xdaugment_pt.
 */
package com.ibm.ws.xd.profile.resources;

import java.util.ListResourceBundle;

/**
 * The _pt_BR suffix is what ties this class to language pt and country BR in getBundle's candidate
 * search.
 */
public class xdaugment_pt_BR extends ListResourceBundle {

	/**
	 * Values use literal accented characters rather than backslash-u escapes, so the build must
	 * compile this source with the encoding it is saved in, or the accents arrive garbled at
	 * runtime. Each row is a {key, value} pair of Strings, and a key repeated here would leave
	 * only one of its values reachable.
	 */
	private static final Object[][] resources = {
		{"cell.default.xdaugment.longDescription","Configure um perfil do servidor de aplicativos para usar com o WebSphere Virtual Enterprise. O perfil do servidor de aplicativos é federado para a célula do gerenciador de implementação."},
		{"cell.xdaugment.longDescription","Este ambiente cria dois perfis: um perfil do gerenciador de implementação e um perfil do servidor de aplicativos para uso com o WebSphere Virtual Enterprise. O perfil do servidor de aplicativos é federado para a célula do gerenciador de implementação."},
		{"cell.xdaugment.shortDescription","Célula (gerenciador de implementação e um servidor de aplicativos federado) para o WebSphere Virtual Enterprise"},
		{"default.xdaugment.longDescription","Configure um nó do servidor de aplicativos independente para usar com o WebSphere Virtual Enterprise.  O ambiente do servidor de aplicativos executa os aplicativos corporativos. Pode ser gerenciado com seu próprio console administrativo e funciona independentemente de todos os outros servidores de aplicativos.  Se quiser, você poderá federar esse perfil posteriormente em uma célula e um gerenciador de implementação utilizando o comando <b>addNode</b>."},
		{"default.xdaugment.shortDescription","Servidor de Aplicativos para o WebSphere Virtual Enterprise"},
		{"dmgr.xdaugment.longDescription","Configure um perfil de gerenciador de implementação para usar com o WebSphere Virtual Enterprise. Um gerenciador de implementação administra os servidores de aplicativos federados em (ou que fazem parte de) sua célula."},
		{"dmgr.xdaugment.shortDescription","Gerenciador de implementação para o WebSphere Virtual Enterprise"},
		{"managed.xdaugment.longDescription","Um perfil customizado contém um nó vazio, que não contém um console administrativo. O uso típico para um perfil customizado é federar seu nó a um gerenciador de implementação para o WebSphere Virtual Enterprise. Após federar o nó, utilize o gerenciador de implementação para implementar aplicativos para servidores que estão executando nesse nó."},
		{"managed.xdaugment.shortDescription","Perfil customizado para o WebSphere Virtual Enterprise"},
		{"validate.serverstatus.error","Ocorreu um erro ao tentar obter o status do servidor."},
		{"validate.serverstatus.started","O perfil está em uso. Pare o servidor e tente novamente."},
		{"xdaugment.longDescription","Este aumento de perfil permite que um perfil execute a funcionalidade do WebSphere Virtual Enterprise."},
		{"xdaugment.name","WebSphere Virtual Enterprise"},
		{"xdaugment.shortDescription","WebSphere Virtual Enterprise"}
	};

	/**
	 * Returns the static table itself for ListResourceBundle to index by key.
	 */
	public Object[][] getContents() {
		return resources;
	}

}
