package com.belvavan.owner.owner.bean;

/**
 * One share target in the share dialog: its icon, its name and the id its click reports.
 */
public class ShareItem {
    private final int iconRes;
    private final String name;
    private final int id;

    public ShareItem(int iconRes, String name, int id) {
        this.iconRes = iconRes;
        this.name = name;
        this.id = id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
