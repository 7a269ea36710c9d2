/*
 * Supplies Korean display text for the CWXDC04xx message keys of the dynamic cluster admin
 * commands, as a ListResourceBundle that ResourceBundle.getBundle can pick for a Korean locale.
 * The base class reads the pairs from getContents into its own lookup table on first use. Texts
 * with {0} expect the caller to substitute a value.
 */
package com.ibm.ws.xd.config.command;

import java.util.ListResourceBundle;

/**
 * A lookup that misses here falls through to the parent bundle chain that getBundle set up.
 * getString throws MissingResourceException only when no bundle in that chain has the key.
 */
public class configservice_ko extends ListResourceBundle {
    /**
     * Returns the shared static array itself. ListResourceBundle builds its map from it and throws
     * NullPointerException on any null key or text.
     */
    public Object[][] getContents() {
        return resources;
    }

    private static final Object[][] resources = {
        {"CWXDC0400I", "동적 클러스터 관리를 위한 관리 명령 그룹"},
        {"CWXDC0401E", "CWXDC0401E: 구성 저장소에서 동적 클러스터 {0}을(를) 찾을 수 없습니다."},
        {"CWXDC0401I", "XD 동적 클러스터의 노드 그룹 확인"},
        {"CWXDC0402E", "CWXDC0402E: 구성 저장소에서 {0} 클러스터를 찾을 수 없습니다."},
        {"CWXDC0402I", "동적 클러스터 확인"},
        {"CWXDC0403E", "CWXDC0403E: 이름이 {0}\uC778 동적 클러스터가 구성 저장소에 이미 존재합니다."},
        {"CWXDC0403I", "대상 오브젝트"},
        {"CWXDC0404E", "CWXDC0404E: 이름이 {0}\uC778 클러스터가 구성 저장소에 이미 존재합니다."},
        {"CWXDC0404I", "대상 오브젝트"},
        {"CWXDC0405I", "노드 그룹"},
        {"CWXDC0406I", "노드 그룹"},
        {"CWXDC0407I", "동적 클러스터 분리 그룹 표시"},
        {"CWXDC0408I", "동적 클러스터 분리 그룹 구성원 표시"},
        {"CWXDC0409I", "동적 클러스터 분리 특성 표시"},
        {"CWXDC0410I", "동적 클러스터 분리 특성 수정"},
        {"CWXDC0411I", "동적 클러스터 이름"},
        {"CWXDC0412I", "동적 클러스터 분리 그룹"},
        {"CWXDC0413I", "분리 그룹"},
        {"CWXDC0414I", "엄격한 분리 사용 가능 표시기"},
        {"CWXDC0415I", "구성 저장소에서 동적 클러스터를 삭제하십시오."},
        {"CWXDC0416I", "동적 클러스터 조작 모드 가져오기"},
        {"CWXDC0417I","동적 클러스터 최소 클러스터 인스턴스 수 가져오기"},
        {"CWXDC0418I","동적 클러스터 최대 클러스터 인스턴스 수 가져오기"},
        {"CWXDC0419I","노드에 있는 인스턴스의 동적 클러스터 세로 스택 가져오기"},
        {"CWXDC0420I","동적 클러스터 최소 클러스터 인스턴스 수 설정"},
        {"CWXDC0421I","클러스터 인스턴스의 최소 수"},
        {"CWXDC0422I","동적 클러스터 최대 클러스터 인스턴스 수 설정"},
        {"CWXDC0423I","클러스터 인스턴스의 최대 수"},
        {"CWXDC0424I","노드에 있는 인스턴스의 동적 클러스터 세로 스택 설정"},
        {"CWXDC0425I","노드에서 인스턴스 세로 스택 수"},
        {"CWXDC0426I","동적 클러스터 조작 모드 설정"},
        {"CWXDC0427I","동적 클러스터의 조작 모드"},
        {"CWXDC0428I","셀의 모든 동적 클러스터 표시"},
		{"CWXDC0429I","새 WAS 동적 클러스터 작성"},
		{"CWXDC0430I","동적 클러스터 특성"},
		{"CWXDC0431I","클러스터 특성"},
		{"CWXDC0432I","기존 정적 클러스터에서 새 동적 클러스터 작성"},
		{"CWXDC0433I","기존 정적 클러스터의 이름"},
		{"CWXDC0434I","cellName/nodeName/serverName 양식으로 된 기존 정적 클러스터 구성원 템플리트 이름. 지정되어 있지 않을 경우 기존 정적 클러스터 구성원 템플리트 중 하나를 임의로 선택합니다. 구성원이 없을 경우에는 defaultXD 서버 템플리트를 사용합니다."},
		{"CWXDC0435I","동적 클러스터 서버 유형 가져오기"},
		{"CWXDC0436I","동적 클러스터 멤버쉽 정책 가져오기"},
		{"CWXDC0437I","지정된 동적 클러스터의 구성원 및 노드 이름 가져오기. 노드 이름이 지정되어 있지 않을 경우 동적 클러스터의 모든 구성원이 리턴됩니다."},
		{"CWXDC0438I","노드 이름"},
		{"CWXDC0439I","동적 클러스터 멤버쉽 정책 설정"},
		{"CWXDC0440I","멤버쉽 정책"},
		{"CWXDC0441I","기존 외부 서버에서 새 동적 클러스터 작성"},
		{"CWXDC0442I","서버 유형"},
		{"CWXDC0443I","기존 외부 서버"},
		{"CWXDC0444I","노드가 특정 동적 클러스터에 추가될 때 이 명령 사용"},
		{"CWXDC0445I","노드가 특정 동적 클러스터에서 삭제될 때 이 명령 사용"},
		{"CWXDC0446I","동적 클러스터에 외부 서버 추가"},
		{"CWXDC0447I","동적 클러스터에서 외부 서버 제거"},
		{"CWXDC0448I","서버 이름"},
		{"CWXDC0449I","동적 클러스터 멤버쉽 정책을 테스트하여 리턴될 노드 확인"},
        {"CWXDC0450I", "새 PHP 동적 클러스터 작성"},
        {"CWXDC0451I", "새 비 WAS 동적 클러스터 작성"},
        {"CWXDC0452I", "동적 클러스터 최소 클러스터 노드 수 가져오기"},
        {"CWXDC0453I", "동적 클러스터 최대 클러스터 노드 수 가져오기"},
        {"CWXDC0454I", "동적 클러스터 최소 클러스터 노드 수 설정"},
        {"CWXDC0455I", "클러스터 노드의 최소 수"},
        {"CWXDC0456I", "동적 클러스터 최대 클러스터 노드 수 설정"},
        {"CWXDC0457I", "클러스터 노드의 최대 수"},        
    };
}
