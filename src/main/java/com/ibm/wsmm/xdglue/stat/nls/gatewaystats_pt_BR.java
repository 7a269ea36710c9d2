/*
 * Supplies Brazilian Portuguese display text for the 19 gateway statistics, keyed the same way as
 * the Korean and Portuguese bundles beside it. getBundle picks this class for a pt_BR locale and
 * sets gatewaystats_pt as its parent, so a key absent here would be answered from there. Because
 * both tables carry the same keys, this table answers each of them itself. As in the other
 * bundles, each statistic has a label key and a ".desc" key.
 */
package com.ibm.wsmm.xdglue.stat.nls;

import java.util.ListResourceBundle;

/**
 * getBundle derives the class name from the base name plus the language and country suffix, so the
 * underscore-joined name must match the locale exactly.
 */
public class gatewaystats_pt_BR extends ListResourceBundle {

	/**
	 * Public and argument-free so getBundle can create it by reflection; construction reads no
	 * entries, because they come from getContents on the first lookup.
	 */
	public gatewaystats_pt_BR() {
		super();
	}
	
	/**
	 * ListResourceBundle calls this once, lazily, to fill its lookup map; a null key or value in
	 * the table raises NullPointerException at that point rather than when the class loads.
	 */
	public Object[][] getContents() {
		// Returns the same static array on each call; the array is filled when the class is
		// initialized, before any instance exists, so it is never null here.
		return resources;
	}

	/**
	 * Accented characters are written as Unicode escapes (a backslash, the letter u and four hex
	 * digits), which the Java compiler turns into the characters themselves before parsing, so the
	 * source stays ASCII while getString returns accented text. The executingInt pair is the only
	 * one whose label and description differ; every other pair repeats one string under both keys.
	 */
	private static final Object[][] resources = {
	      {"gradeStats.abvgoal",  "N\u00famero de pedidos acima do limite de tempo de resposta"},
	      {"gradeStats.abvgoal.desc",  "N\u00famero de pedidos acima do limite de tempo de resposta"},      
	      
	      {"gradeStats.arrivals",  "N\u00famero de pedidos que chegaram no ODR"},
	      {"gradeStats.arrivals.desc",  "N\u00famero de pedidos que chegaram no ODR"},      
	      
	      {"gradeStats.currentLen",  "O integral do comprimento da fila, em unidades de milissegundos * pedidos"},
	      {"gradeStats.currentLen.desc",  "O integral do comprimento da fila, em unidades de milissegundos * pedidos"},      
	      
	      {"gradeStats.departs",  "N\u00famero de pedidos despachados do ODR para o servidor"},
	      {"gradeStats.departs.desc",  "N\u00famero de pedidos despachados do ODR para o servidor"},      
	      
	      {"gradeStats.dropped",  "N\u00famero de pedidos eliminados no ODR"},
	      {"gradeStats.dropped.desc",  "N\u00famero de pedidos eliminados no ODR"},      
	      
	      {"gradeStats.erred",  "O n\u00famero de pedidos retornados, durante o intervalo relatado, com um indicador de erro."},
	      {"gradeStats.erred.desc",  "O n\u00famero de pedidos retornados, durante o intervalo relatado, com um indicador de erro."},      
	      
	      {"gradeStats.executingInt",  "Integral, horas extras, de n\u00famero de execu\u00e7\u00e3o"},
	      {"gradeStats.executingInt.desc",  "Total, durante o tempo, do n\u00famero de pedidos em execu\u00e7\u00e3o"},      
	      
	      {"gradeStats.lengthInt",  "Integral, horas extras, de comprimento de fila"},
	      {"gradeStats.lengthInt.desc",  "Integral, horas extras, de comprimento de fila"},      
	      
	      {"gradeStats.proc1tm",  "A soma, sobre os pedidos despachados durante o intervalo relatado, do tempo (ms) entre a decis\u00e3o de desenfileirar e o tempo que o c\u00f3digo ARFM contou para o desenfileiramento."},
	      {"gradeStats.proc1tm.desc",  "A soma, sobre os pedidos despachados durante o intervalo relatado, do tempo (ms) entre a decis\u00e3o de desenfileirar e o tempo que o c\u00f3digo ARFM contou para o desenfileiramento."},      
	      
	      {"gradeStats.qlen",  "Soma do comprimento da fila em cada chegada"},
	      {"gradeStats.qlen.desc",  "Soma do comprimento da fila em cada chegada"},      
	      
	      {"gradeStats.respOutTime",  "A soma, sobre os pedidos retornados durante o intervalo relatado devido ao tempo limite do servi\u00e7o, do tempo de resposta do pedido."},
	      {"gradeStats.respOutTime.desc",  "A soma, sobre os pedidos retornados durante o intervalo relatado devido ao tempo limite do servi\u00e7o, do tempo de resposta do pedido."},      
	      
	      {"gradeStats.resptm",  "Soma dos tempos de resposta"},
	      {"gradeStats.resptm.desc",  "Soma dos tempos de resposta"},      
	      
	      {"gradeStats.resptm2",  "Soma dos quadrados do tempo de resposta"},
	      {"gradeStats.resptm2.desc",  "Soma dos quadrados do tempo de resposta"},      
	      
	      {"gradeStats.serviceOutTime",  "A soma, sobre os pedidos retornados durante o intervalo relatado devido ao tempo limite do servi\u00e7o, do tempo de servi\u00e7o do pedido."},
	      {"gradeStats.serviceOutTime.desc",  "A soma, sobre os pedidos retornados durante o intervalo relatado devido ao tempo limite do servi\u00e7o, do tempo de servi\u00e7o do pedido."},      
	      
	      {"gradeStats.serviced",  "N\u00famero de pedidos retornados do servidor"},
	      {"gradeStats.serviced.desc",  "N\u00famero de pedidos retornados do servidor"},      
	      
	      {"gradeStats.servicetm",  "Soma das horas de servi\u00e7o"},
	      {"gradeStats.servicetm.desc",  "Soma das horas de servi\u00e7o"},      
	      
	      {"gradeStats.servicetm2",  "Soma dos quadrados do tempo de servi\u00e7o"},
	      {"gradeStats.servicetm2.desc",  "Soma dos quadrados do tempo de servi\u00e7o"},      
	      
	      {"gradeStats.timedOut",  "O n\u00famero de pedidos retornados, durante o intervalo relatado, devido ao tempo limite do servi\u00e7o."},
	      {"gradeStats.timedOut.desc",  "O n\u00famero de pedidos retornados, durante o intervalo relatado, devido ao tempo limite do servi\u00e7o."},      
	      
	      {"gradeStats.waittm",  "Soma dos tempos de espera na fila"},
	      {"gradeStats.waittm.desc",  "Soma dos tempos de espera na fila"},      
	};
}
