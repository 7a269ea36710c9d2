/*
 * Supplies Japanese text for the middleware server and middleware descriptor commands as a
 * ListResourceBundle, which ResourceBundle.getBundle picks for a Japanese locale through the _ja
 * suffix; getContents hands the one static key/text table to the bundle machinery.
 */
package com.ibm.ws.xd.middlewareserver;

import java.util.ListResourceBundle;

public class middlewareserverNLS_ja extends ListResourceBundle {
	
	/**
	 * Called by ListResourceBundle on the first lookup; the same static array comes back on every
	 * call.
	 */
	public Object[][] getContents() {
		
		return resources;
		
	} // End of Method

	
	
	/**
	 * Rows use the same keys as the Italian bundle, so only the texts differ by locale. In
	 * CWMWS0420I to CWMWS0423I the node placeholder {1} comes before the server placeholder {0} to
	 * suit Japanese word order. MessageFormat binds by index, so callers pass server then node in
	 * every locale, and srv1, nodeA yields ノード "nodeA" のミドルウェア・サーバー "srv1" の始動が完了しました。 These texts
	 * contain no apostrophes, so none need doubling for MessageFormat.
	 */
	private static final Object[][] resources = {
		
		{ "CWMWS0401I", "このコマンドは、情報を取得またはミドルウェア・サーバーを制御する場合に使用します。" },
		
		{ "CWMWS0402I", "このコマンドは、ミドルウェア・サーバーのサーバー・タイプについての情報を表示する場合に使用します。" },
		
		{ "CWMWS0403I", "このコマンドは、ミドルウェア・サーバーについての情報を表示する場合に使用します。" },
		
        { "CWMWS0404I", "このコマンドは、すべてのミドルウェア・サーバー・タイプを表示する場合に使用します。" },
        
        { "CWMWS0405I", "このコマンドは、ミドルウェア・サーバーのサーバー・タイプを表示する場合に使用します。" },
		
        { "CWMWS0406I", "サーバー名" },
        
        { "CWMWS0407I", "ノード名" },
        
        { "CWMWS0408I", "このコマンドは、指定されたサーバー・タイプのすべてのサーバーを表示する場合に使用します。  サーバー・タイプが指定されていない場合は、すべてのサーバーが表示されます。" },
        
        { "CWMWS0409I", "サーバー・タイプ" },
		
        { "CWMWS0410I", "ノード名" },
        
        { "CWMWS0411I", "ミドルウェア・サーバーの名前" },
        
        { "CWMWS0412I", "このコマンドは、ミドルウェア・サーバーを始動する場合に使用します。" },
		
        { "CWMWS0413I", "このコマンドは、ミドルウェア・サーバーを停止する場合に使用します。" },
        
        { "CWMWS0420I", "CWMWS0420I: ノード \"{1}\" のミドルウェア・サーバー \"{0}\" の始動が完了しました。" },
        
        { "CWMWS0421I", "CWMWS0421I: ノード \"{1}\" のミドルウェア・サーバー \"{0}\" の始動が失敗しました。" },
		
        { "CWMWS0422I", "CWMWS0422I: ノード \"{1}\" のミドルウェア・サーバー \"{0}\" の停止が完了しました。" },
        
        { "CWMWS0423I", "CWMWS0423I: ノード \"{1}\" のミドルウェア・サーバー \"{0}\" の停止が失敗しました。" },
        
        { "CWMWS0424I", "このコマンドは、ミドルウェア・サーバーでオペレーションを実行する場合に使用します。" },
		
        { "CWMWS0425I", "オペレーション" },
        
        { "CWMWS0426I", "このコマンドは、ミドルウェア・サーバーを作成する場合に使用します。" },
        
        { "CWMWS0427I", "このコマンドは、ミドルウェア・サーバーを削除する場合に使用します。" },
        
        { "CWMWS0428I", "このコマンドは、ミドルウェア・サーバー上のプロパティーを変更を実行する場合に使用します。" },
		
        { "CWMWS0429I", "プロパティー・キー" },
        
        { "CWMWS0430I", "プロパティー値" },
        
        { "CWMWS0501I", "このコマンドは、情報の取得またはミドルウェア記述子を制御する場合に使用します。" },
		
        { "CWMWS0502I", "このコマンドは、インストールされているミドルウェア記述子すべての名前をリストする場合に使用します。" },
        
        { "CWMWS0503I", "このコマンドは、指定されたミドルウェア記述子の内容を表示する場合に使用します。" },
        
        { "CWMWS0504I", "ミドルウェア記述子の名前" },
		
        { "CWMWS0505I", "このコマンドは、指定されたミドルウェア記述子のディスカバリー間隔を変更する場合に使用します。" },
        
        { "CWMWS0506I", "ディスカバリーの新規間隔 (-1 は自動ディスカバリーが行われない、0 は、ディスカバリーはエージェントの開始時にのみ実行される、0 より大きい正の整数はディスカバリー・センサーが実行される間隔を示します)。" },
		
        { "CWMWS0507I", "ディスカバリー間隔の単位 (\"msec\"、\"sec\"、\"mins\"、\"hrs\"、\"days\")。  指定されない場合、デフォルトで \"msec\" に設定されます。  間隔に 0 より大きい値が指定されている場合にのみ適用できます。" },
        
        { "CWMWS0508I", "このコマンドは、記述子が表すミドルウェア・プラットフォームの特定のバージョンのプロパティーを変更を実行する場合に使用します。  バージョンが指定されない場合、デフォルトのバージョンが更新されます。" },
        
		{ "CWMWS0509I", "このプロパティー更新を適用できる先のミドルウェアのバージョン。  指定されない場合、デフォルトのバージョンが更新されます。" },
		
        { "CWMWS0510I", "更新されるプロパティーの完全修飾名。" },
        
        { "CWMWS0511I", "新規プロパティー値。" },
        
        { "CWMWS0512I", "このコマンドは、ミドルウェア記述子内に特定の情報を持つバージョンをリストする場合に使用します。" }
		
	}; // End of Member
	
} // End of Class
