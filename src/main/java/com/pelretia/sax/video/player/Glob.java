/*
 * Holds app-wide static state and small preference helpers. Each helper opens the same private
 * SharedPreferences file named after the package, so int and boolean keys written here share one
 * store.
 */
package com.pelretia.sax.video.player;

import android.content.Context;
import android.content.SharedPreferences;

public class Glob {

    /**
     * Folder index that ListActivity reads in onCreate to choose which folder's videos to show.
     */
    public static int pos = 0;

    public static String privacy_link="https://privacy.example/home";

    public static void setPref(Context con, String pref, int data) {
        SharedPreferences.Editor editor = con.getSharedPreferences(con.getPackageName(), 0).edit();
        editor.putInt(pref, data);
        editor.apply();
    }
    public static int getPref(Context con, String pref) {
        SharedPreferences prefs = con.getSharedPreferences(con.getPackageName(), 0);
        // A key that was never written reads as 1, not 0.
        return prefs.getInt(pref, 1);
    }

    public static void setBoolPref(Context con, String pref, boolean data) {
        SharedPreferences.Editor editor = con.getSharedPreferences(con.getPackageName(), 0).edit();
        editor.putBoolean(pref, data);
        editor.apply();
    }
    public static boolean getBoolPref(Context con, String pref) {
        SharedPreferences prefs = con.getSharedPreferences(con.getPackageName(), 0);
        // A key that was never written reads as false.
        return prefs.getBoolean(pref, false);
    }

}
