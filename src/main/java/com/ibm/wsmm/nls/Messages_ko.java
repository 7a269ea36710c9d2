/*
 * Supplies the Korean-locale texts for the ARFM message keys as a ListResourceBundle. The standard
 * ResourceBundle lookup finds this class by its _ko suffix when the Korean locale is requested. It
 * calls getContents to build its key-to-text table. Any key not listed here falls back to the
 * parent bundle. Each value starts with a plain message code such as ARFM1001E, followed by text
 * that holds numbered brace placeholders, which callers fill with arguments when the message is
 * formatted.
 */
package com.ibm.wsmm.nls;

import java.util.ListResourceBundle;

//NLS_ENCODING=UTF-8

/**
 * See {@link Messages}.
 */
public class Messages_ko extends ListResourceBundle {
    /**
     * Returns the same static resources array on every call, not a copy. The base class indexes
     * the rows by key, so their order and the trailing number comments have no effect on lookup. A
     * key listed twice would leave only one of its texts reachable. Each key must be a String and
     * each value non-null. A placeholder index must have a matching argument from the caller:
     * Ctl_QsDrp, for example, uses {0} through {18}, so it expects nineteen arguments.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Contents, as key-value pairs. Key is message key; value is message text. The
     * comments should supply context to the translator.
     */
    private static final Object[][] resources = {

            { "RQM_UnkLocalHost", "ARFM1001E: java.net.InetAddress.getLocalHost().getHostName()\uc5d0\uc11c "
                    + "UnknownHostException\uc774 \ubc1c\uc0dd\ud568: {0}" }, // 1
            { "RQM_CfgIoExn", "ARFM1002E: ARFM \uac8c\uc774\ud2b8\uc6e8\uc774 \uad6c\uc131 \ud30c\uc77c {0}\uc744(\ub97c) "
                    + "\uc77d\ub294 \uc911\uc5d0 IO \ubb38\uc81c\uc810\uc774 \ubc1c\uc0dd\ud568: "
                    + "{1}" }, // 2
            { "RQM_CfgParseExn", "ARFM1003E: ARFM \uac8c\uc774\ud2b8\uc6e8\uc774 \uad6c\uc131 \ud30c\uc77c {0}\uc744(\ub97c) "
                    + "\uad6c\ubb38 \ubd84\uc11d\ud558\ub294 \uc911\uc5d0 \ubb38\uc81c\uc810\uc774 \ubc1c\uc0dd\ud568: {1}" }, // 3
            { "RQM_WeightForUnkQueue", "ARFM1004E: ARFM \uac8c\uc774\ud2b8\uc6e8\uc774 {0}\uc774(\uac00) \uc54c \uc218 \uc5c6\ub294 "
                    + "\uc11c\ube44\uc2a4 \ud074\ub798\uc2a4 ({1})\uc5d0 \ub300\ud574 \ub300\uae30\uc5f4 \ud574\uc81c \uac00\uc911\uce58\ub97c "
                    + "\uc218\uc2e0\ud588\uc2b5\ub2c8\ub2e4." }, // 4
            { "RQM_LogStatsCreateFailed", "ARFM1005E: ARFM \uac8c\uc774\ud2b8\uc6e8\uc774\uac00 {0}(\uc774)\ub77c\ub294 "
                    + "\ud1b5\uacc4 \ub85c\uadf8 \ud30c\uc77c\uc744 \uc791\uc131\ud558\ub294 \ub370 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4: {1}" }, // 5

            { "RQM_NqsWrongCell", "ARFM1007E: {0} \uc140\uc5d0 ID {1}\uc774(\uac00) "
                    + "\uc788\ub294 ARFM \uac8c\uc774\ud2b8\uc6e8\uc774\uac00 {2} \uc140\uc758 {3} \ub178\ub4dc\uc5d0 "
                    + "\ub300\ud574 NodeQStats\ub97c \uc0dd\uc131\ud558\ub3c4\ub85d \uc694\uccad\ub418\uc5c8\uc2b5\ub2c8\ub2e4." }, // 7

            { "RQM_StatsReporterDied", "ARFM1006E: {1} \uc7a5\uc560\ub85c \uc778\ud574 ARFM "
                    + "\uac8c\uc774\ud2b8\uc6e8\uc774 {0}\uc758 \ud1b5\uacc4 \uc0dd\uc131 \ud504\ub85c\uc138\uc2a4\uac00 "
                    + "\uc885\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4." }, // 6

            { "RQM_GwUp", "ARFM1009I: \ud504\ub85c\ud1a0\ucf5c \uc81c\ud488\uad70 {0} "
                    + "\ubc0f \ub300\uc0c1 {1}\uc5d0 \ub300\ud55c ARFM \uac8c\uc774\ud2b8\uc6e8\uc774\uac00 "
                    + "\ucd08\uae30\ud654\ub418\uc5c8\uc2b5\ub2c8\ub2e4." }, // 9
            { "RQM_BadGoalKind", "ARFM1008E: {1} \ud074\ub798\uc2a4 \ub85c\ub354\ub85c\ubd80\ud130 RQM\uc5d0 \uc608\uc0c1\uce58 "
                    + "\uc54a\uc740 \ubaa9\ud45c \uc720\ud615 {0}\uc774(\uac00) \uc81c\uacf5\ub418\uc5c8\uc2b5\ub2c8\ub2e4." }, // 8

            { "GWD_MultiDT", "ARFM1221E: {0}\uc5d0 \ub300\ud55c ARFM \uc81c\uc5b4\uae30\uac00 \ub458 "
                    + "\uc774\uc0c1\uc758 \uc804\uac1c \ub300\uc0c1\uc744 \uc5b8\uae09\ud55c {1} \uac8c\uc774\ud2b8\uc6e8\uc774\uc5d0\uc11c "
                    + "\ub370\uc774\ud130\ub97c \uac00\uc838\uc654\uc2b5\ub2c8\ub2e4. {2} \ubc0f {3}\uc774(\uac00) "
                    + "\uadf8 \uc911\uc5d0\uc11c \ub458\uc785\ub2c8\ub2e4." }, // 10

            { "FMM_ReadCfgFailed", "ARFM1201E: {0} \ud30c\uc77c\uc5d0\uc11c \uad6c\uc131\uc744 "
                    + "\uc77d\uc73c\ub824\ub294 \uc2dc\ub3c4\uac00 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4: "
                    + "{1}" }, // 11

            { "DPSe_OldQStats", "ARFM1241W: {0} \uac8c\uc774\ud2b8\uc6e8\uc774\uc5d0 \ub300\ud55c \uc18d\ub3c4 \uc694\uccad "
                    + "\uc2a4\ubb34\ub354\uac00 \uc2a4\ubb34\ub354\uc758 \uc774\uc804 QStats({2}\uc5d0 "
                    + "\uc885\ub8cc\ub428)\ubcf4\ub2e4 \uc624\ub798\ub418\uc5c8\uc73c\ubbc0\ub85c QStats "
                    + "\ub05d {1}\uc744(\ub97c) \uac70\ubd80\ud588\uc2b5\ub2c8\ub2e4." }, // 12
            { "DPSe_WrongQStats", "ARFM1242W: ARFM \uac8c\uc774\ud2b8\uc6e8\uc774 {0}\uc5d0 \ub300\ud55c \uc18d\ub3c4 "
                    + "\uc694\uccad \uc2a4\ubb34\ub354\uac00 \uc77c\ub828\uc758 \ud1b5\uacc4 \uba54\uc2dc\uc9c0\uc5d0\uc11c \uac2d\uc744 "
                    + "\ubc1c\uacac\ud588\uc2b5\ub2c8\ub2e4. \ud55c \uba54\uc2dc\uc9c0\ub294 {2}\uc5d0 \ub05d\ub098\ub294 \uae30\uac04\uc5d0 "
                    + "\ubcf4\uace0\ub418\uc5c8\uace0 \ub2e4\uc74c \uba54\uc2dc\uc9c0\ub294 {1}\uc5d0 "
                    + "\uc2dc\uc791\ud558\ub294 \uae30\uac04\uc5d0 \ubcf4\uace0\ub418\uc5c8\uc2b5\ub2c8\ub2e4." }, // 12

            { "Ctl_BadCapMsgA", "ARFM1101E: ARFM \uc81c\uc5b4\uae30 {0}\uc774(\uac00) \uc798\ubabb\ub41c "
                    + "\ud615\uc2dd\uc758 \uc6a9\ub7c9 \uc124\uc815 {1}\uc744(\ub97c) \uc218\uc2e0\ud588\uc2b5\ub2c8\ub2e4." }, // 13

            { "Ctl_DidntUseAll", "ARFM1102W: {2}\uc774(\uac00) \uc0ac\uc6a9 \uac00\ub2a5\ud560 "
                    + "\ub54c, ARFM \uc81c\uc5b4\uae30 {0}\uc774(\uac00) "
                    + "{1}\uac1c\uc758 \uc790\ub9ac\ub9cc \uc0ac\uc6a9\ud558\uae30\ub85c \uc120\ud0dd\ud588\uc2b5\ub2c8\ub2e4." }, // 14

            { "Ctl_OptFailed", "ARFM1103E: \ucd5c\uc801\ud654({1} "
                    + "\ubcc0\uc218\uc5d0 \ub300\ud55c)\ub97c \ud574\uacb0\ud558\ub294 \uc911\uc5d0 "
                    + "ARFM \uc81c\uc5b4\uae30 {0}\uc5d0 \uc608\uc0c1\uce58 \uc54a\uc740 \uc608\uc678\uac00 "
                    + "\ubc1c\uc0dd\ud568: {2}" }, // 15
            { "Ctl_OptFailed1", "ARFM1104E: {0} \ubaa8\ub378\uc774 {1}\uc785\ub2c8\ub2e4." }, // 16
            { "Ctl_OptFailed2", "ARFM1105E: {0} \ud560\ub2f9\uc774 {1}\uc785\ub2c8\ub2e4." }, // 17

            { "Ctl_CreateLogFailed", "ARFM1106E: ARFM \uc81c\uc5b4\uae30 {0}\uc774(\uac00) {1}(\uc774)\ub77c\ub294 "
                    + "\ud1b5\uacc4 \ub85c\uadf8 \ud30c\uc77c\uc744 \uc791\uc131\ud558\ub824\uace0 \ud588\uc9c0\ub9cc \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4: "
                    + "{2}" }, // 18

            { "Ctl_Initted", "ARFM1107I: \uc774 \uc2dc\uc2a4\ud15c\uc5d0\uc11c {0}\uc5d0 "
                    + "\ub300\ud55c ARFM \uc81c\uc5b4\uae30\uac00 \ud65c\uc131\ud654\ub418\uc5c8\uc2b5\ub2c8\ub2e4. "
                    + "\uc81c\uc5b4 \uc8fc\uae30 \uae38\uc774\ub294 {1}\ubc00\ub9ac\ucd08\uc785\ub2c8\ub2e4." }, // 19
            { "Ctl_Stopped", "ARFM1108I: \uc774 \uc2dc\uc2a4\ud15c\uc5d0\uc11c {0}\uc5d0 "
                    + "\ub300\ud55c ARFM \uc81c\uc5b4\uae30\uac00 \uc885\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4." }, // 20
            { "Ctl_NoRhos", "ARFM1109W: {0}\uc5d0 \ub300\ud55c ARFM \uc81c\uc5b4\uae30\uc5d0 \uc608\uc0c1\uce58 "
                    + "\uc54a\uc740 \ub0b4\ubd80 \uc7a5\uc560\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4"
                    + "(\ud074\ub7ec\uc2a4\ud130\ub2f9 CPU \uc0ac\uc6a9\ub960\uc744 \uc0dd\uc131\ud558\uae30 \uc704\ud55c)." }, // 21
            { "Ctl_BadRho", "ARFM1110W: {0}\uc5d0 \ub300\ud55c ARFM \uc81c\uc5b4\uae30\uc5d0 \uc608\uc0c1\uce58 "
                    + "\uc54a\uc740 \ub0b4\ubd80 \uc7a5\uc560\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. {1} "
                    + "\ud074\ub7ec\uc2a4\ud130\uc5d0 \ub300\ud55c CPU \uc0ac\uc6a9\ub960 \ub2e8\ud3b8\uc774 {2}"
                    + "(\uc73c)\ub85c \ubc1c\uacac\ub418\uc5c8\uc2b5\ub2c8\ub2e4." }, // 22
            { "Ctl_NoCap",
                    "ARFM1111W: \uc6a9\ub7c9 \uc815\ubcf4\uc758 \ubd80\uc871\uc73c\ub85c \uc778\ud574 "
                            + "ARFM \uc81c\uc5b4\uae30\uac00 \ucd5c\uc801\ud654 \uc8fc\uae30\ub97c \uac74\ub108\ub6f0\uc5c8\uc2b5\ub2c8\ub2e4." }, // 23
            { "Ctl_CANotImplemented", "ARFM1112W: ARFM \uc81c\uc5b4\uae30\uac00 \ub3d9\uc2dc\uc131 \uc870\uc815\uc790\ub85c "
                    + "\uc54c\ub824\uc9c4, \ub354 \uc774\uc0c1 \uc0ac\uc6a9\ub418\uc9c0 \uc54a\ub294 \uae30\ub2a5\uc744 "
                    + "\uc0ac\uc6a9\ud558\ub3c4\ub85d \uad6c\uc131\ub418\uc5c8\uc2b5\ub2c8\ub2e4. \ubb34\uc2dc\ub429\ub2c8\ub2e4." }, // 24
            { "Ctl_CBNotImplemented", "ARFM1113W: ARFM \uc81c\uc5b4\uae30\uac00 \ub3d9\uc2dc\uc131 \ubc14\uc6b4\ub354\ub85c "
                    + "\uc54c\ub824\uc9c4, \ub354 \uc774\uc0c1 \uc0ac\uc6a9\ub418\uc9c0 \uc54a\ub294 \uae30\ub2a5\uc744 "
                    + "\uc0ac\uc6a9\ud558\ub3c4\ub85d \uad6c\uc131\ub418\uc5c8\uc2b5\ub2c8\ub2e4. \ubb34\uc2dc\ub429\ub2c8\ub2e4." }, // 25
            { "Ctl_NoEntryKappa", "ARFM1114W: \uc791\uc5c5 \ud504\ub85c\ud30c\uc77c\ub7ec\uac00 {0} \uc140\uc758 "
                    + "\uc11c\ube44\uc2a4 \ud074\ub798\uc2a4 {2} \ubc0f \uc785\ub825 \ud2f0\uc5b4 {1}\uc5d0 \ub300\ud55c "
                    + "\uc18d\ub3c4 \uc694\uc18c\ub97c \uc81c\uacf5\ud558\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. 1\uc744 \uc0ac\uc6a9 \uc911\uc785\ub2c8\ub2e4." }, // 26
            { "Ctl_NoEntryAlpha", "ARFM1115W: \uc791\uc5c5 \ud504\ub85c\ud30c\uc77c\ub7ec\uac00 {0} \uc140\uc758 "
                    + "\uc11c\ube44\uc2a4 \ud074\ub798\uc2a4 {2} \ubc0f \uc785\ub825 \ud2f0\uc5b4 {1}\uc5d0 \ub300\ud55c "
                    + "\uc791\uc5c5 \uc694\uc18c\ub97c \uc81c\uacf5\ud558\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4." + " 1\uc744 "
                    + "\uc0ac\uc6a9 \uc911\uc785\ub2c8\ub2e4." }, // 27
            { "Ctl_NoKappaForRollup", "ARFM1116W: \uc791\uc5c5 \ud504\ub85c\ud30c\uc77c\ub7ec\uac00 {0} "
                    + "\uac8c\uc774\ud2b8\uc6e8\uc774\ub97c \ud1b5\ud574 \uc804\uac1c \ub300\uc0c1 "
                    + "{2}(\uc73c)\ub85c \ub4e4\uc5b4\uc624\ub294 \uc11c\ube44\uc2a4 \ud074\ub798\uc2a4 {1}\uc758 "
                    + "\uc694\uccad\uc5d0 \ub300\ud574 \uc18d\ub3c4 \uc778\uc218\ub97c \uc81c\uacf5\ud558\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4." }, // 28
            { "Ctl_NoAlphaForRollup",
                    "ARFM1117W: \uc791\uc5c5 \ud504\ub85c\ud30c\uc77c\ub7ec\uac00 {0} \uac8c\uc774\ud2b8\uc6e8\uc774\ub97c "
                            + "\ud1b5\ud574 \uc804\uac1c \ub300\uc0c1 {2}(\uc73c)\ub85c \ub4e4\uc5b4\uc624\ub294 "
                            + "\uc11c\ube44\uc2a4 \ud074\ub798\uc2a4 {1}\uc758 \uc694\uccad\uc5d0 \ub300\ud574 "
                            + "\uc791\uc5c5 \uc778\uc218\ub97c \uc81c\uacf5\ud558\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4." }, // 29
            { "Ctl_ManyClasses", "ARFM1118E: {0} \uc140\uc758 ARFM \uac8c\uc774\ud2b8\uc6e8\uc774 "
                    + "{1}\uc5d0\uc11c \ub108\ubb34 \ub9ce\uc740 \uc11c\ube44\uc2a4 \uc815\ucc45 "
                    + "({2})\uc774(\uac00) \ub4e4\uc5b4\uc634" }, // 30
            { "Ctl_QsDrp", "ARFM1119I: {6} \uc140\uc758 {7} \ud074\ub7ec\uc2a4\ud130\uc5d0\uc11c "
                    + "\uc0ac\uc6a9\ub418\uace0 \uc11c\ube44\uc2a4 \uc815\ucc45 {8}\uc774(\uac00) \ud3ec\ud568\ub41c "
                    + "\uba54\uc138\uc9c0\uc5d0 \ub300\ud574 {3} \uc140\uc758 {4} \ub178\ub4dc {5} "
                    + "\uc11c\ubc84\uc5d0 \uc788\ub294 \ud504\ub85c\ud1a0\ucf5c \uc81c\ud488\uad70 {2}\uc758 "
                    + "\uc790\ub3d9 \uc694\uccad \ud50c\ub85c\uc6b0 \uad00\ub9ac \uac8c\uc774\ud2b8\uc6e8\uc774({0} - {1})\uac00 "
                    + "{9} \uba54\uc2dc\uc9c0 \uc218\uc2e0\uc744 \uac70\ubd80\ud588\uc2b5\ub2c8\ub2e4. {10}\uac1c\uc758 "
                    + "\ud6c4\uc18d \uba54\uc2dc\uc9c0\uac00 \uc218\uc2e0\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. "
                    + "\ube44\ud6c4\uc18d \uba54\uc2dc\uc9c0\uc758 \uccab \ubc88\uc9f8\ub85c \uc218\uc2e0\ub41c \uc804\uc1a1 "
                    + "\uc911\uc5d0 {11}\uac1c\uac00 \ub300\uae30\uc5f4\uc5d0 \ub4e4\uc5b4\uac00\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4("
                    + "{12}\uac1c\ub294 \ub300\uae30\uc5f4 \uae38\uc774 \uc81c\ud55c\uc73c\ub85c \uc778\ud574, {13}\uac1c\ub294 "
                    + "\ud65c\uc131 \uba54\uc2dc\uc9c0 \ucd1d\uacc4 \uc81c\ud55c\uc73c\ub85c \uc778\ud574, {14}\uac1c\ub294 \ub17c\ub9ac "
                    + "\ub300\ud654 \uc0c1\uc790 \uc218\uc2e0 \ube44\uc728 \uc81c\ud55c\uc73c\ub85c \uc778\ud574, {15}\uac1c\ub294 "
                    + "\uba54\ubaa8\ub9ac \uacfc\ubd80\ud558 \ubc29\uc9c0\ub85c \uc778\ud574, {16}\uac1c\ub294 \uae30\ud0c0 "
                    + "\ub77c\uc6b0\ud305 \uad00\ub828 \uc774\uc720\ub85c \uc778\ud574). {17}\uac1c\uc758 \uc7ac\uc804\uc1a1\ub41c "
                    + "\ube44\ud6c4\uc18d \uba54\uc2dc\uc9c0\ub3c4 \ub300\uae30\uc5f4\uc5d0 \ub4e4\uc5b4\uac00\uc9c0 "
                    + "\uc54a\uc558\uc2b5\ub2c8\ub2e4. {18}\uac1c\uc758 \uba54\uc2dc\uc9c0\ub294 \ub300\uae30\uc5f4\uc5d0\uc11c "
                    + "\uc77c\uc815 \uc2dc\uac04 \ub300\uae30 \ud6c4 \uac70\ubd80\ub418\uc5c8\uc2b5\ub2c8\ub2e4." }, // 31

            { "MgP_StartupDied",
                    "ARFM1081E: {1} \uc608\uc678\ub85c \uc778\ud574 \uc2dc\uc791 \uc2dc JMS MessagePuller "
                            + "{0}\uc774(\uac00) \uc815\uc9c0\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },

            { "MgP_ClientFailed",
                    "ARFM1082E: JMS MessagePuller {0}\uc774(\uac00) \ud074\ub77c\uc774\uc5b8\ud2b8\uc5d0\uc11c "
                            + "\uc608\uc678\uac00 \ubc1c\uc0dd\ud568: {1}" },

            { "MgP_RcvFailed",
                    "ARFM1083E: JMS MessagePuller {0}\uc774(\uac00) \uba54\uc2dc\uc9c0\ub97c \uc218\uc2e0\ud558\ub294 "
                            + "\uc911\uc5d0 \uc608\uc678\uac00 \ubc1c\uc0dd\ud568: {1}" },

            { "AlSq_OtherDealloc",
                    "ARFM1983W: {0}\uc774(\uac00) \uc77c\ubd80 \uae30\ud0c0 \uc18c\uc2a4\uc5d0\uc11c \ud560\ub2f9 \ud574\uc81c\ub97c \ubc1c\uacac\ud588\uc2b5\ub2c8\ub2e4"
                    + "(numInst={1}, desAlloc[i]={2})." }, // 34

            { "AlSq_RejectAckUnk",
                    "ARFM1981W: {0}\uc774(\uac00) \uc54c \uc218 \uc5c6\ub294 \uc11c\ubc84 {1}\uc758 "
                            + "\ud560\ub2f9 \uc218\uc2e0\ud655\uc778\uc744 \ubb34\uc2dc\ud569\ub2c8\ub2e4." }, // 35

            { "AlSq_RejectAllocUnk",
                    "ARFM1982W: {0}\uc774(\uac00) \uc54c \uc218 \uc5c6\ub294 \uc11c\ubc84 {1}\uc758 "
                            + "\ud560\ub2f9\uc744 \ubb34\uc2dc\ud569\ub2c8\ub2e4." }, // 36

            { "AlS_SendFailed", "ARFM2721E: ARFM \uc791\uc5c5 \ud3c9\uac00 \uba54\uc2dc\uc9c0 \uc804\uc1a1\uc5d0 "
                    + "\uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4: {0}." }, // 36A

            { "ApRO_HandleFailed",
                    "ARFM2701E: \uc218\uc2e0\ub41c \uba54\uc2dc\uc9c0\ub97c \ucc98\ub9ac\ud558\ub294 "
                            + "\uc911\uc5d0 {0}\uc5d0\uc11c \uc608\uc0c1\uce58 \uc54a\uc740 \uc608\uc678\uac00 "
                            + "\ubc1c\uc0dd\ud568: {1}" }, // 37

            { "AlSO_StartupDied", "ARFM2741E: JMS \uae30\ubc18 ARFM \uc791\uc5c5 \uc694\uc18c "
                    + "\ud3c9\uac00 \uba54\uc2dc\uc9c0 \uc804\uc1a1\uc790\ub97c \ucd08\uae30\ud654\ud558\ub294 "
                    + "\ub370 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4: {0}" }, //38
            { "AlSO_SendFailed",
                    "ARFM2742E: ARFM \uc791\uc5c5 \uc694\uc18c \ud3c9\uac00 \uba54\uc2dc\uc9c0\uc758 JMS \uae30\ubc18 "
                            + "\uc804\uc1a1\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4: {0}" }, //39

            { "NSRO_HandleFailed",
                    "ARFM2381E: \uc218\uc2e0\ub41c \uba54\uc2dc\uc9c0\ub97c \ucc98\ub9ac\ud558\ub294 "
                            + "\uc911\uc5d0 {0}\uc5d0\uc11c \uc608\uc0c1\uce58 \uc54a\uc740 \uc608\uc678\uac00 "
                            + "\ubc1c\uc0dd\ud568: {1}" }, // 40

            { "NSS_SendFailed", "ARFM2401E: ARFM NodeQStats \uba54\uc2dc\uc9c0 \uc804\uc1a1\uc5d0 "
                    + "\uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4: {0}." }, //42

            { "NSSO_SendFailed",
                    "ARFM2422E: ARFM NodeQStats \uba54\uc2dc\uc9c0\uc758 JMS \uae30\ubc18 \uc804\uc1a1\uc5d0 "
                            + "\uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4: {0}" }, //44

            { "NSSO_StartupDied",
                    "ARFM2421E: JMS \uae30\ubc18 ARFM NodeQStats \uba54\uc2dc\uc9c0 \uc804\uc1a1\uc790\ub97c "
                            + "\ucd08\uae30\ud654\ud558\ub294 \ub370 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4: {0}" }, //43

            { "SSS_SendFailed", "ARFM2881E: ARFM ServerStats \uba54\uc2dc\uc9c0 \uc804\uc1a1\uc5d0 "
                    + "\uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4: {0}." }, //48

            { "StSO_StartupDied",
                    "ARFM2581E: \uc140 + \ub178\ub4dc \uadf8\ub8f9 {0}, ODR {1}\uc5d0 \ub300\ud55c JMS \uae30\ubc18 "
                            + "ARFM QStats \uba54\uc2dc\uc9c0 \uc804\uc1a1\uc790\ub97c \ucd08\uae30\ud654\ud558\ub294 "
                            + "\ub370 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4: {2}" },

            { "StSO_SendFailed",
                    "ARFM2582E: \uc140 + \ub178\ub4dc \uadf8\ub8f9 {0}, ODR {1}\uc5d0 \ub300\ud55c ARFM "
                            + "QStats \uba54\uc2dc\uc9c0\uc758 JMS \uae30\ubc18 \uc804\uc1a1\uc5d0 "
                            + "\uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4: {2}" },

            { "WtSO_SendFailed", "ARFM2664E: \uc140 + \ub178\ub4dc \uadf8\ub8f9 {0}\uc758 "
                    + "ARFM \uac00\uc911\uce58 \uba54\uc2dc\uc9c0\ub97c JMS\uc5d0 \uae30\ucd08\ud558\uc5ec ARFM "
                    + "\uac8c\uc774\ud2b8\uc6e8\uc774 {1}(\uc73c)\ub85c  "
                    + "\uc804\uc1a1\ud558\ub294 \ub370 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4: {2}" }, //45
            { "WtSO_SendJmsFailed", "ARFM2663E: \uc140 + \ub178\ub4dc \uadf8\ub8f9 {0}\uc758 "
                    + "ARFM \uac00\uc911\uce58 \uba54\uc2dc\uc9c0\ub97c JMS\uc5d0 \uae30\ucd08\ud558\uc5ec ARFM "
                    + "\uac8c\uc774\ud2b8\uc6e8\uc774 {1}(\uc73c)\ub85c  "
                    + "\uc804\uc1a1\ud558\ub294 \uc911\uc5d0 JMS \uc7a5\uc560\uac00 \ubc1c\uc0dd\ud568: {2}" }, //46
            { "WtSO_StartupDied",
                    "ARFM2661E: \uc140 + \ub178\ub4dc \uadf8\ub8f9 {0}\uc5d0 \ub300\ud55c JMS "
                            + "\uae30\ubc18 ARFM \uac00\uc911\uce58 \uba54\uc2dc\uc9c0 \uc804\uc1a1\uc790\ub97c "
                            + "\ucd08\uae30\ud654\ud558\ub294 \ub370 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4: {1}" }, //47
            { "WtSO_SetArgsLengths",
                    "ARFM2662E: ARFM \uac00\uc911\uce58 \uba54\uc2dc\uc9c0 \uc804\uc1a1\uc790\uc5d0\uac8c "
                            + "\uc77c\uce58\ud558\uc9c0 \uc54a\ub294 \uc778\uc218\uac00 \uc81c\uacf5\ub418\uc5c8\uc2b5\ub2c8\ub2e4: "
                            + "w.length={0}, classNames.size={1}" }, //49

            { "WtRO_HandleFailed",
                    "ARFM2623E: \uc218\uc2e0\ub41c \uba54\uc2dc\uc9c0\ub97c \ucc98\ub9ac\ud558\ub294 \uc911\uc5d0 "
                            + "\uc140 + \ub178\ub4dc \uadf8\ub8f9 {1}\uc5d0 \ub300\ud55c "
                            + "{0}\uc5d0\uc11c \uc608\uc0c1\uce58 \uc54a\uc740 \uc608\uc678\uac00 "
                            + "\ubc1c\uc0dd\ud568: {2}" },

            { "WtRO_RejectUnkMsg", "ARFM2622W: \uc140 + \ub178\ub4dc "
                    + "\uadf8\ub8f9 {1}\uc758 {0}\uc774(\uac00) \uc608\uc0c1\uce58 "
                    + "\uc54a\uc740 \uc720\ud615\uc758 JMS \uba54\uc2dc\uc9c0\ub97c \uc218\uc2e0\ud588\uc2b5\ub2c8\ub2e4: {2}" }, //51

            { "WtRO_RejectUnkObj",
                    "ARFM2621W: \uc140 + \ub178\ub4dc \uadf8\ub8f9 {1}\uc758 {0}\uc774(\uac00) "
                            + "\uc608\uc0c1\uce58 \uc54a\uc740 \uc720\ud615\uc758 \uc624\ube0c\uc81d\ud2b8\ub97c \uc218\uc2e0\ud588\uc2b5\ub2c8\ub2e4: {2}" }, //50

            { "MDS_SendFailed",
                    "ARFM2321E: ARFM \ubaa8\ub4dc \uba54\uc2dc\uc9c0 \uc804\uc1a1\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4: {1}." }, //52

            { "MDSO_StartupDied",
                    "ARFM2341E: JMS \uae30\ubc18 ARFM \ubaa8\ub4dc \uba54\uc2dc\uc9c0 \uc804\uc1a1\uc790\ub97c "
                            + "\ucd08\uae30\ud654\ud558\ub294 \ub370 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4: {0}" }, //53

            { "MDSO_SendFailed",
                    "ARFM2342E: ARFM \ubaa8\ub4dc \uba54\uc2dc\uc9c0 \uc804\uc1a1\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4: {0}." }, //54

            { "ESSO_SendFailed",
                    "ARFM2262E: \uc140 + \ub178\ub4dc \uadf8\ub8f9 {0}\uc5d0 \ub300\ud55c ARFM "
                            + "EvaldStats \uba54\uc2dc\uc9c0\uc758 JMS \uae30\ubc18 \uc804\uc1a1\uc5d0 "
                            + "\uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4: {1}" }, //55

            { "ESSO_StartupDied",
                    "ARFM2261E: \uc140 + \ub178\ub4dc \uadf8\ub8f9 {0}\uc5d0 \ub300\ud55c JMS \uae30\ubc18 "
                            + "ARFM EvaldStats \uba54\uc2dc\uc9c0 \uc804\uc1a1\uc790\ub97c \ucd08\uae30\ud654\ud558\ub294 "
                            + "\ub370 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4: {1}" }, //56

            { "ESSI_SendFailed",
                    "ARFM2241E: \uc140 + \ub178\ub4dc \uadf8\ub8f9 {0}\uc5d0 \ub300\ud55c ARFM "
                            + "EvaldStats \uba54\uc2dc\uc9c0\uc758 BB \uae30\ubc18 \uc804\uc1a1\uc5d0 "
                            + "\uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4: {1}" }, //57

            { "WCORE_GENLERR", "ARFM4999E: ARFM\uc5d0\uc11c \uc608\uc0c1\uce58 \uc54a\uc740 \uc0c1\ud669\uc774 "
                    + "\ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \ub370\uc774\ud130\ub294 {0}\uc774\uace0 "
                    + "\uc608\uc678(\uc788\ub294 \uacbd\uc6b0)\ub294 {1}\uc785\ub2c8\ub2e4." }, //{0}: data, {1}: e

            { "WCORE_GENLWRN",
                    "ARFM4998W: ARFM\uc5d0\uc11c \uc758\uc2ec\ub418\ub294 \uc0c1\ud669\uc774 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. "
                            + "\ub370\uc774\ud130\ub294 {0}\uc774\uace0 \uc608\uc678(\uc788\ub294 "
                            + "\uacbd\uc6b0)\ub294 {1}\uc785\ub2c8\ub2e4." }, //{0}: data, {1}: e

            { "DPWU_NoWorkFactors",
                    "ARFM1261W: ARFM\uc5d0\uc11c \uc791\uc5c5 \uc778\uc218 \ub204\ub77d\uc73c\ub85c \uc778\ud574 "
                            + "{0} \uac8c\uc774\ud2b8\uc6e8\uc774\ub97c \ud1b5\ud574 \ub4e4\uc5b4\uc624\ub294 "
                            + "\uc694\uccad\uc758 \uacc4\uc0b0 \uc694\uad6c\ub97c \ucd94\uc815\ud560 \uc218 "
                            + "\uc5c6\uc2b5\ub2c8\ub2e4." }, //58

            { "DPWU_NoSpeedFactors",
                    "ARFM1262W: ARFM\uc5d0\uc11c \uc18d\ub3c4 \uc778\uc218 \ub204\ub77d\uc73c\ub85c \uc778\ud574 "
                            + "{0} \uac8c\uc774\ud2b8\uc6e8\uc774\ub97c \ud1b5\ud574 \ub4e4\uc5b4\uc624\ub294 "
                            + "\uc694\uccad\uc758 \uacc4\uc0b0 \uc694\uad6c\ub97c \ucd94\uc815\ud560 \uc218 "
                            + "\uc5c6\uc2b5\ub2c8\ub2e4." }, //59

            { "WRSI_SendFailed",
                    "ARFM2801E: \uc140 + \ub178\ub4dc \uadf8\ub8f9 {0}\uc5d0 "
                            + "\ub300\ud55c ARFM \uacb0\uacfc \uba54\uc2dc\uc9c0\uc758 JMS \uae30\ubc18 "
                            + "\uc804\uc1a1\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4: {1}" }, //60

            { "WRSO_SendFailed",
                    "ARFM2822E: \uc140 + \ub178\ub4dc \uadf8\ub8f9 {0}\uc758 ARFM \uacb0\uacfc "
                            + "\uba54\uc2dc\uc9c0\ub97c JMS\uc5d0 \uae30\ucd08\ud558\uc5ec ARFM \uac8c\uc774\ud2b8\uc6e8\uc774 "
                            + "{1}(\uc73c)\ub85c \uc804\uc1a1\ud558\ub294 \ub370 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4: "
                            + "{2}" }, //61

            { "WRSO_StartupDied", "ARFM2821E: \uc140 + \ub178\ub4dc \uadf8\ub8f9 "
                    + "{0}\uc5d0 \ub300\ud55c JMS \uae30\ubc18 ARFM \uacb0\uacfc "
                    + "\uba54\uc2dc\uc9c0 \uc804\uc1a1\uc790\ub97c \ucd08\uae30\ud654\ud558\ub294 "
                    + "\ub370 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4: {1}" }, //62

            { "AlRO_HandleFailed",
                    "ARFM2061E: \uc218\uc2e0\ub41c \uba54\uc2dc\uc9c0\ub97c \ucc98\ub9ac\ud558\ub294 "
                            + "\uc911\uc5d0 {1} \uc140\uc5d0 \ub300\ud55c AllocReceiver {0}\uc5d0\uc11c "
                            + "\uc608\uc0c1\uce58 \uc54a\uc740 \uc608\uc678\uac00 \ubc1c\uc0dd\ud568: {2}" }, //63

            { "TC_NormalToEmergencyThrottle",
                    "ARFM2841I: {0} NORMAL\uc5d0\uc11c EMERGENCY_THROTTLE\ub85c \uc0c1\ud0dc \uc804\uc774" }, //64

            { "TC_EmergencyUnthrottleToEmergencyThrottle",
                    "ARFM2842I: {0} EMERGENCY_UNTHROTTLE\uc5d0\uc11c EMERGENCY_THROTTLE\ub85c \uc0c1\ud0dc \uc804\uc774" }, //65

            { "TC_EmergencyThrottleToEmergencyUnthrottle",
                    "ARFM2843I: {0} EMERGENCY_THROTTLE\uc5d0\uc11c EMERGENCY_UNTHROTTLE\ub85c \uc0c1\ud0dc \uc804\uc774" }, //66

            { "TC_EmergencyUnthrottleToNormal",
                    "ARFM2844I: {0} EMERGENCY_UNTHROTTLE\uc5d0\uc11c NORMAL\ub85c \uc0c1\ud0dc \uc804\uc774" }, //67

            { "TC_AsyncPmiHighUtilSensorFired",
                    "ARFM2847E: {1} \ub178\ub4dc\uc5d0 \ub300\ud55c {0} \ub192\uc740 CPU \uc0ac\uc6a9\ub960 "
                            + "\uc13c\uc11c\uac00 \uc2dc\uc791\ub418\uc5c8\uc2b5\ub2c8\ub2e4." }, //68

            { "TC_AsyncPmiDelaySensorUnfired",
                    "ARFM2849I: {1} \ub178\ub4dc\uc5d0 \ub300\ud55c {0} \ube44\ub3d9\uae30 PMI "
                            + "\uae34\uae09 \uc13c\uc11c\uac00 \uc2dc\uc791\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4." }, //69

            { "TC_AsyncPmiDelaySensorFired",
                    "ARFM2846E: {1} \ub178\ub4dc\uc5d0 \ub300\ud55c {0} \ube44\ub3d9\uae30 PMI "
                            + "\uae34\uae09 \uc13c\uc11c\uac00 \uc2dc\uc791\ub418\uc5c8\uc2b5\ub2c8\ub2e4." }, //70

            { "TC_AsyncPmiHighUtilSensorUnfired",
                    "ARFM2850I: {1} \ub178\ub4dc\uc5d0 \ub300\ud55c {0} \ub192\uc740 CPU \uc0ac\uc6a9\ub960 "
                            + "\uc13c\uc11c\uac00 \uc2dc\uc791\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4." }, //71

            { "TC_ArfmSensorFired", "ARFM2845E: {0} ARFM \uae34\uae09 \uc13c\uc11c\uac00 \uc2dc\uc791\ub418\uc5c8\uc2b5\ub2c8\ub2e4." }, //72

            { "TC_ArfmSensorUnfired", "ARFM2848I: {0} ARFM \uae34\uae09 \uc13c\uc11c\uac00 \uc2dc\uc791\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4." }, //73

            { "Que_InitrAmongFollows",
                    "ARFM2901E: {1} \uc140\uc758 {0} \uc11c\ube44\uc2a4 \uc815\ucc45\uc740 CPU \uacfc\ubd80\ud558 \ubc29\uc9c0\ub97c "
                            + "\uc704\ud55c \uc218\uc2e0 \uc81c\uc5b4\uc758 \ub300\uc0c1\uc774 \ub418\ub294 "
                            + "\ud1b5\uc2e0\ub7c9\uc5d0 \uc801\uc6a9\ub418\uba70 \ud6c4\uc18d \ubc0f \ube44\ud6c4\uc18d "
                            + "\uba54\uc2dc\uc9c0\ub97c \ubaa8\ub450 \ud3ec\ud568\ud569\ub2c8\ub2e4. \uc804\uc790\uc758 \uc608\ub85c\ub294 "
                            + "\uac00\uc7a5 \ucd5c\uadfc\uc5d0 {2}\uc774(\uac00) \uc788\uc5c8\uc73c\uba70 "
                            + "\ud6c4\uc790\uc758 \ud604\uc7ac \uc608\ub294 {3}\uc785\ub2c8\ub2e4." }, //74

            { "Que_FollowAmongInitrs",
                    "ARFM2902E: {1} \uc140\uc758 {0} \uc11c\ube44\uc2a4 \uc815\ucc45\uc740 CPU \uacfc\ubd80\ud558 \ubc29\uc9c0\ub97c "
                            + "\uc704\ud55c \uc218\uc2e0 \uc81c\uc5b4\uc758 \ub300\uc0c1\uc774 \ub418\ub294 "
                            + "\ud1b5\uc2e0\ub7c9\uc5d0 \uc801\uc6a9\ub418\uba70 \ud6c4\uc18d \ubc0f \ube44\ud6c4\uc18d "
                            + "\uba54\uc2dc\uc9c0\ub97c \ubaa8\ub450 \ud3ec\ud568\ud569\ub2c8\ub2e4. \ud6c4\uc790\uc758 \uc608\ub85c\ub294 "
                            + "\uac00\uc7a5 \ucd5c\uadfc\uc5d0 {2}\uc774(\uac00) \uc788\uc5c8\uc73c\uba70 "
                            + "\uc804\uc790\uc758 \ud604\uc7ac \uc608\ub294 {3}\uc785\ub2c8\ub2e4." }, //75

    };
}
