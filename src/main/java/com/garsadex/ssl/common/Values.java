/*
 * Holds the one shared Strings object with the authorization-failure texts and chooses its
 * language. The static initializer fills it with English. On its first call only,
 * initStringIfNeeded switches it to Chinese when the default locale language is "zh". Later calls
 * do nothing, even if the locale has changed.
 */
package com.garsadex.ssl.common;

import java.util.Locale;

public class Values {
    private static final int LANG_EN_US = 0;

    private static final int LANG_ZH_CN = 1;

    private static int sCurrentLanguage = -1;

    private static boolean sStringInited = false;

    public static void initStringIfNeeded() {
        if (sStringInited) {
            return;
        }
        sStringInited = true;
        // sCurrentLanguage prevents loading the same language twice; after static init it is
        // LANG_EN_US, so a non-Chinese locale changes nothing.
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("zh") && sCurrentLanguage != LANG_ZH_CN) {
            init_zhCN();
        } else if (sCurrentLanguage != LANG_EN_US) {
            init_enUS();
        }
    }

    /**
     * The fields are public and mutable; CnValues and EnValues write into this object.
     */
    public static Strings strings = new Strings();

    static {
        // Runs after the field initializers above it, in source order, so strings already exists
        // when EnValues writes into it.
        init_enUS();
    }

    public static class Strings {
        // 授权校验失败后，返回到界面的错误描述
        public String AUTHOR_TIMER_CHECK_ERROR;
        public String AUTHOR_TIMER_CHECK_RANK_ERROR;
        public String AUTHOR_TIMER_CHECK_FREIZE;
        public String AUTHOR_TIMER_CHECK_NONE;
        public String AUTHOR_TIMER_CHECK_PARAERROR;
        public String AUTHOR_TIMER_CHECK_RANDOM;
        public String AUTHOR_TIMER_CHECK_FAKE_NET;
        public String AUTHOR_TIMER_CHECK_UNKONW;
    }

    private static void init_zhCN() {
        sCurrentLanguage = LANG_ZH_CN;

        CnValues.init();
    }

    private static void init_enUS() {
        sCurrentLanguage = LANG_EN_US;

        EnValues.init();
    }

}
