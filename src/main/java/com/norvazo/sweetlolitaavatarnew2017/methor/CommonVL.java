/*
 * Shared string constants for an avatar builder: part names, menu names, an Android asset URI
 * prefix and a file suffix. All are compile-time constants, so they are inlined where they are
 * used.
 */
package com.norvazo.sweetlolitaavatarnew2017.methor;

public class CommonVL {
    public static final String B = "b";
    public static final String F = "f";
    /**
     * The suffix includes its leading dot, so it is appended directly with no separator.
     */
    public static final String PNG = ".png";

    /**
     * A nested holder whose one key's value equals its own name.
     */
    public static class KeyItent {
        public static final String CURRENT_PAGE = "CURRENT_PAGE";
    }

    /**
     * The standard Android URI prefix for files in the app's assets folder.
     */
    public static final String ASSET_URI = "file:///android_asset/";

    /**
     * Part names are lowercase single words.
     */
    public static final String FACE = "face";
    public static final String EYE = "eye";
    public static final String EYE_BROW = "eyebrow";
    public static final String HAT = "hat";
    public static final String GLASSES = "glasses";
    public static final String MOUTH = "mouth";
    public static final String NOSE = "nose";
    public static final String HAIR = "hair";
    public static final String FEATURE = "feature";
    public static final String BODY = "body";
    public static final String BACKGROUND = "background";

    /**
     * Each menu name is a part name plus "_menu", with a menu for six of the parts.
     */
    public static final String EYE_MENU = "eye_menu";
    public static final String BODY_MENU = "body_menu";
    public static final String HAT_MENU = "hat_menu";
    public static final String NOSE_MENU = "nose_menu";
    public static final String MOUTH_MENU = "mouth_menu";
    public static final String HAIR_MENU = "hair_menu";
    /**
     * Unlike the other names, this value is uppercase.
     */
    public static final String ANIME_IMG = "ANIME_IMG";

}
