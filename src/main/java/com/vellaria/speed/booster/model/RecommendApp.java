/*
 * Plain immutable holder for one recommendation card: a package name, three texts and two resource
 * ids, all public and final, with no checks or behaviour.
 */
package com.vellaria.speed.booster.model;

/**
 * An app the status page recommends: its package, texts and art.
 */
public class RecommendApp {

    public final String packageName;
    public final String title;
    public final String desc;
    public final String action;
    public final int iconRes;
    public final int topRes;

    public RecommendApp(String packageName, String title, String desc, String action, int iconRes, int topRes) {
        this.packageName = packageName;
        this.title = title;
        this.desc = desc;
        this.action = action;
        this.iconRes = iconRes;
        this.topRes = topRes;
    }
}
