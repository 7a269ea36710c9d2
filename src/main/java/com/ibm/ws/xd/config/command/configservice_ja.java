package com.ibm.ws.xd.config.command;

import java.util.ListResourceBundle;

/**
 * The _ja suffix is the locale part of the bundle name, so ResourceBundle.getBundle picks this
 * class for Japanese locales when the base name is configservice in this package.
 */
public class configservice_ja extends ListResourceBundle
{

    /**
     * Each row is a key and its text, and neither may be null. ListResourceBundle loads the rows
     * into a map in order, so a repeated key would keep only its last text. The trailing comma
     * after the final row is legal in a Java array initializer.
     */
    private static final Object resources[][] = {
    		{"CWXDC0400I", "動的クラスター管理用の管理コマンドのグループ。"},
    		{"CWXDC0401E", "CWXDC0401E: 動的クラスター {0} が構成リポジトリーに見つかりません。"},
    		{"CWXDC0401I", "XD 動的クラスターのノード・グループの確認"},
    		{"CWXDC0402E", "CWXDC0402E: クラスター {0} が構成リポジトリーに見つかりません。"},
    		{"CWXDC0402I", "動的クラスターの確認"},
    		{"CWXDC0403E", "CWXDC0403E: 名前 {0} を持つ動的クラスターが、構成リポジトリーにすでに存在します。"},
    		{"CWXDC0403I", "ターゲット・オブジェクト"},
    		{"CWXDC0404E", "CWXDC0404E: 名前 {0} を持つクラスターが、構成リポジトリーにすでに存在します。"},
    		{"CWXDC0404I", "ターゲット・オブジェクト"},
    		{"CWXDC0405I", "ノード・グループ"},
    		{"CWXDC0406I", "ノード・グループ"},
    		{"CWXDC0407I", "動的クラスター分離グループのリスト"},
    		{"CWXDC0408I", "動的クラスター分離グループ・メンバーのリスト"},
    		{"CWXDC0409I", "動的クラスター分離プロパティーの表示"},
    		{"CWXDC0410I", "動的クラスター分離プロパティーの変更"},
    		{"CWXDC0411I", "動的クラスターの名前"},
    		{"CWXDC0412I", "動的クラスター分離グループ"},
    		{"CWXDC0413I", "分離グループ"},
    		{"CWXDC0414I", "厳密な分離使用可能インディケーター"},
    		{"CWXDC0415I", "構成リポジトリーから動的クラスターを削除します。"},
    		{"CWXDC0416I", "動的クラスターの動作モードの取得"},
    		{"CWXDC0417I", "動的クラスターのクラスター・インスタンスの最小数の取得"},
    		{"CWXDC0418I", "動的クラスターのクラスター・インスタンスの最大数の取得"},
    		{"CWXDC0419I", "ノードでの動的クラスターのインスタンスの垂直スタッキングの取得"},
    		{"CWXDC0420I", "動的クラスターのクラスター・インスタンスの最小数の設定"},
    		{"CWXDC0421I", "クラスター・インスタンスの最小数"},
    		{"CWXDC0422I", "動的クラスターのクラスター・インスタンスの最大数の設定"},
    		{"CWXDC0423I", "クラスター・インスタンスの最大数"},
    		{"CWXDC0424I", "ノードでの動的クラスターのインスタンスの垂直スタッキングの設定"},
    		{"CWXDC0425I", "ノードでのインスタンスの垂直スタッキング数"},
    		{"CWXDC0426I", "動的クラスターの動作モードの設定"},
    		{"CWXDC0427I", "動的クラスターの動作モード"},
    		{"CWXDC0428I", "セル内のすべての動的クラスターのリスト"},
    		{"CWXDC0429I", "WAS 動的クラスターの新規作成"},
    		{"CWXDC0430I", "動的クラスターのプロパティー"},
    		{"CWXDC0431I", "クラスターのプロパティー"},
    		{"CWXDC0432I", "既存の静的クラスターからの新規動的クラスターの作成"},
    		{"CWXDC0433I", "既存の静的クラスターの名前"},
    		{"CWXDC0434I", "cellName/nodeName/serverName 形式の既存の静的クラスター・メンバー・テンプレート名。  これが指定されていない場合、既存の静的クラスター・メンバー・テンプレートの 1 つを無作為に使用します。  メンバーがない場合は、defaultXD サーバー・テンプレートを使用します。"},
    		{"CWXDC0435I", "動的クラスターのサーバー・タイプの取得"},
    		{"CWXDC0436I", "動的クラスターのメンバーシップ・ポリシーの取得"},
    		{"CWXDC0437I", "指定された動的クラスターのメンバーおよびノード名の取得。  ノード名が指定されていない場合は、動的クラスターのすべてのメンバーが戻されます。"},
    		{"CWXDC0438I", "ノード名"},
    		{"CWXDC0439I", "動的クラスターのメンバーシップ・ポリシーの設定"},
    		{"CWXDC0440I", "メンバーシップ・ポリシー"},
    		{"CWXDC0441I", "既存の外部サーバーからの新規動的クラスターの作成"},
    		{"CWXDC0442I", "サーバー・タイプ"},
    		{"CWXDC0443I", "既存の外部サーバー"},
    		{"CWXDC0444I", "このコマンドは、特定の動的クラスターにノードを追加する場合に使用します。"},
    		{"CWXDC0445I", "このコマンドは、特定の動的クラスターからノードを削除する場合に使用します。"},
    		{"CWXDC0446I", "動的クラスターへの外部サーバーの追加"},
    		{"CWXDC0447I", "動的クラスターからの外部サーバーの除去"},
    		{"CWXDC0448I", "サーバー名"},
    		{"CWXDC0449I", "動的クラスターのメンバーシップ・ポリシーをテストして、戻されるノードの確認"},
    	    {"CWXDC0450I", "新規 PHP 動的クラスターの作成"},
    	    {"CWXDC0451I", "非 WAS 動的クラスターの新規作成"},
            {"CWXDC0452I", "動的クラスターのクラスター・ノードの最小数の取得"},
            {"CWXDC0453I", "動的クラスターのクラスター・ノードの最大数の取得"},
            {"CWXDC0454I", "動的クラスターのクラスター・ノードの最小数の設定"},
            {"CWXDC0455I", "クラスター・ノードの最小数"},
            {"CWXDC0456I", "動的クラスターのクラスター・ノードの最大数の設定"},
            {"CWXDC0457I", "クラスター・ノードの最大数"},
        	
    };

    /*
     * (non-Javadoc)
     * 
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Hands back the same static array on every call rather than a copy, since
        // ListResourceBundle reads it only to build its lookup.
        return resources;
    }

}
