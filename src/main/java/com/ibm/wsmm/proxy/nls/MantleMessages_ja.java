/*
 * Supplies the Japanese messages for the ARFM error, warning and info keys as a
 * ListResourceBundle. ResourceBundle.getBundle picks this class by its _ja suffix for a Japanese
 * locale. Each value keeps its leading ARFM message ID and uses MessageFormat-style {n}
 * placeholders for cell names, file names and exception text.
 */
package com.ibm.wsmm.proxy.nls;

import java.util.ListResourceBundle;

public class MantleMessages_ja extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this to build its lookup table, reading each inner array as a key
	 * followed by its message.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Keys must match the other bundles exactly. A key missing here is looked up in the parent
	 * bundles, and if none has it the lookup throws MissingResourceException.
	 */
	private static final Object[][] resources = { { "KOO_ReadFailed",
			"ARFM5041E: セル {0} の ODC 頂点からの構成の検索および読み取り中に、ARFM で予期しない障害が発生しました: {1}。" },
			{ "TCT_BadEventType",
					"ARFM5023E: ARFM が予期しない ODC イベント・タイプを取得しました。" },
			{ "TCT_EventErr",
					"ARFM5024E: ODC イベントの処理中に、ARFM で予期しない例外が発生しました: {0}。" },
			{ "TCT_OdcInitFailed",
					"ARFM5021E: ODC セットアップ中に ARFM で予期しない障害が発生しました。{0}" },
			{ "TCT_ReadFailed",
					"ARFM5022E: セル {0} の ODC 頂点からの構成の検索および読み取り中に、ARFMで予期しない障害が発生しました: {1}。" },
			{ "WCF_FileErr",
					"ARFM5001E: プロパティー・ファイル {0} からの内部構成の構文解析中に、ARFM で予期しない例外が発生しました:  {1}。" },
			{ "WCF_FindTreeFailed",
					"ARFM5002E: ODC ツリーを取得できませんでした: {0}" },
			{ "WCF_LoadFailed",
					"ARFM5006E: セル {0} に対する ARFM で構成 (一部は ODC から、一部はファイル {1} から) の構文解析中に予期しない例外が発生しました: {2}。" },
			{ "WCF_Loaded", "ARFM5007I: セル {0} の ARFM 構成は {1} です。" },
			{ "WCF_NoCell",
					"ARFM5004E: ARFM は、{0} という名前のセルの ODC 頂点を検出しませんでした。" },
			{ "WMAN_GENLERR",
					"ARFM5999E: ARFM 内で予期せぬ現象が発生しました。データは {0} で、例外 (存在する場合) は {1} です。" },
			{ "WMAN_GENLWRN",
					"ARFM5998W: ARFM 内で不審な現象が発生しました。データは {0} で、例外 (存在する場合) は {1} です。" }

	};
}
