/*
 * Supplies the Japanese texts for the same keys as the Spanish, French and Italian classes, and
 * ResourceBundle.getBundle finds it through the "_ja" suffix.
 */
package com.ibm.ws.xd.config.operationalpolicy.appmgmt;

import java.util.ListResourceBundle;

public class policyAppMgmtNLS_ja extends ListResourceBundle {

    /**
     * Returns the static array without copying it. ListResourceBundle reads the array on the first
     * lookup and keeps its own key map.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Values are non-ASCII string literals, so the source must be compiled with an encoding that
     * reads these characters correctly. The {0} and {1} placeholders keep the positions used in
     * the other locale texts.
     */
    private static final Object[][] resources = {
            {"CloneWorkClassClientTask.disableMessage", "作業クラスの複製は使用不可です。"},
            {"CloneWorkClassClientTask.emptyMessage", "複製する作業クラスを選択する必要はありません。"},
            {"CloneWorkClassClientTask.goalMessage", "使用可能なアプリケーション・エディションからの既存の作業クラスの複製"},
            {"CloneWorkClassClientTask.goalTitle", "既存の作業クラスの複製"},
            {"CloneWorkClassClientTask.Value.column", "作業クラスの複製"},
            {"CloneWorkClassClientTask.Timestamp.column", "作業クラス複製のタイム・スタンプ"},
            {"CloneWorkClassClientTask.Label.column", "次のアプリケーション・エディションからの既存の作業クラスの複製:"},
            {"ERROR_RETRIEVING_EAR_FILE", "WXDO9002E: アプリケーション {0} の EAR ファイルを検索しようとして予期しないエラーを受け取りました。例外: {1}"},
            {"ERROR_IN_INSTALL_TASK_HANDLER", "WXDO9003E: アプリケーション {0} のインストール/更新を処理中に予期しないエラーを受け取りました。例外: {1}"},
            {"ERROR_IN_UNINSTALL_TASK_HANDLER", "WXDO9001E: アプリケーション {0} のアンインストールを処理中に予期しないエラーを受け取りました。例外: {1}"},
            {"WXDO9004I", "このコマンドは、作業クラスのないアプリケーションのデフォルト作業クラスを作成する場合に使用します。"},
            {"WXDO9005I", "このコマンドは、作業クラスのないアプリケーションのデフォルト作業クラスを作成する場合に使用します。"},
            {"WXDO9006E", "WXDO9006E: システムはアプリケーションのアンインストールに失敗しました。作業クラス・アクションが、このアプリケーションへの要求を許可するよう、構成されているためです。"},
            {"WXDO9006E.explanation", "システムはアプリケーションのアンインストールに失敗しました。作業クラス・アクションが、このアプリケーションへの要求を許可するよう、構成されているためです。"},
            {"WXDO9006E.useraction", "このアプリケーションへの要求の許可をしないよう、作業クラス・アクションを再構成してください。"}
    };
}
