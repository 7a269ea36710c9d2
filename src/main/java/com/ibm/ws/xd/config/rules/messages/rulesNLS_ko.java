/*
 * Supplies the Korean text for the rule-configuration messages as a ListResourceBundle.
 * getContents hands a static table of key/text pairs to the ListResourceBundle base class, which
 * looks keys up in it. Error entries start with a WXRS01xxE message id and carry numbered
 * placeholders. WXRS05xxI entries are keyed by their own id and hold help text for commands,
 * parameters and setup steps.
 */
package com.ibm.ws.xd.config.rules.messages;

import java.util.ListResourceBundle;

/**
 * The class name ends in _ko, so ResourceBundle.getBundle picks this class for a Korean locale
 * when the base name is this package's rulesNLS. A key missing from the table is looked up in the
 * parent bundle, if getBundle linked one.
 */
public class rulesNLS_ko extends ListResourceBundle
{
	/**
	 * The base class calls this on the first key lookup and builds its lookup map from the pairs.
	 * Each key must be a String, and a null key or value makes that load throw. If two rows share
	 * a key, the later row replaces the earlier one without error.
	 */
	public Object[][] getContents()
	{
		return resources;
	}

   /**
    * Each row is {key, text}. The number in a placeholder, not where it sits in the sentence,
    * picks the argument. For example, ERROR_ODR_NOT_FOUND shows the node {1} before the ODR {0} to
    * fit Korean word order, yet callers still pass the ODR first and the node second, as in
    * rulesNLS_pt. The message ids inside the texts match that table.
    */
   static private final Object[][] resources = {
      {"ConfigRulesStep.title", "기본 서비스 및 라우팅 SIP 규칙 목록 작성"},
      {"ConfigRulesStep.description", "이 On Demand Router에 대해 기본 서비스 및 라우팅 SIP 규칙 목록이 작성됩니다."},
      {"promoteSIPRulesStep.title", "On Demand Router SIP 규칙 설정을 On Demand Router 클러스터로 승격"},
      {"promoteSIPRulesStepCreateCluster.description", "On Demand Router가 클러스터에 추가된 경우, 해당 On Demand Router의 규칙을 작성되는 클러스터에 적용하십시오. On Demand Router가 추가되지 않은 경우에는 SIP 규칙이 이 클러스터와 연관되지 않습니다."},
      {"ERROR_NEED_PARENT", "WXRS0100E:규칙이 연관된 On Demand Router 또는 클러스터를 지정해야 합니다."},
      {"ERROR_ODR_NOT_FOUND", "WXRS0101E:{1} 노드에서 {0} ODR을 찾을 수 없습니다. 규칙 작성을 위해 유효한 ODR을 제공하십시오."},
      {"ERROR_CLUSTER_FOUND", "WXRS0102E:{0} 클러스터를 찾을 수 없습니다. 규칙 작성을 위해 유효한 클러스터를 제공하십시오."},
      {"ERROR_PROTOCOL_INVALID", "WXRS0103E:{0} 프로토콜에 기반한 규칙은 {1} 오브젝트에 사용할 수 없습니다."},
      {"ERROR_RULES_NOT_FOUND", "WXRS0104E:{0} 규칙을 찾을 수 없습니다."},
      {"ERROR_TC_INVALID", "WXRS0105E:{0} 트랜잭션 클래스를 찾을 수 없습니다."},
      {"ERROR_SAVING_RULES", "WXRS0106E:{0} 규칙 오브젝트를 저장하는 중에 오류가 발생했습니다."},
      {"ERROR_RULE_ALREADY_EXISTS", "WXRS0107E:{0} 규칙 오브젝트에 이미 {1} 규칙이 있습니다."},
      {"ERROR_RULE_NOT_FOUND", "WXRS0108E: {0} 규칙을 찾을 수 없습니다."},
      {"ERROR_PRIORITY_ALREADY_EXISTS", "WXRS0109E:{1} 우선순위가 이미 있습니다. {0} 규칙을 작성할 수 없습니다."},
      {"ERROR_INVALID_ACTIONTYPE", "WXRS0110E:{1} 규칙 라우팅 정책 조치 유형 {0}이(가) 유효하지 않습니다."},
      {"ERROR_INVALID_MULTICLUSTER_ACTION", "WXRS0111E:{1} 규칙 다중 클러스터 라우팅 정책 {0}이(가) 유효하지 않습니다."},
      {"ERROR_INVALID_ROUTING_LOCATIONS", "WXRS0112E:{1} 규칙 라우팅 위치, {0}이(가) 유효하지 않습니다."},
      {"ERROR_MISSING_ERROR_CODE", "WXRS0113E:매개변수가 없습니다. {1} 규칙 라우팅 정책 조치 유형 {0}은(는) 오류 코드가 필요합니다."},
      {"ERROR_MISSING_MULTICLUSTER_ACTION", "WXRS0114E:매개변수가 없습니다. {1} 규칙 라우팅 정책 조치 유형 {0}은(는) multiclusterAction이 필요합니다."},
      {"ERROR_MISSING_ROUTING_LOCATIONS", "WXRS0115E:매개변수가 없습니다. {1} 규칙 라우팅 정책 조치 유형 {0}은(는) routingLocations가 필요합니다."},
      {"WXRS0501I", "라우팅 정책 규칙을 구성하려면 이 명령을 사용하십시오."},
      {"WXRS0502I", "라우팅 정책 규칙 목록을 작성하려면 이 명령을 사용하십시오."},
      {"WXRS0503I", "라우팅 정책 작업 클래스를 적용할 On Demand Router의 이름"},
      {"WXRS0504I", "On Demand Router가 상주하는 노드의 이름"},
      {"WXRS0505I", "규칙을 적용할 클러스터의 이름"},
      {"WXRS0506I", "규칙과 연관되는 프로토콜의 이름"},
      {"WXRS0507I", "서비스 정책 규칙을 구성하려면 이 명령을 사용하십시오."},
      {"WXRS0508I", "서비스 정책 규칙 목록을 작성하려면 이 명령을 사용하십시오."},
      {"WXRS0509I", "라우팅 정책 규칙을 추가하려면 이 명령을 사용하십시오."},
      {"WXRS0510I", "라우팅 정책 규칙을 제거하려면 이 명령을 사용하십시오."},
      {"WXRS0511I", "서비스 정책 규칙을 추가하려면 이 명령을 사용하십시오."},
      {"WXRS0512I", "서비스 정책 규칙을 제거하려면 이 명령을 사용하십시오."},
      {"WXRS0513I", "양의 정수 값은 규칙의 우선순위를 나타내고, 0이 우선순위가 가장 높습니다."},
      {"WXRS0514I", "규칙 표현식"},
      {"WXRS0515I", "규칙과 연관되는 조치의 유형"},
      {"WXRS0516I", "다중 라우팅 위치 클러스터가 일치하는 경우 요청을 라우트하는 방법. actionType이 허용(permit)인 경우에만 필요합니다."},
      {"WXRS0517I", "요청을 라우트할 위치의 목록. actionType이 허용(permit)인 경우에만 필요합니다."},
      {"WXRS0518I", "규칙과 연관되는 트랜잭션 클래스"},
      {"WXRS0519I", "라우팅 정책 규칙 우선순위를 변경하려면 이 명령을 사용하십시오."},
      {"WXRS0520I", "라우팅 정책 규칙 표현식을 변경하려면 이 명령을 사용하십시오."},
      {"WXRS0521I", "서비스 정책 규칙 우선순위를 변경하려면 이 명령을 사용하십시오."},
      {"WXRS0522I", "서비스 정책 규칙 표현식을 변경하려면 이 명령을 사용하십시오."},
      {"WXRS0523I", "라우팅 정책 규칙 조치를 변경하려면 이 명령을 사용하십시오."},
      {"WXRS0524I", "라우팅 정책 규칙 기본 조치를 변경하려면 이 명령을 사용하십시오."},
      {"WXRS0525I", "서비스 정책 규칙 조치를 변경하려면 이 명령을 사용하십시오."},
      {"WXRS0526I", "서비스 정책 규칙 기본 조치를 변경하려면 이 명령을 사용하십시오."},
      {"WXRS0527I", "라우팅 정책 규칙을 나열하려면 이 명령을 사용하십시오."},
      {"WXRS0528I", "서비스 정책 규칙을 나열하려면 이 명령을 사용하십시오."},
      {"WXRS0529I", "요청을 거부하는 정수 오류 코드. actionType이 거부(reject)인 경우에만 필요합니다."},
   };
}
