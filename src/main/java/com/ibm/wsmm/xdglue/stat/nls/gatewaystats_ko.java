/*
 * Supplies Korean display text for 19 gateway statistics through Java's ResourceBundle lookup,
 * using the same keys as the other locale bundles in this package. Each statistic has two entries:
 * a short label under its key and a description under that key with ".desc" appended.
 * ResourceBundle.getBundle builds this class when the requested locale resolves to Korean, then
 * reads the pairs from getContents.
 */
package com.ibm.wsmm.xdglue.stat.nls;

import java.util.ListResourceBundle;

/**
 * getBundle finds this class by adding the locale suffix to the base name, so renaming the class
 * or moving its package breaks lookup for Korean.
 */
public class gatewaystats_ko extends ListResourceBundle {

	/**
	 * getBundle creates bundles by reflection through a public no-argument constructor, so this
	 * one must stay public and take no parameters; no entries are loaded here.
	 */
	public gatewaystats_ko() {
		super();
	}
	
	/**
	 * ListResourceBundle calls this once, on the first key lookup, and copies the pairs into its
	 * own map; every key must be a non-null String and every value non-null.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Each row is a {key, value} pair; if a key were listed twice, the later row would replace the
	 * earlier one in the lookup map.
	 */
	private static final Object[][] resources = {
	      {"gradeStats.abvgoal",  "응답 시간 임계값을 초과하는 요청 수"},
	      {"gradeStats.abvgoal.desc",  "응답 시간 임계값을 초과하는 요청 수"},      
	      
	      {"gradeStats.arrivals",  "ODR에 도달한 요청 수"},
	      {"gradeStats.arrivals.desc",  "ODR에 도달한 요청 수"},      
	      
	      {"gradeStats.currentLen",  "대기열 길이 적분(요청 수에 밀리초를 곱한 단위로 됨)"},
	      {"gradeStats.currentLen.desc",  "대기열 길이 적분(요청 수에 밀리초를 곱한 단위로 됨)"},      
	      
	      {"gradeStats.departs",  "ODR에서 서버로 디스패치된 요청 수"},
	      {"gradeStats.departs.desc",  "ODR에서 서버로 디스패치된 요청 수"},      
	      
	      {"gradeStats.dropped",  "ODR에 놓인 요청 수"},
	      {"gradeStats.dropped.desc",  "ODR에 놓인 요청 수"},      
	      
	      {"gradeStats.erred",  "오류 표시기에서 보고된 간격 동안 리턴된 요청 수입니다."},
	      {"gradeStats.erred.desc",  "오류 표시기에서 보고된 간격 동안 리턴된 요청 수입니다."},      
	      
	      {"gradeStats.executingInt",  "숫자 실행 시간에 대한 적분"},
	      {"gradeStats.executingInt.desc",  "요청 실행 수 시간에 대한 적분"},      
	      
	      {"gradeStats.lengthInt",  "대기열 길이 시간에 대한 적분"},
	      {"gradeStats.lengthInt.desc",  "대기열 길이 시간에 대한 적분"},      
	      
	      {"gradeStats.proc1tm",  "대기행렬 해제 결정과 ARFM 코드가 대기행렬 해제하는 데 걸린 시간(밀리초)의 보고된 간격 동안 디스패치된 요청의 합계입니다."},
	      {"gradeStats.proc1tm.desc",  "대기행렬 해제 결정과 ARFM 코드가 대기행렬 해제하는 데 걸린 시간(밀리초)의 보고된 간격 동안 디스패치된 요청의 합계입니다."},      
	      
	      {"gradeStats.qlen",  "각각의 도달에서의 대기열 길이 합계"},
	      {"gradeStats.qlen.desc",  "각각의 도달에서의 대기열 길이 합계"},      
	      
	      {"gradeStats.respOutTime",  "요청 응답 시간의 서비스 제한시간 초과로 인해 보고된 간격 동안 리턴된 요청의 합계입니다."},
	      {"gradeStats.respOutTime.desc",  "요청 응답 시간의 서비스 제한시간 초과로 인해 보고된 간격 동안 리턴된 요청의 합계입니다."},      
	      
	      {"gradeStats.resptm",  "응답 시간 합계"},
	      {"gradeStats.resptm.desc",  "응답 시간 합계"},      
	      
	      {"gradeStats.resptm2",  "응답 시간 제곱의 합계"},
	      {"gradeStats.resptm2.desc",  "응답 시간 제곱의 합계"},      
	      
	      {"gradeStats.serviceOutTime",  "요청 서비스 시간의 서비스 제한시간 초과로 인해 보고된 간격 동안 리턴된 요청의 합계입니다."},
	      {"gradeStats.serviceOutTime.desc",  "요청 서비스 시간의 서비스 제한시간 초과로 인해 보고된 간격 동안 리턴된 요청의 합계입니다."},      
	      
	      {"gradeStats.serviced",  "서버에서 리턴된 요청 수"},
	      {"gradeStats.serviced.desc",  "서버에서 리턴된 요청 수"},      
	      
	      {"gradeStats.servicetm",  "서비스 시간 합계"},
	      {"gradeStats.servicetm.desc",  "서비스 시간 합계"},      
	      
	      {"gradeStats.servicetm2",  "서비스 시간 제곱의 합계"},
	      {"gradeStats.servicetm2.desc",  "서비스 시간 제곱의 합계"},      
	      
	      {"gradeStats.timedOut",  "서비스 제한시간 초과로 인해 보고된 간격 동안 리턴된 요청 수입니다."},
	      {"gradeStats.timedOut.desc",  "서비스 제한시간 초과로 인해 보고된 간격 동안 리턴된 요청 수입니다."},      
	      
	      {"gradeStats.waittm",  "대기열에서의 대기 시간 합계"},
	      {"gradeStats.waittm.desc",  "대기열에서의 대기 시간 합계"},      
	};
}
