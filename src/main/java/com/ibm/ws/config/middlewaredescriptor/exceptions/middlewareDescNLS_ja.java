/*
 * Supplies Japanese message patterns for middleware descriptor and foreign server errors, so that
 * ResourceBundle lookups for a Japanese locale resolve to this table. The class holds no state
 * beyond one static array. ListResourceBundle calls getContents to build its key lookup and then
 * answers getString or getObject from it. Each value is a pattern with numbered placeholders that
 * the caller fills by position, for example through MessageFormat, so arguments go in index order
 * rather than in the order the placeholders appear in the Japanese sentence.
 */
package com.ibm.ws.config.middlewaredescriptor.exceptions;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle matches the _ja suffix of the class name against the requested locale,
 * so renaming the class breaks that match.
 */
public class middlewareDescNLS_ja extends ListResourceBundle {

    /**
     * Returns the shared static array rather than a copy. ListResourceBundle reads it while
     * building its lookup, so every row needs a String key and a non-null value or that build
     * fails.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Holds twelve rows of key and pattern; the code before the colon in each pattern is literal
     * text and is not taken from the key. In CWMWS0004E the sentence names {1} before {0}, so the
     * arguments ("v2", "d1") still read as version v2 of descriptor d1.
     */
    private static final Object[][] resources = {
                                                  {
                                                    "CWMWS0001E",
                                                    "CWMWS0001E: ミドルウェア記述子 {0} が見つかりませんでした。"
                                                  },
                                                  {
                                                    "CWMWS0002E",
                                                    "CWMWS0002E: ミドルウェア記述子 {0} の取得中にエラーが発生しました。 例外: {1}"
                                                  },
                                                  {
                                                    "CWMWS0003E",
                                                    "CWMWS0003E: ミドルウェア記述子 {0} を変更しようとしたときにエラーが発生しました。 例外: {1}"
                                                  },
                                                  {
                                                    "CWMWS0004E",
                                                    "CWMWS0004E: ミドルウェア記述子 {1} のバージョン記述子 {0} が見つかりませんでした。"
                                                  },
                                                  {
                                                    "CWMWS0005E",
                                                    "CWMWS0005E: ミドルウェア記述子 {1} のバージョン記述子 {0} の取得中にエラーが発生しました。 例外: {2}"
                                                  },
                                                  {
                                                    "CWMWS0006E",
                                                    "CWMWS0006E: ミドルウェア・プラットフォーム {0} のディスカバリーはサポートされていません。"
                                                  },
                                                  {
                                                    "ERROR_ADDING_FOREIGN_SERVER",
                                                    "CWMWS0003E: 外部サーバー {1} をサーバー {0} に追加しようとしたときにエラーが発生しました。 例外: {2}"
                                                  },
                                                  {
                                                    "ERROR_FOREIGN_SERVER_ALREADY_EXISTS",
                                                    "CWMWS0002E: 外部サーバー {0} はすでに存在します。  固有の名前を使用してください。"
                                                  },
                                                  {
                                                    "ERROR_MOVING_FOREIGN_SERVER",
                                                    "CWMWS0005E: 外部サーバー {0} をトランザクション・クラス {1} からトランザクション・クラス {2} に移動しようとしたときにエラーが発生しました。 例外: {3}"
                                                  },
                                                  {
                                                    "ERROR_REMOVING_FOREIGN_SERVER",
                                                    "CWMWS0006E: 外部サーバー {0} をトランザクション・クラス {1} から除去しようとしたときにエラーが発生しました。 例外: {2}"
                                                  },
                                                  {
                                                    "ERROR_UPDATING_FOREIGN_SERVER",
                                                    "CWMWS0010E: 外部サーバー {0} を更新しようとしたときにエラーが発生しました。  例外: {1}"
                                                  },
                                                  {
                                                    "ERROR_UPDATING_FOREIGN_SERVER_DESCRIPTION",
                                                    "CWMWS0001E: 外部サーバー {0} の記述を更新しようとしたときにエラーが発生しました。 例外: {1}"
                                                  },
    };
}
