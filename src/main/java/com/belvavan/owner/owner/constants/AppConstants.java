package com.belvavan.owner.owner.constants;

/**
 * State shared by the screens while the app runs.
 */
public class AppConstants {
    /**
     * Pushes received since the app was last in front; the launcher badge shows it.
     */
    public static int badgeCount = 0;
}
