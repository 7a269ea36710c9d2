/*
 * Supplies Korean-locale texts for messages about request filtering, overload rejection,
 * classification, configuration-tree reads, CPU statistics and balancer state, through Java's
 * ResourceBundle mechanism. A call to ResourceBundle.getBundle with the base name ending in
 * Messages and a Korean locale picks this class by its _ko suffix, and getString then turns a key
 * such as RQF_Init into its text. Each entry pairs a string key with a text that starts with its
 * message ID and may hold numbered placeholders for the caller to fill. Keys not found here are
 * looked up in the bundle's parent chain, and a key found nowhere raises MissingResourceException.
 */
package com.ibm.wsmm.proxy.nls;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle calls getContents once, on the first lookup, and copies the pairs into a hash
 * map. A null key or value makes that load throw NullPointerException. When two rows share a key,
 * the later row replaces the earlier one without any error. Placeholders follow
 * java.text.MessageFormat when a caller formats with it. For example, RQF_OvlRC with the argument
 * 503 yields its text with {0} replaced by 503. SIP_RQF_OvlRCs needs two arguments: {0} for the
 * TCP code and {1} for the UDP code. A missing argument leaves its placeholder in the output as
 * written, and a literal single quote in a text would have to be doubled.
 */
public class Messages_ko extends ListResourceBundle {

    /**
     * Get the resources in this class.
     * @return Object[][]. First element:  key Second element: message text
     */
    public Object[][] getContents() {
        // Returns the static resources array itself, the same object on every call. The array is
        // filled during class initialization, so it is ready before any instance exists, even
        // though it is declared below this method. Each row is a two-element {key, text} pair, and
        // the ID in the comment above a row matches the prefix of its text. Callers must pass as
        // many format arguments as the highest placeholder index plus one. WTR_MultiBalancerState
        // uses {0} to {4}, so it needs five arguments, and BPFA_BigXss uses {0} to {5}, so it
        // needs six.
        return resources;
    }

    /**
     * Contents of the resources in this class.
     */
    private static final Object[][] resources =
    {
            /**
             * -----------------------------------------------------------------------------
             * HTTP and SIP Request Filter Messages
             **/
            /** ARFM0001E */
            { "RQF_NoMapReqFilt",
                    "ARFM0001E: MapRequestFilter가 구성되지 않았습니다(요청 컨텍스트: {0})." },
            /** ARFM0002E */
            { "RQF_UnkLocalHost",
                    "ARFM0002E: java.net.InetAddress.getLocalHost().getHostName()에서 UnknownHostException이 발생함: {0}" },
            /** ARFM0003E */
            { "RQF_Read0",
                    "ARFM0003E: 발생할 수 없습니다." },
            /** ARFM0004I */
            { "RQF_Init",
                    "ARFM0004I: ARFM HTTP 필터가 초기화되었습니다." },
            /** ARFM0005E */
            { "RQF_RQMConsFailed",
                    "ARFM0005E: {3} 셀의 전개 대상 {2}에 대한 {1} 요청을 처리하기 위해 ReqQMgr을 구성하는 중에 ARFM 필터에 예상치 않은 {0} 예외가 발생했습니다." },
            /** ARFM0006E */
            { "RQF_RQMConsFailedBefore",
                    "ARFM0006E: 이전 요청을 처리하기 위해 ReqQMgr를 구성하는 중에 ARFM 필터에서 이미 예상치 않은 예외가 발생했으며, 지금은 {2} 셀의 전개 대상 {1}에 대한 {0} 요청을 지연 없이 전달됩니다." },
            /** ARFM0007I */
            { "SIP_RQF_Init",
                    "ARFM0007I: ARFM SIP 필터가 초기화되었습니다." },
            /** ARFM0008I */
            { "RQF_OvlRC",
                    "ARFM0008I: 과부하로 인한 HTTP 메시지 거부에 응답 코드 {0}이(가) 사용됩니다." },
            /** ARFM0009I */
            { "SIP_RQF_OvlRCs",
                    "ARFM0009I: 과부하로 인한 SIP/TCP 메시지 거부에는 응답 코드 {0}이(가) 사용되고, SIP/UDP 메시지 거부에는 코드 {1}이(가) 사용됩니다." },
            /**
             * -----------------------------------------------------------------------------
             * Response Messages
             **/
            /** ARFM0021E */
            { "RSP_NoId",
                    "ARFM0021E: {0} 응답에 첨부된 ARFM ID가 없습니다." },
            /** ARFM0022E */
            { "RSP_NullRqm",
                    "ARFM0022E: {0} 응답에 널 ReqQMgr이 첨부되었습니다." },
            /** ARFM0041E */
            { "WOM_BuildFailed",
                    "ARFM0041E: 예상치 않은 Throwable로 인해 분류 정책 {0}의 컴파일이 중단되었습니다." },
            /** ARFM0042E */
            { "WOM_MapFailed",
                    "ARFM0042E: 예상치 않은 예외가 발생하여 요청 분류가 중단되었습니다. URI 노드={0}, 컨텍스트={1}, exn={2}" },
            /** ARFM0043E */
            { "WOM_ServerLacksNode",
                    "ARFM0043E: ODC 트리에 {0} 형식의 URI를 처리하는 웹 모듈 {1}의 전개 대상인 {2} 서버에 대한 노드가 없습니다." },
            /** ARFM0044E */
            { "WOM_WebModuleNotDeployed",
                    "ARFM0044E: ODC 트리에 {0} 형식의 URI를 처리하는 웹 모듈 {1}의 전개 대상이 없습니다." },
            /** ARFM0045W */
            { "WOM_BadOS",
                    "ARFM0045W: 해당 운영 체제({1})를 예상하지 않았으므로 ARFM에서 목적지가 {0} 노드로 정해진 통신량의 과부하 보호 및 대기열 지정 수행 여부가 확실하지 않습니다." },
            /** ARFM0046E */
            { "WOM_ModuleLacksClusters",
                    "ARFM0046E: On Demand 구성 트리에 연관된 클러스터가 없는 {0} 모듈이 있습니다." },
            /** ARFM0047E */
            { "WOM_GroupLacksNodes",
                    "ARFM0047E: On Demand 구성 트리에 노드가 없는 노드 그룹({1})으로 전개되는 클러스터({0})가 있습니다." },
            /** ARFM0061W */
            { "WSV_getFmsFailed",
                    "ARFM0061W: FilterManagerService 조회 중에 예상치 않은 예외가 발생했음: {0}" },
            /** ARFM0062I */
            { "WSV_noFMS",
                    "ARFM0062I: ARFM 게이트웨이는 ODR 프로세스가 아니므로 사용 불가능합니다." },
            /** ARFM0063I */
            { "WSV_disabled",
                    "ARFM0063I: ARFM 구성에 의해 ARFM 필터가 사용 불가능으로 설정됩니다." },
            /** ARFM0081E */
            { "WTR_FindTreeFailed",
                    "ARFM0081E: ODC 트리를 가져오는 데 실패했음: {0}" },
            /** ARFM0082E */
            { "WTR_NoCell",
                    "ARFM0082E: ODC 트리에서 {0} 셀을 찾는 데 실패했습니다." },
            /** ARFM0085E */
            { "WTR_SvrUnkClust",
                    "ARFM0085E: 읽기 위해 잠근 동안 ODC 트리가 변경되었습니다. {0} 셀에 있는 {1} 서버에 이전에 알려지지 않은 {2} 클러스터가 있습니다." },
            /** ARFM0096E */
            { "WTR_ReadClusterCpuFailed",
                    "ARFM0096E: {0} 셀의 {1} 클러스터에 대한 CPU 사용률을 읽는 중에 ARFM 제어기에 예상치 않은 {2} 예외가 발생했습니다." },
            /** ARFM0097E */
            { "WTR_NodeAlarmFailed",
                    "ARFM0097E: {2} 장애로 인해 {0} 셀의 {1} 노드에 대한 Backstop 통계 프로덕션 프로세스가 예상치 않게 종료되었습니다." },
            /** ARFM0099E */
            { "WTR_BadOdcExn",
                    "ARFM0099E: {2} 셀의 {1} 노드에서 {0} 서버를 검사하는 중에 예상치 않은 ODCException이 발생했음: {3}" },
            /** ARFM0100W */
            { "WTR_StaticClusterInGroupedNode",
                    "ARFM0100W: {0} 셀의 컴퓨팅 능력을 측정하는 동안 {1} 노드에서 {2} 클러스터를 무시합니다." },
            /**
             * -----------------------------------------------------------------------------
             * CPU Utilization Messages
             **/
            /** ARFM0101W */
            { "NUI_NoUtil",
                    "ARFM0101W: {0} 노드가 마지막 {1}초 내에 CPU 사용률을 보고하지 않았습니다." },
            /** ARFM0121E */
            { "RqSt_LBExn",
                    "ARFM0121E: 예외로 인해 {1} 속성이 있는 요청 컨텍스트 {0}의 로드 균형이 중단됨: {2}." },
            /** ARFM0122E */
            { "RqSt_ResumeFailed",
                    "ARFM0122E: {1} 속성이 있는 {0} 컨텍스트를 재개하는 데 실패했음: {2}." },
            /** ARFM0123E */
            { "RqSt_NoODC",
                    "ARFM0123E: ARFM이 ODCHelper를 가져오는 데 실패했음: {2}." },
            /**
             * -----------------------------------------------------------------------------
             * Backstop Node Stats Messages
             **/
            /** ARFM0141E */
            { "NSW_ListNodesFailed",
                    "ARFM0141E: 예상치 않은 ODC 예외: {0}." },
            /** ARFM0142E */
            { "NSW_ConsFailed",
                    "ARFM0142E: 예상치 않은 예외로 인해 Backstop NodeQStats 프로덕션이 발생하지 않음: {0}." },
            /**
             * -----------------------------------------------------------------------------
             * WebSphere Business Grid Balancer Messages
             **/
            /** ARFM0161E */
            { "WTR_ExcessBkgnd",
                    "ARFM0161E: 간격 끝 {2}에 대해 {0} 셀의 {1} 노드에는 구성된 한계 {4}을(를) 초과하는 {3}%의 백그라운드 CPU 로드가 포함됩니다." },
            /** ARFM0162E */
            { "WTR_MultiBalancerState",
                    "ARFM0162E: {0} 셀의 {1} 노드에 대한 다중 Balancer 상태를 발견했습니다. 첫 번째({4})를 사용하여 하나는{2}에서 발견했고 다른 하나는 {3}에서 발견했습니다." },
            /** ARFM0163E */
            { "WTR_NoBBF",
                    "ARFM0163E: 시작 시 BulletinBoardFactory를 가져올 수 없습니다." },
            /** ARFM0164E */
            { "WTR_FindBbFailed",
                    "ARFM0164E: {0} 이름의 BulletinBoard를 찾는 데 실패했음: {1}." },
            /** ARFM0165E */
            { "WTR_FoundNoBb",
                    "ARFM0165E: {0} 이름의 BulletinBoard 찾아보기 결과로 널이 리턴되었습니다." },
            /** ARFM0166E */
            { "WTR_FindBbScopeFailed",
                    "ARFM0166E: {0} 셀에 대한 원격 BulletinBoardScope 찾아보기에 실패했음: {1}." },
            /** ARFM0167E */
            { "WTR_SubscribeFailed",
                    "ARFM0167E: {0} 셀의 {1} 노드에 WebSphere Business Grid Balancer 상태를 등록하는 데 실패했음: {2}." },
            /** ARFM0168E */
            { "WTR_CloseSubscrFailed",
                    "ARFM0168E: {0} 셀의 {1} 노드에 WebSphere Business Grid Balancer 상태 등록을 닫는 데 실패했음: {2}." },
            /** ARFM0169E */
            { "WTR_NoNodeMon",
                    "ARFM0169E: {0} 셀의 {1} 노드와 관련된 내부 불일치" },
            /** ARFM0170W */
            { "WTR_NoBbScope",
                    "ARFM0170W: 이전에 발생한 일부 장애로 인해 {0} 셀의 {1} 노드에 대한 WebSphere Business Grid Balancer 상태를 추적할 수 없습니다." },
            /** ARFM0171E */
            { "WTR_InitFailed",
                    "ARFM0171E: 내부 초기화 장애: {0}." },
            /** ARFM0172E */
            { "WTR_SvrClusterFail",
                    "ARFM0172E: {0} 셀의 {1} 노드에 있는 {2} 서버에 관한 내부 장애: {3}." },
            /** ARFM0173W */
            { "WTR_NullCpuListnr",
                    "ARFM0173W: 내부 장애(셀={0}, 노드={1}, toNotify={2})." },
            /** ARFM0201E */
            { "ENI_NoCell",
                    "ARFM0201E: ODC 트리에서 ODR 셀(이름: {0})을 찾지 못했습니다." },
            /** ARFM0202E */
            { "ENI_PropFail",
                    "ARFM0202E: {0} 셀에서 external.nodes 특성을 페치하는 중에 예상치 않은 ODC 예외 발생: {1}" },
            /** ARFM0203E */
            { "ENI_SyntaxErr",
                    "ARFM0203E: {0} 셀의 external.placement 사용자 정의 특성(값은 \"{1}\")에서 구문 오류: {2}." },
            /** ARFM0241E */
            { "RdCp_Failed",
                    "ARFM0241E: ARFM이 {0} 셀에 대한 ODC 트리를 읽는 중에 예상치 않은 문제점 발생: {1}" },
            /** ARFM0261E */
            { "BPFA_SvcViol",
                    "ARFM0261E: {2} 이후부터 {0} 셀의 서비스 정책 {1}을(를) 심각하게 위반했습니다." },
            /** ARFM0262E */
            { "BPFA_TaskSubmitExn",
                    "ARFM0262E: 타스크 관리자에게 현재 서비스 정책 위반 타스크 목록을 제출하는 중에 {0} 셀의 ARFM 제어기에서 예상치 않은 예외가 발생했습니다." },
            /** ARFM0263W */
            { "BPFA_BigXss",
                    "ARFM0263W: 메모리 과부하를 보호({3}번 테스트, {4}번 전달)하기 위해 {2} 셀의 {1} 노드에서 {0} 서버에 허용된 메시지의 자동 요청 플로우 관리 통계가 요소 {5}(으)로 인해 감소되었습니다." },
            /**
             * -----------------------------------------------------------------------------
             * Multiple configuration tree problems messages
             **/
            /** ARFM0281E */
            { "MCT_UnkODR",
                    "ARFM0281E: {0} 셀의 {1} 노드에 있는 {2} 서버에 대한 ODR이라는 ODC(On-Demand Configuration) 특성을 읽으려는 중에 예상치 않은 예외 발생: {3}." },
            /** ARFM0282E */
            { "MCT_TwoCenters",
                    "ARFM0282E: 두 개의 연결된 셀에 On Demand Router가 있습니다. 첫 번째 라우터는 {0} 셀의 {1} 노드에 있는 {2} 서버이고, 다른 라우터는 {3} 셀의 {4} 노드에 있는 {5} 서버입니다." },
            /** ARFM0501E */
            { "TT1_err",
                    "ARFM0501E: 하나의 매개변수 {0}에 오류가 있습니다." },
            /** ARFM0999E */
            { "WFLT_GENLERR",
                    "ARFM0999E: ARFM에서 예상치 않은 상황이 발생했습니다. 데이터는 {0}이고 예외(있는 경우)는 {1}입니다." },
            /** ARFM0998W */
            { "WFLT_GENLWRN",
                    "ARFM0998W: ARFM에서 의심되는 상황이 발생했습니다. 데이터는 {0}이고 예외(있는 경우)는 {1}입니다." } };
}
