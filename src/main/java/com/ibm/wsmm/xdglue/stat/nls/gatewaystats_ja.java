/*
 * Gives the Japanese texts for the same 19 request-statistics metrics, each under a gradeStats key
 * and a matching .desc key. ResourceBundle.getBundle picks this class for locale ja by its _ja
 * suffix, and the ListResourceBundle base class then answers getString and getObject from the
 * table getContents returns.
 */
package com.ibm.wsmm.xdglue.stat.nls;

import java.util.ListResourceBundle;

/**
 * Like the French and Italian bundles, relies on the implicit public no-argument constructor,
 * which getBundle needs to create the instance. The exact class name is part of the lookup, so it
 * cannot change without breaking Japanese lookups.
 */
public class gatewaystats_ja extends ListResourceBundle {
    /**
     * Returns the shared static table. The base class builds its map from it on first use and
     * rejects a null key or value with NullPointerException.
     */
    public Object[][] getContents() {
        return resources;
    }
    private static final Object[][] resources = {
        { 
                "gradeStats.abvgoal",
                "応答時間しきい値を超えた要求の数"
        },
        {
                "gradeStats.abvgoal.desc",
                "応答時間しきい値を超えた要求の数"
        },
        { 
                "gradeStats.arrivals",
                "ODR に到着した要求の数"
        },
        { 
                "gradeStats.arrivals.desc",
                "ODR に到着した要求の数"
        },
        { 
                "gradeStats.currentLen",
                "キュー長の整数 (ミリ秒単位) * 要求数"
        },
        {
                "gradeStats.currentLen.desc",
                "キュー長の整数 (ミリ秒単位) * 要求数"
        },
        { 
                "gradeStats.departs",
                "ODR からサーバーにディスパッチされた要求の数"
        },
        { 
                "gradeStats.departs.desc",
                "ODR からサーバーにディスパッチされた要求の数"
        },
        { 
                "gradeStats.dropped",
                "ODR でドロップされた要求の数"
        },
        { 
                "gradeStats.dropped.desc",
                "ODR でドロップされた要求の数"
        },
        { 
                "gradeStats.erred",
                "報告された間隔中に、エラー標識で戻された要求の数。"
        },
        {
                "gradeStats.erred.desc",
                "報告された間隔中に、エラー標識で戻された要求の数。"
        },
        { 
                "gradeStats.executingInt",
                "経過時間における実行の数 (整数)"
        },
        { 
                "gradeStats.executingInt.desc",
                "経過時間における実行要求の数"
        },
        { 
                "gradeStats.lengthInt",
                "経過時間におけるキュー長 (整数)"
        },
        { 
                "gradeStats.lengthInt.desc",
                "経過時間におけるキュー長 (整数)"
        },
        { 
                "gradeStats.proc1tm",
                "報告された間隔中にディスパッチされた要求についての、デキューの決定の間の時間と ARFM コードがデキューに占める時間の合計 (ミリ秒)。"
        },
        {
                "gradeStats.proc1tm.desc",
                "報告された間隔中にディスパッチされた要求についての、デキューの決定の間の時間と ARFM コードがデキューに占める時間の合計 (ミリ秒)。"
        },
        { 
                "gradeStats.qlen",
                "各到着時のキュー長の合計"
        },
        { 
                "gradeStats.qlen.desc",
                "各到着時のキュー長の合計"
        },
        { 
                "gradeStats.respOutTime",
                "報告された間隔中に、サービスのタイムアウトのために戻された要求についての、要求の応答時間の合計。"
        },
        {
                "gradeStats.respOutTime.desc",
                "報告された間隔中に、サービスのタイムアウトのために戻された要求についての、要求の応答時間の合計。"
        },
        { 
                "gradeStats.resptm",
                "応答時間の合計"
        },
        { 
                "gradeStats.resptm.desc",
                "応答時間の合計"
        },
        { 
                "gradeStats.resptm2",
                "応答時間の二乗の合計"
        },
        { 
                "gradeStats.resptm2.desc",
                "応答時間の二乗の合計"
        },
        { 
                "gradeStats.serviceOutTime",
                "報告された間隔中に、サービスのタイムアウトのために戻された要求についての、要求のサービス時間の合計。"
        },
        {
                "gradeStats.serviceOutTime.desc",
                "報告された間隔中に、サービスのタイムアウトのために戻された要求についての、要求のサービス時間の合計。"
        },
        { 
                "gradeStats.serviced",
                "サーバーから戻された要求の数"
        },
        { 
                "gradeStats.serviced.desc",
                "サーバーから戻された要求の数"
        },
        { 
                "gradeStats.servicetm",
                "サービス時間の合計"
        },
        { 
                "gradeStats.servicetm.desc",
                "サービス時間の合計"
        },
        { 
                "gradeStats.servicetm2",
                "サービス時間の二乗の合計"
        },
        { 
                "gradeStats.servicetm2.desc",
                "サービス時間の二乗の合計"
        },
        { 
                "gradeStats.timedOut",
                "報告された間隔中に、サービスのタイムアウトのために戻された要求の数。"
        },
        {
                "gradeStats.timedOut.desc",
                "報告された間隔中に、サービスのタイムアウトのために戻された要求の数。"
        },
        { 
                "gradeStats.waittm",
                "キューの待機時間の合計"
        },
        { 
                "gradeStats.waittm.desc",
                "キューの待機時間の合計"
        },
    };
}
