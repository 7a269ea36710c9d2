/*
 * Supplies Japanese text for work class configuration: help text for commands and their
 * parameters, wizard labels, and the informational and error messages raised while work classes
 * are created, loaded, moved, updated and removed. The class is a ListResourceBundle, so the JDK
 * resource bundle lookup picks it for a Japanese locale through the _ja suffix on its name. The
 * lookup then reads its key-to-text table through getContents. Any key absent here is resolved
 * through the parent bundle chain for the same base name. Most message texts carry numbered
 * placeholders that the code raising the message fills in, while the WXDO03xx help entries are
 * plain text.
 */
package com.ibm.ws.xd.config.workclass.exceptions;

import java.util.ListResourceBundle;

/**
 * Callers find each text by its exact, case-sensitive key, so renaming a key breaks every lookup
 * that still uses the old key. The texts can be edited freely as long as each one keeps its
 * placeholder numbers, because those numbers decide which caller argument lands where.
 */
public class workclassNLS_ja extends ListResourceBundle {
	/**
	 * Returns the shared static array itself rather than a copy. ListResourceBundle calls this
	 * when a key is first requested and copies every row into its own lookup map. Changes made to
	 * the array after that point are therefore not seen by that bundle instance.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Each row is a pair of key, then text. When ListResourceBundle loads the table it throws
	 * NullPointerException for a null key or a null text, and if a key appeared twice, the later
	 * row would replace the earlier one in its map. Placeholders are numbered by argument
	 * position, not by where they appear in the sentence. For example, ERROR_WCTYPE_UNKNOWN puts
	 * {1}, the work class name, before {0}, the type, so the caller still passes the type first
	 * and the name second. Likewise ERROR_MOVING_WORK_CLASS expects the work class, the source
	 * transaction class, the target transaction class and then the exception, as {0} through {3}.
	 */
	private static final Object[][] resources = {

			{ "WXDO0301I",
					"ルーティング・ポリシー作業クラスを構成するには、これらのコマンドを使用します。" },
			{ "WXDO0302I",
					"アプリケーション・ルーティング・ポリシー作業クラスを作成するには、このコマンドを使用します。" },
			{ "WXDO0303I", "ルーティング・ポリシー作業クラスの適用先のアプリケーションの名前 (エディション修飾なし。つまり、MyApplication)。" },
			{ "WXDO0304I", "作業クラスの名前。固有でなければならない。" },
			{ "WXDO0305I", "作業クラスのタイプ。HTTP、IIOP、または SOAP でなければならない。" },
			{ "WXDO0306I", "作業クラスのデフォルトのアクション・タイプ。「許可」、「permitsticky」、「拒否」、または「リダイレクト」でなければならない。" },
			{ "WXDO0307I", "作業クラスのデフォルトのアクション。actionType が「許可」の場合、ルーティング先のエディション修飾アプリケーション名を指定します。actionType が「拒否」の場合、戻すエラー・コードを指定します。actionType が「リダイレクト」の場合、リダイレクト先の URI を指定します。" },
			{ "WXDO0308I", "ルーティング・ポリシー作業クラスの適用先のオンデマンド・ルーターの名前。" },
			{ "WXDO0309I", "オンデマンド・ルーターが常駐するノードの名前。" },
			{ "WXDO0310I", "作業クラスのマップ先のトランザクション・クラスの名前。指定されない場合、デフォルトで Default_SP の Default_TC に設定されます。" },
			{ "WXDO0311I", "このコマンドは、デフォルト作業クラスを作成する場合に使用します。" },
			{ "WXDO0312I", "デフォルトのアプリケーション・サービス・ポリシーの作業クラスの作成" },
			{ "WXDO0313I", "サービス・ポリシー作業クラスを適用する先のアプリケーション・デプロイメントの名前 (エディション修飾。つまり、MyApplication-edition1.0)。" },
			{ "WXDO0314I", "デフォルトのアプリケーション・ルーティング・ポリシーの作業クラスの作成" },
			{ "WXDO0315I", "デフォルトの汎用サーバー・サービス・ポリシーのデフォルト作業クラスの作成" },
			{ "WXDO0316I", "デフォルトの汎用サーバー・ルーティング・ポリシーのデフォルト作業クラスの作成" },
			{ "WXDO0317I", "デフォルトのシステム・アプリケーション・サービス・ポリシーの作業クラスの作成" },
			{ "WXDO0318I", "デフォルトのシステム・アプリケーション・ルーティング・ポリシーの作業クラスの作成" },
			{ "WXDO0319I", "デフォルトのビジネス・グリッド・サービス・ポリシーのデフォルト作業クラスの作成" },
			{ "WXDO0320I", "ルーティング・ポリシー作業クラスを適用する先のアプリケーションの名前 (エディション修飾。つまり、MyApplication-edition1.0)。" },

			// XD Work Class wizard messages
			{ "appedition.wizardstep.cloneworkclass.label",
					"--アプリケーション・エディションの選択--" },
			{ "workclass.default.description",
					"デフォルト作業クラス。これは削除されません。" },

			{ "CELL_CONFIG_MODIFIED",
					"セル構成は変更されました。セル構成は、XD のアプリケーション作業クラスの構成に適用可能な変更が行われた可能性があるため、セル・レベルのカスタム・プロパティーを再ロードします。" },
			{ "CONFIG_PROP_FOUND",
					"XD にアプリケーション作業クラスを構成するために、カスタム・プロパティー {0} を配置しました。{1} は「{2}」に設定されます。" },
			{ "ERROR_ACTION_INVALID",
					"WXDO0203E: アプリケーション {1} の作業クラス {0} の作業クラス作成で指定されたアクション・タイプ {2} は無効です。作成する作業クラスの有効なアクション・タイプとして、「許可」、「permitsticky」、「拒否」、または「リダイレクト」を指定してください。" },
			{ "ERROR_ACTION_NOT_SPECIFIED",
					"WXDO0203E: オンデマンド・ルーター {1} の作業クラス {0} の作業クラス作成で、アクション・タイプまたはアクションが指定されていません。作業クラスの作成には、アクション・タイプおよびアクションを指定する必要があります。" },
			{ "ERROR_ADDING_DEFAULT_MODULE_TO_NON_DEFAULT_WORKCLASS",
					"WXDO0018E: デフォルトでない作業クラス {0} にデフォルトのモジュールを追加できません。" },
			{ "ERROR_ADDING_MODULE_FROM_WORK_CLASS",
					"WXDO0012E: 作業クラス・モジュール {2} をトランザクション・クラス {0} の作業クラス {1} に追加中にエラーが発生しました。例外: {3}" },
			{ "ERROR_ADDING_WORK_CLASS",
					"WXDO0003E: 作業クラス {1} をトランザクション・クラス {0} に追加しようとしてエラーが発生しました。 例外: {2}" },
			{ "ERROR_APPLICATION_DEPLOYMENT_NOT_EXIST",
					"WXDO0204E: 指定されたアプリケーション・デプロイメント {0} は存在しません。有効なアプリケーション・デプロイメントを指定して、作業クラス作成用のルーティングを許可してください。" },
			{ "ERROR_APPLICATION_NOT_EXIST",
					"WXDO0204E: 指定されたアプリケーション {0} は存在しません。" },
			{ "ERROR_CREATING_DEFAULT_WORK_CLASS",
					"WXDO0017E: アプリケーション {0} のデフォルト作業クラスを作成しようとしたときにエラーが発生しました。" },
			{ "ERROR_GSC_NOT_EXIST",
					"WXDO0204E: 指定された汎用サーバー・クラスター {0} は存在しません。有効な汎用サーバー・クラスターを指定して、作業クラス作成用のルーティングを許可してください。" },
			{ "ERROR_LISTING_WORK_CLASSES",
					"WXDO0102E: トランザクション・クラス {0} 用の作業クラスを読み取り中にエラーが発生しました。例外: {1}" },
			{ "ERROR_LOADING_APPLICATION",
					"WXDO0104E: パス {0} からアプリケーション・アーカイブ・ファイルをロード中にエラーが発生しました。例外: {1}" },
			{ "ERROR_LOADING_WORK_CLASS",
					"WXDO0103E: 作業クラス {0} の読み取り中にエラーが発生しました。例外: {1}" },
			{ "ERROR_LOADING_WORK_CLASSES_TC_NOT_FOUND",
					"WXDO0101E: リポジトリーから作業クラスのロード時に、トランザクション・クラス {0} をロードできませんでした。例外: {1}" },
			{ "ERROR_MALFORMED_WORK_CLASS_MODULE_ID",
					"WXDO0014E: 作業クラス・モジュール ID {0} の形式が正しくありません。正しい形式は <WC_Name>:!:<AppName>:!:<ModName> です。" },
			{ "ERROR_MATCH_RULE_NOT_FOUND",
					"WXDO0003E: 一致ルール {0} が見つかりませんでした。" },
			{ "ERROR_MISSING_WORK_CLASSES_TO_MOVE",
					"WXDO0009E: 移動を要求した作業クラスをすべてロードすることができません。" },
			{ "ERROR_MOVING_WORK_CLASS",
					"WXDO0005E: 作業クラス {0} をトランザクション・クラス {1} からトランザクション・クラス {2} に移動しようとしてエラーが発生しました。 例外: {3}" },
			{ "ERROR_MOVING_WORK_CLASSES",
					"WXDO0008E: トランザクション・クラス {0} からトランザクション・クラス {1} に作業クラス移動しようとしてエラーが発生しました。 例外: {2}" },
			{ "ERROR_NEED_PARENT",
					"WXDO0205E: 作業クラス作成の場合 - 作業クラスが関連付けられるアプリケーションまたはオンデマンド・ルーターを指定する必要があります。" },
			{ "ERROR_ODR_ACTION_NOT_SPECIFIED",
					"WXDO0203E: アプリケーション {1} の作業クラス {0} の作業クラス作成で、アクション・タイプまたはアクションが指定されていません。作成する作業クラスの有効なアクション・タイプとして、「許可」、「permitsticky」、「拒否」、または「リダイレクト」を指定してください。" },
			{ "ERROR_ODR_NOT_FOUND",
					"WXDO0205E:  ノード {1} の ODR {0} が見つかりません。作業クラス作成用の有効な ODR を指定してください。" },
			{ "ERROR_REMOVING_ALL_WORK_CLASS",
					"WXDO0007E: トランザクション・クラス {0} からすべての作業クラスを除去しようとしてエラーが発生しました。 例外: {1}" },
			{ "ERROR_REMOVING_MODULE_FROM_WORK_CLASS",
					"WXDO0013E: 作業クラス {1} から作業クラス・モジュール {2} を除去中に、トランザクション・クラス {0} でエラーが発生しました。例外: {3}" },
			{ "ERROR_REMOVING_WORK_CLASS",
					"WXDO0006E: 作業クラス {0} をトランザクション・クラス {1} から除去しようとしてエラーが発生しました。 例外: {2}" },
			{ "ERROR_SAVING_WORK_CLASS",
					"WXDO0003E: 作業クラス {1} をトランザクション・クラス {0} に保管しようとしてエラーが発生しました。 例外: {2}" },
			{ "ERROR_SYSTEM_APPLICATION_NOT_FOUND",
					"WXD00401E: システム・アプリケーション {0} は存在しません。" },
			{ "ERROR_TC_NOT_EXIST",
					"WXDO0204E: 指定されたトランザクション・クラス {0} は存在しません。有効なトランザクション・クラスを指定して、作業クラス作成用のルーティングを許可してください。" },
			{ "ERROR_UPDATING_WORK_CLASS",
					"WXDO0010E: 作業クラス {0} を更新しようとしてエラーが発生しました。例外: {1}" },
			{ "ERROR_UPDATING_WORK_CLASS_DESCRIPTION",
					"WXDO0001E: 作業クラス {0} の説明を更新しようとしてエラーが発生しました。 例外: {1}" },
			{ "ERROR_VHOST_NOT_FOUND",
					"WXDO0205E: 仮想ホスト {0} が見つかりません。作業クラス作成用の有効な仮想ホストを指定してください。" },
			{ "ERROR_WCTYPE_NOT_SPECIFIED",
					"WXDO0201E: 作業クラス {0} の作業クラス作成でタイプが指定されていません。作成する作業クラスのタイプに、「HTTP」、「IIOP」、または「SOAP」のいずれかを指定してください。" },
			{ "ERROR_WCTYPE_UNKNOWN",
					"WXDO0202E: 作業クラス {1} の作業クラス作成に指定されたタイプ {0} は不明です。作成する作業クラスのタイプに、「HTTP」、「IIOP」、または「SOAP」のいずれかを指定してください。" },
			{ "ERROR_WORK_CLASS_ALREADY_EXISTS",
					"WXDO0002E: 作業クラス {0} はすでに存在します。固有の名前を使用してください。" },
			{ "ERROR_WORK_CLASS_EXPRESSION",
					"WXDO0016E: トランザクション・クラス {0}、作業クラス {1} の作業クラス・モジュール {2} の 作業クラス式 {3} は無効です。例外: {4}" },
			{ "ERROR_WORK_CLASS_MODULE_NOT_FOUND",
					"WXDO0015E: 作業クラス・モジュール {0} が見つかりませんでした。" },
			{ "ERROR_WORK_CLASS_NOT_FOUND",
					"WXDO0004E: 作業クラス {0} が見つかりませんでした。" },
			{ "ERROR_WORK_CLASS_NOT_FOUND_IN_TC",
					"WXDO0011E: 作業クラス{0} は、トランザクション・クラス {1} に見つかりません。" }, };

}
