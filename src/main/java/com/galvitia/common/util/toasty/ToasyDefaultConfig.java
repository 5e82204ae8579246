/*
 * Holds default hex colour strings for toast text and for the error, info, normal, success and
 * warning styles.
 */
package com.galvitia.common.util.toasty;

public class ToasyDefaultConfig {
    public static String COLOR_DEFAULT_TEXT = "#FFFFFF";

    public static String COLOR_ERROR = "#D50000";

    public static String COLOR_INFO = "#3F51B5";

    public static String COLOR_NORMAL = "#353A3E";

    public static String COLOR_SUCCESS = "#388E3C";

    public static String COLOR_WARING = "#FFA900" ;
}
