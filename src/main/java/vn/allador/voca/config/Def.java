/*
 * Holds app-wide keys and constants, with every preference, broadcast and extra key prefixed by
 * APP_KEY, so PREF_NAME_LANGUAGE becomes ALLADOR_VOCA_PREF_NAME_LANGUAGE_.
 */
package vn.allador.voca.config;

public class Def {

    public static final String APP_KEY = "ALLADOR_VOCA";

    public static final String PREF_NAME_LANGUAGE = APP_KEY + "_PREF_NAME_LANGUAGE_";
    public static final String PREF_NAME_IS_SOUND_OFF = APP_KEY + "_PREF_NAME_IS_SOUND_OFF_";
    public static final String PREF_NAME_IS_KANA = APP_KEY + "__________PREF_NAME_IS_KANA__";

    public static final String BROADCAST_NAME_NETWORK_STATUS = APP_KEY + "_BROADCAST_NAME_NETWORK_STATUS_";

    public static final String EXTRA_NAME_IS_ONLINE = APP_KEY + "_EXTRA_NAME_IS_ONLINE_";
    public static final String EXTRA_NAME_HEART = APP_KEY + "_EXTRA_NAME_HEART_";
    public static final String EXTRA_NAME_TOPIC_ENTRY = APP_KEY + "_EXTRA_NAME_TOPIC_ENTRY_";

    /**
     * Full heart count, used by the topic list as the maximum for each topic's hearts and as the
     * value set on a hidden, heartless row.
     */
    public static final int DEFAULT_LIFE_NUM = 3;

    public static final int ANIMATION_DURATION = 300;

    public static final int QUESTION_MAX_COL = 4;
}
