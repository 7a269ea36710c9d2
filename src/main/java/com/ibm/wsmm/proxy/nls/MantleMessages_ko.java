/*
 * Supplies the Korean messages for the same ARFM keys as the other bundles in this package.
 * getContents hands ListResourceBundle a static table of key and message pairs.
 * ResourceBundle.getBundle selects this class by its _ko suffix.
 */
package com.ibm.wsmm.proxy.nls;

import java.util.ListResourceBundle;

public class MantleMessages_ko extends ListResourceBundle {

    /**
     * The same array is returned on every call, and ListResourceBundle copies its pairs into its
     * own lookup map on first use.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Korean word order moves placeholders. In WCF_LoadFailed the text shows {1} before {0}, but
     * MessageFormat picks arguments by index, so callers pass the cell, file and exception in the
     * same order as for every other locale.
     */
    private static final Object[][] resources = {

    {
            "KOO_ReadFailed",
            "ARFM5041E: {0} 셀의 ODC 정점에서 구성을 찾고 읽는 동안 ARFM에 예상치 않은 실패가 발생함: {1}" },
    {
            "TCT_BadEventType",
            "ARFM5023E: ARFM에 예상치 않은 ODC 이벤트 유형을 가져왔습니다." },
    {
            "TCT_EventErr",
            "ARFM5024E: ODC 이벤트를 처리하는 동안 ARFM에 예상치 않은 예외가 발생함: {0}" },
    {
            "TCT_OdcInitFailed",
            "ARFM5021E: ODC를 설정하는 동안 ARFM에 예상치 않은 실패가 발생함: {0}" },
    {
            "TCT_ReadFailed",
            "ARFM5022E: {0} 셀의 ODC 정점에서 구성을 찾고 읽는 동안 ARFM에 예상치 않은 실패가 발생함: {1}" },
    {
            "WCF_FileErr",
            "ARFM5001E: 특성 파일 {0}에서 내부 구성을 구문 분석하는 동안 ARFM에 예상치 않은 예외가 발생함: {1}" },
    {
            "WCF_FindTreeFailed", "ARFM5002E: ODC 트리를 가져오는 데 실패했음: {0}" },
    {
            "WCF_LoadFailed",
            "ARFM5006E: 구성을(일부는 ODC에서, 일부는 {1} 파일에서) 구문 분석하는 동안 {0} 셀의 ARFM에 예상치 않은 예외가 발생함: {2}" },
    {
            "WCF_Loaded", "ARFM5007I: {0} 셀에 대한 ARFM 구성은 {1}입니다." },
    {
            "WCF_NoCell", "ARFM5004E: ARFM에 {0} 셀의 ODC 정점이 있습니다." },
    {
            "WMAN_GENLERR",
            "ARFM5999E: ARFM에서 예상치 않은 상황이 발생했습니다. 데이터는 {0}이고 예외(있는 경우)는 {1}입니다." },
    {
            "WMAN_GENLWRN",
            "ARFM5998W: ARFM에서 의심되는 상황이 발생했습니다. 데이터는 {0}이고 예외(있는 경우)는 {1}입니다." }
    };

}
