/*
 * Holds a fixed set of Android application package names as string constants, plus an instance
 * method that reports whether a given package is present on the device. The check asks the
 * context's PackageManager for the package's info and treats a successful lookup as installed and
 * a not-found exception as absent.
 */
package com.torlavo.flatsettingsstyle;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageNames {

    /**
     * Each constant is a full application package id, compared exactly and case-sensitively by the
     * PackageManager, so a typo makes the lookup report the app as absent.
     */
    public static final String app_photos = "com.android.gallery3d";
    public static final String app_message =  "com.android.mms";
    public static final String app_music = "com.google.android.music";

    public static final String app_maps = "com.google.android.apps.maps";
    public static final String app_twitter = "com.twitter.android";
    public static final String app_video = "com.google.android.videos";
    public static final String app_email = "com.android.email";
    public static final String app_dialer = "com.android.dialer";
    public static final String app_facebook = "com.facebook.katana";
    public static final String app_viber = "com.viber.voip";
    public static final String app_skype = "com.skype.android";
    public static final String app_appstore = "com.android.vending";
    public static final String app_siri = "com.google.android.googlequicksearchbox";
    public static final String app_insta = "com.instagram.android";
    public static final String app_vk_off = "com.vkontakte.android";
    public static final String app_podcasts = "name.slushkin.podster";
    public static final String app_notes = "com.myMemo.main";
    public static final String app_whatsapp = "com.whatsapp";

    public static final String app_noty = "com.notificationcenter.controlcenter";
    public static final String app_phone = "com.android.phone";
    public static final String app_safari = "com.justbetterapps.safariapp";
    public static final String app_vkapp = "ru.n1ce.kontakt.android";
    public static final String app_books = "com.chaozh.iReaderFree";
    public static final String app_control = "mobi.espier.launcher.plugin.controller7pro";
    public static final String app_game_center = "ua.mkh.gamecenter";

    /**
     * Non-static, so callers need a PackageNames instance even though every field is static;
     * context must be non-null.
     */
    public boolean isPackageInstalled(String packagename, Context context) {
    PackageManager pm = context.getPackageManager();
    try {
        // The returned PackageInfo is discarded; only whether the lookup throws matters.
        pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        return true;
    } catch (PackageManager.NameNotFoundException e) {
        // A missing package surfaces as NameNotFoundException rather than a null result, so this
        // catch is the only path that returns false.
        return false;
    }
    }

}
