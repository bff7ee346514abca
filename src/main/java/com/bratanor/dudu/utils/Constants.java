/*
 * Groups shared static constants: an int page value, several string keys and identifiers, the pid
 * that DDUtils passes to Taoke, and a scheme name.
 */
package com.bratanor.dudu.utils;

public class Constants {

    public static final int COMMODITY_PAGE = 1;

    public static final String DEC = "dec";

    public static final String TAOKE_PID = "YOUR_TAOKE_PID";

    public static final String APP_SCHEME = "dudu";

    public static final String PREF_UPDATE_DAY = "pref_update_day";

    public static final String CONTACT_QQ = "123456789";

    public static final String REFERER_ID = "referer_id";

    public static final String WEB_USER_ID = "web_user_id";

}
