package com.belvavan.owner.owner.constants;

/**
 * State shared by the screens while the app runs.
 */
public class AppConstants {
    /**
     * "1" while someone is logged in (MineNavigator.init sets it).
     */
    public static String loginState = "0";

    /**
     * The owner's certification: 0 未认证, 1 已认证, 2 审核中, 3 审核未通过.
     */
    public static String authStatus = "0";

    /**
     * The owner's head photo address, once loaded.
     */
    public static String headPhotoUrl = "";

    /**
     * Pushes received since the app was last in front; the launcher badge shows it.
     */
    public static int badgeCount = 0;
}
