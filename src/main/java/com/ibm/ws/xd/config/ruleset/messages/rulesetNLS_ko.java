package com.ibm.ws.xd.config.ruleset.messages;

import java.util.ListResourceBundle;

/**
 * The class name must stay exactly the base name plus the _ko suffix, including its lowercase
 * letters. The class must also stay public with a public no-argument constructor, here the
 * implicit one, because ResourceBundle loads it reflectively by that name. After a rename, Korean
 * lookups fall back to whatever parent bundle exists, or fail with MissingResourceException if
 * none does.
 */
public class rulesetNLS_ko extends ListResourceBundle {

    /**
     * ListResourceBundle calls this when the bundle's lookup table is first needed; application
     * code does not normally call it. Each inner array is one pair with the key first and the
     * value second. ListResourceBundle rejects a null key or value while building the table, so
     * every row must keep both strings. Row order does not affect lookup, which is why WXRS0630E
     * can sit after WXRS0631E and WXRS0637E can come last.
     */
    public Object[][] getContents() {
        // Returns the static array itself rather than a copy, so every instance and every call
        // shares the same rows. A caller that writes into the returned array changes what later
        // calls return.
        return resources;
    }

    private static final Object[][] resources = new Object[][] {
                                                                {
                                                                 "ERROR_PRIORITY_ALREADY_EXISTS",
                                                                 "WXRS0631E: {1} \uc6b0\uc120\uc21c\uc704\uac00 \uc774\ubbf8 \uc874\uc7ac\ud569\ub2c8\ub2e4. {0} \uaddc\uce59\uc744 \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
                                                                },
                                                                {"ERROR_RULENAME_ALREADY_EXISTS",
                                                                 "WXRS0630E: \uaddc\uce59 \uc774\ub984 {1} \uc624\ube0c\uc81d\ud2b8\uc5d0 \uc774\ubbf8 {0} \uaddc\uce59\uc774 \uc788\uc2b5\ub2c8\ub2e4."},
                                                                {"ERROR_SAVING_RULESET",
                                                                 "WXRS0632E: \uaddc\uce59 \uc138\ud2b8 \uc624\ube0c\uc81d\ud2b8 {0}\uc744(\ub97c) \uc800\uc7a5\ud558\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
                                                                {"ERROR_NEED_PARENT",
                                                                 "WXRS0633E: \uaddc\uce59 \uc138\ud2b8\uac00 \uc5f0\uad00\ub41c On Demand Router \ub610\ub294 \ud074\ub7ec\uc2a4\ud130\ub97c \uc9c0\uc815\ud574\uc57c \ud569\ub2c8\ub2e4."},
                                                                {"ERROR_ODR_NOT_FOUND",
                                                                 "WXRS0634E: {1} \ub178\ub4dc\uc5d0\uc11c {0} ODR\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uaddc\uce59 \uc138\ud2b8 \uc791\uc131\uc744 \uc704\ud574 \uc720\ud6a8\ud55c ODR\uc744 \uc81c\uacf5\ud558\uc2ed\uc2dc\uc624."},
                                                                {"ERROR_CLUSTER_NOT_FOUND",
                                                                 "WXRS0635E: {0} \ud074\ub7ec\uc2a4\ud130\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uaddc\uce59 \uc138\ud2b8 \uc791\uc131\uc744 \uc704\ud574 \uc720\ud6a8\ud55c \ud074\ub7ec\uc2a4\ud130\ub97c \uc81c\uacf5\ud558\uc2ed\uc2dc\uc624."},
                                                                {"ERROR_RULESET_TYPE_INVALID",
                                                                 "WXRS0636E: \uaddc\uce59 \uc138\ud2b8 \uc720\ud615 {0}\uc774(\uac00) \uc720\ud6a8\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc720\ud6a8\ud55c \uaddc\uce59 \uc138\ud2b8 \uc720\ud615\uc744 \uc9c0\uc815\ud558\uc2ed\uc2dc\uc624."},
                                                                {"ERROR_RULE_NOT_FOUND",
                                                                 "WXRS0638E: \uaddc\uce59 \uc774\ub984 {0}\uc744(\ub97c) \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
                                                                {"ERROR_ACTION_NOT_FOUND",
                                                                 "WXRS0639E: \uc870\uce58 \uc774\ub984 {0}\uc744(\ub97c) \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
                                                                {"ERROR_RULESET_NOT_FOUND",
                                                                 "WXRS0640E \uaddc\uce59 \uc138\ud2b8 \uc774\ub984 {0}\uc744(\ub97c) \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
                                                                {"ERROR_ACTIONNAME_ALREADY_EXISTS",
                                                                 "WXRS0637E: \uaddc\uce59 \uc138\ud2b8 {2} \uc624\ube0c\uc81d\ud2b8\uc5d0 \uc774\ubbf8 \uc774 {0} \uc870\uce58\uac00 \ud3ec\ud568\ub41c {1} \uaddc\uce59\uc774 \uc788\uc2b5\ub2c8\ub2e4."},

                                                                {
                                                                 "WXRS0600I",
                                                                 "\uaddc\uce59 \uc138\ud2b8\ub97c \uad6c\uc131\ud558\ub824\uba74 \uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc2ed\uc2dc\uc624."
                                                                }, {"WXRS0601I",
                                                                    "\uaddc\uce59 \uc138\ud2b8\ub97c \uc791\uc131\ud558\ub824\uba74 \uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc2ed\uc2dc\uc624."}, {"WXRS0602I",
                                                                                                                                                                           "\uaddc\uce59 \uc138\ud2b8\uc5d0 \uaddc\uce59\uc744 \ucd94\uac00\ud558\ub824\uba74 \uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc2ed\uc2dc\uc624."}, {"WXRS0603I",
                                                                                                                                                                                                                                            "\uaddc\uce59 \uc138\ud2b8\uc5d0\uc11c \uaddc\uce59\uc744 \uc81c\uac70\ud558\ub824\uba74 \uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc2ed\uc2dc\uc624."}, {"WXRS0604I",
                                                                                                                                                                                                                                                                                                       "\uaddc\uce59 \uc6b0\uc120\uc21c\uc704\ub97c \ubcc0\uacbd\ud558\ub824\uba74 \uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc2ed\uc2dc\uc624."}, {"WXRS0605I",
                                                                                                                                                                                                                                                                                                                                                                "\uaddc\uce59 \ud45c\ud604\uc2dd\uc744 \ubcc0\uacbd\ud558\ub824\uba74 \uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc2ed\uc2dc\uc624."}, {"WXRS0606I",
                                                                                                                                                                                                                                                                                                                                                                                                                                            "\uaddc\uce59\uc5d0 \uc870\uce58\ub97c \ucd94\uac00\ud558\ub824\uba74 \uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc2ed\uc2dc\uc624."},

                                                                {"WXRS0607I",
                                                                 "\uaddc\uce59\uc5d0\uc11c \uc870\uce58\ub97c \uc81c\uac70\ud558\ub824\uba74 \uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc2ed\uc2dc\uc624."}, {"WXRS0608I",
                                                                                                                                                                                            "\uaddc\uce59 \uc138\ud2b8\uc5d0 \uae30\ubcf8 \uc870\uce58\ub97c \ucd94\uac00\ud558\ub824\uba74 \uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc2ed\uc2dc\uc624."}, {"WXRS0609I",
                                                                                                                                                                                                                                             "\uaddc\uce59 \uc138\ud2b8\uc5d0\uc11c \uae30\ubcf8 \uc870\uce58\ub97c \uc81c\uac70\ud558\ub824\uba74 \uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc2ed\uc2dc\uc624."}, {"WXRS0610I",
                                                                                                                                                                                                                                                                                                                          "\uaddc\uce59 \uc138\ud2b8\ub97c \ub098\uc5f4\ud558\ub824\uba74 \uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc2ed\uc2dc\uc624."}, {"WXRS0611I",
                                                                                                                                                                                                                                                                                                                                                                                "\uaddc\uce59 \uc138\ud2b8\ub97c \uc801\uc6a9\ud560 On Demand Router\uc758 \uc774\ub984"},

                                                                {"WXRS0612I",
                                                                 "On Demand Router\uac00 \uc0c1\uc8fc\ud558\ub294 \ub178\ub4dc\uc758 \uc774\ub984"}, {"WXRS0613I",
                                                                                                                                                                       "\uaddc\uce59 \uc138\ud2b8\ub97c \uc801\uc6a9\ud560 \ud074\ub7ec\uc2a4\ud130\uc758 \uc774\ub984"}, {"WXRS0614I",
                                                                                                                                                                                                                                                           "\uaddc\uce59 \uc138\ud2b8\uc758 \uc774\ub984"},

                                                                {"WXRS0615I",
                                                                 "\uc774 \uaddc\uce59 \uc138\ud2b8\uc640 \uc5f0\uad00\uc2dc\ud0ac \ud504\ub85c\ud1a0\ucf5c \uc720\ud615. \uc720\ud6a8\ud55c \uc720\ud615\uc740 HTTP \ubc0f SOAP\uc785\ub2c8\ub2e4."},

                                                                {"WXRS0616I",
                                                                 "\uae30\ubcf8 \uc9c0\uc18d \ud50c\ub798\uadf8 \uac12\uc758 True \ub610\ub294 False \uc124\uc815\uc785\ub2c8\ub2e4."},

                                                                {"WXRS0617I",
                                                                 "\uaddc\uce59\uc758 \uc774\ub984. \uaddc\uce59 \uc138\ud2b8 \ub0b4\uc5d0\uc11c \uace0\uc720\ud574\uc57c \ud569\ub2c8\ub2e4."}, {"WXRS0618I",
                                                                                                                                                                                       "\uc591\uc758 \uc815\uc218 \uac12\uc740 \uaddc\uce59\uc758 \uc6b0\uc120\uc21c\uc704\ub97c \ub098\ud0c0\ub0b4\uace0, 0\uc774 \uc6b0\uc120\uc21c\uc704\uac00 \uac00\uc7a5 \ub192\uc2b5\ub2c8\ub2e4."}, {"WXRS0619I",
                                                                                                                                                                                                                                                                                                          "\uaddc\uce59 \ud45c\ud604\uc2dd"},

                                                                {"WXRS0620I",
                                                                 "\uc870\uce58\uc758 \uc774\ub984. \uaddc\uce59 \ub0b4\uc5d0\uc11c \uace0\uc720\ud574\uc57c \ud569\ub2c8\ub2e4."}, {"WXRS0621I",
                                                                                                                                                                                       "\uc591\uc758 \uc815\uc218 \uac12\uc740 \uc870\uce58\uc758 \uc6b0\uc120\uc21c\uc704\ub97c \ub098\ud0c0\ub0b4\uace0, 0\uc774 \uc6b0\uc120\uc21c\uc704\uac00 \uac00\uc7a5 \ub192\uc2b5\ub2c8\ub2e4."}, {"WXRS0622I",
                                                                                                                                                                                                                                                                                                                   "\uaddc\uce59\uacfc \uc5f0\uad00\ub418\ub294 \uc870\uce58\uc758 \uc720\ud615"}, {"WXRS0623I",
                                                                                                                                                                                                                                                                                                                                                                   "\uc870\uce58 \uac12(\uc608\uc81c: logFormats)"}, {"WXRS0624I",
                                                                                                                                                                                                                                                                                                                                                                                                                  "\uc870\uce58 \uc9c0\uc18d \ud50c\ub798\uadf8\uc758 True \ub610\ub294 False \uc124\uc815\uc785\ub2c8\ub2e4."}, };

}
