/*
 * Supplies the zh_TW-locale message templates for the CWMWS0001E to CWMWS0006E keys and for the
 * foreign-server ERROR_ keys. Standard ResourceBundle lookup finds this class by the locale suffix
 * on its name and returns a template by key. Each template's numbered placeholders are filled, by
 * index, from the argument array the caller passes with the key.
 */
package com.ibm.ws.config.middlewaredescriptor.exceptions;

import java.util.ListResourceBundle;

public class middlewareDescNLS_zh_TW extends ListResourceBundle {
/**
 * ListResourceBundle calls this to build its key table; the shared static array is handed out
 * directly, so it must not be changed at run time.
 */
public Object[][] getContents() { return contents; }

/**
 * Each row pairs a unique key with its template. Indexes bind to argument position, not to where
 * they sit in the text: CWMWS0005E writes {1} before {0}, yet it still takes three arguments, {0}
 * to {2}. The ERROR_ rows reuse the keys, message numbers and placeholder counts of
 * foreignserverNLS, so ERROR_MOVING_FOREIGN_SERVER still needs four arguments.
 */
private final static Object[][] contents = { 
 {"CWMWS0001E", "CWMWS0001E: \u627e\u4e0d\u5230\u4e2d\u4ecb\u8edf\u9ad4\u63cf\u8ff0\u5b50 {0}\u3002"} 

 ,
 {"CWMWS0002E", "CWMWS0002E: \u64f7\u53d6\u4e2d\u4ecb\u8edf\u9ad4\u63cf\u8ff0\u5b50 {0} \u6642\uff0c\u767c\u73fe\u932f\u8aa4\u3002\u7570\u5e38\u72c0\u6cc1\u662f {1}\u3002"} 

 ,
 {"CWMWS0003E", "CWMWS0003E: \u8a66\u5716\u4fee\u6539\u4e2d\u4ecb\u8edf\u9ad4\u63cf\u8ff0\u5b50 {0} \u6642\uff0c\u767c\u73fe\u932f\u8aa4\u3002\u7570\u5e38\u72c0\u6cc1\u662f {1}\u3002"} 

 ,
 {"CWMWS0004E", "CWMWS0004E: \u627e\u4e0d\u5230\u4e2d\u4ecb\u8edf\u9ad4\u63cf\u8ff0\u5b50 {1} \u4e4b {0} \u7248\u672c\u7684\u63cf\u8ff0\u5b50\u3002"} 

 ,
 {"CWMWS0005E", "CWMWS0005E: \u64f7\u53d6\u4e2d\u4ecb\u8edf\u9ad4\u63cf\u8ff0\u5b50 {1} \u7684\u7248\u672c\u63cf\u8ff0\u5b50 {0} \u6642\uff0c\u767c\u73fe\u932f\u8aa4\u3002\u7570\u5e38\u72c0\u6cc1\u662f {2}\u3002"} 

 ,
 {"CWMWS0006E", "CWMWS0006E: \u4e0d\u652f\u63f4\u63a2\u7d22\u4e2d\u4ecb\u8edf\u9ad4\u5e73\u53f0 {0}\u3002"} 


 ,
 {"ERROR_ADDING_FOREIGN_SERVER", "CWMWS0003E: \u8a66\u5716\u5c07\u5916\u4f86\u4f3a\u670d\u5668 {1} \u52a0\u5230 {0} \u4f3a\u670d\u5668\u6642\uff0c\u767c\u73fe\u932f\u8aa4\u3002\u7570\u5e38\u72c0\u6cc1\u662f {2}\u3002"} 

 ,
 {"ERROR_FOREIGN_SERVER_ALREADY_EXISTS", "CWMWS0002E: \u5916\u4f86\u4f3a\u670d\u5668 {0} \u5df2\u5b58\u5728\u3002\u8acb\u4f7f\u7528\u552f\u4e00\u7684\u540d\u7a31\u3002"} 

 ,
 {"ERROR_MOVING_FOREIGN_SERVER", "CWMWS0005E: \u8a66\u5716\u5c07\u5916\u4f86\u4f3a\u670d\u5668 {0} \u5f9e\u4ea4\u6613\u985e\u5225 {1} \u79fb\u5230\u4ea4\u6613\u985e\u5225 {2} \u6642\uff0c\u767c\u73fe\u932f\u8aa4\u3002\u7570\u5e38\u72c0\u6cc1\u662f {3}\u3002"} 

 ,
 {"ERROR_REMOVING_FOREIGN_SERVER", "CWMWS0006E: \u8a66\u5716\u5f9e\u4ea4\u6613\u985e\u5225 {1} \u79fb\u9664\u5916\u4f86\u4f3a\u670d\u5668 {0} \u6642\uff0c\u767c\u73fe\u932f\u8aa4\u3002\u7570\u5e38\u72c0\u6cc1\u662f {2}\u3002"} 

 ,
 {"ERROR_UPDATING_FOREIGN_SERVER", "CWMWS0010E: \u8a66\u5716\u66f4\u65b0\u5916\u4f86\u4f3a\u670d\u5668 {0} \u6642\uff0c\u767c\u73fe\u932f\u8aa4\u3002\u7570\u5e38\u72c0\u6cc1\u662f {1}\u3002"} 

 ,
 {"ERROR_UPDATING_FOREIGN_SERVER_DESCRIPTION", "CWMWS0001E: \u8a66\u5716\u66f4\u65b0\u5916\u4f86\u4f3a\u670d\u5668 {0} \u7684\u8aaa\u660e\u6642\uff0c\u767c\u73fe\u932f\u8aa4\u3002\u7570\u5e38\u72c0\u6cc1\u662f {1}\u3002"} 

}; }
