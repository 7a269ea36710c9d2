/*
 * Supplies Chinese message patterns for middleware descriptor and foreign server errors, so that
 * ResourceBundle lookups for a zh locale resolve to this table. The only state is a static array,
 * which ListResourceBundle reads through getContents to build the lookup behind getString. The
 * caller fills the numbered placeholders by position, so the Chinese word order does not change
 * which argument each placeholder receives.
 */
package com.ibm.ws.config.middlewaredescriptor.exceptions;

import java.util.ListResourceBundle;

/**
 * The _zh suffix matches the Chinese language with no country. A locale such as zh_CN also falls
 * back to this bundle when no more specific class exists.
 */
public class middlewareDescNLS_zh extends ListResourceBundle {

    /**
     * Returns the static array itself, not a copy. Each row must hold a String key and a non-null
     * value, or building the lookup fails.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

    /**
     * The code before the colon in each pattern is fixed text and is not looked up from the key.
     * In CWMWS0004E the sentence puts {1} first, so ("v2", "d1") still yields the descriptor for
     * version v2 of middleware descriptor d1.
     */
    private static final Object[][] resources = {
                                                  {
                                                    "CWMWS0001E",
                                                    "CWMWS0001E: 找不到中间件描述符 {0}。"
                                                  },
                                                  {
                                                    "CWMWS0002E",
                                                    "CWMWS0002E: 检索中间件描述符 {0} 时出错。异常为 {1}。"
                                                  },
                                                  {
                                                    "CWMWS0003E",
                                                    "CWMWS0003E: 尝试修改中间件描述符 {0} 时出错。异常为 {1}。"
                                                  },
                                                  {
                                                    "CWMWS0004E",
                                                    "CWMWS0004E: 找不到中间件描述符 {1} 的版本 {0} 的描述符。"
                                                  },
                                                  {
                                                    "CWMWS0005E",
                                                    "CWMWS0005E: 检索中间件描述符 {1} 的版本描述符 {0} 时出错。异常为 {2}。"
                                                  },
                                                  {
                                                    "CWMWS0006E",
                                                    "CWMWS0006E: 不支持对中间件平台 {0} 执行发现。"
                                                  },
                                                  {
                                                    "ERROR_ADDING_FOREIGN_SERVER",
                                                    "CWMWS0003E: 尝试将外部服务器 {1} 添加到服务器 {0} 时出错。异常为 {2}。"
                                                  },
                                                  {
                                                    "ERROR_FOREIGN_SERVER_ALREADY_EXISTS",
                                                    "CWMWS0002E: 外部服务器 {0} 已存在。请使用唯一的名称。"
                                                  },
                                                  {
                                                    "ERROR_MOVING_FOREIGN_SERVER",
                                                    "CWMWS0005E: 尝试将外部服务器 {0} 从事务类 {1} 移至事务类 {2} 时出错。异常为 {3}。"
                                                  },
                                                  {
                                                    "ERROR_REMOVING_FOREIGN_SERVER",
                                                    "CWMWS0006E: 尝试从事务类 {1} 中除去外部服务器 {0} 时出错。异常为 {2}。"
                                                  },
                                                  {
                                                    "ERROR_UPDATING_FOREIGN_SERVER",
                                                    "CWMWS0010E: 尝试更新外部服务器 {0} 时出错。异常为 {1}。"
                                                  },
                                                  {
                                                    "ERROR_UPDATING_FOREIGN_SERVER_DESCRIPTION",
                                                    "CWMWS0001E: 尝试更新外部服务器 {0} 的描述时出错。异常为 {1}。"
                                                  },
    };
}
