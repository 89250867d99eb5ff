/*
 * Wraps one private SharedPreferences file named "SharedPref" in static accessors for ad unit ids,
 * links, colors, counters and on/off flags. init() must run before anything else: it opens the
 * file through the application context and creates the single shared editor, and every other
 * method dereferences those static fields. Each getter reads one fixed key and falls back to a
 * built-in default when that key has never been written. The two editor overloads store a string
 * or an int under any key, so values written there are what the matching getters later return.
 */
package com.landeza.infosys.gifgoodnight.ADMODULE_Controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.landeza.infosys.gifgoodnight.MyAppControl;

public class LInfoGIF_PREFPreference_Manager {

    /**
     * Shared by every static method here; stays null until init() runs, so any getter called
     * earlier throws a NullPointerException.
     */
    public static SharedPreferences sharedPreferences;
    /**
     * One editor is reused for all writes; apply() updates the in-memory values at once, so a
     * getter called right after a write already sees the new value, while the disk write happens
     * in the background.
     */
    public static SharedPreferences.Editor editor;


    public static void init() {
        sharedPreferences = MyAppControl.getContext().getSharedPreferences("SharedPref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static boolean getIsRateUs() {
        return sharedPreferences.getBoolean("isRateUs", false);
    }

    /**
     * Both overloads write under a caller-chosen key; a key stored as an int and later read with
     * getString, or the other way round, makes SharedPreferences throw a ClassCastException.
     */
    public static void editor(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }
      public static void editor(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }


    public static String getName() {
        return sharedPreferences.getString("name", "");
    }

    public static String getAdmobInterstitial1() {
        return sharedPreferences.getString("AdmobInterstitial1", "");

    }
    public static String getAdmobInterstitial2() {
        return sharedPreferences.getString("AdmobInterstitial2", "");

    }

    public static String getAdmobInterstitial3() {
        return sharedPreferences.getString("AdmobInterstitial3", "");

    }

    public static String getAdmobNative1() {
        return sharedPreferences.getString("AdmobNative1", "");
    }

    public static String getAdmobNative2() {
        return sharedPreferences.getString("AdmobNative2", "");
    }

    public static String getAdmobNative3() {
        return sharedPreferences.getString("AdmobNative3", "");
    }

    public static String getAdmobBanner1() {
        return sharedPreferences.getString("AdmobBanner1", "");
    }

    public static String getAdmobBanner2() {
        return sharedPreferences.getString("AdmobBanner2", "");
    }

    public static String getAdmobBanner3() {
        return sharedPreferences.getString("AdmobBanner3", "");
    }
    /**
     * The int getters from here on return their default only while the key is absent; for example
     * getAdCount gives 3 until editor("AdCount", 5) is called, and 5 from then on.
     */
    public static int getFirstInterstitialad() {
        return sharedPreferences.getInt("FirstInterstitialad", 1);
    }

    public static String getAdmobRewardedVideo() {
        return sharedPreferences.getString("AdmobRewardedVideo", "");
    }

    public static String getAdmobAppOpen1() {
        return sharedPreferences.getString("AdmobAppOpen1", "");
    }
    public static String getAdmobAppOpen2() {
        return sharedPreferences.getString("AdmobAppOpen2", "");
    }
    public static String getAdmobAppOpen3() {
        return sharedPreferences.getString("AdmobAppOpen3", "");
    }
    public static String getPrivacy() {
        return sharedPreferences.getString("privacy", "");
    }

    public static String getPublication() {
        return sharedPreferences.getString("publication", "");
    }

    public static String getCustomlink() {
        return sharedPreferences.getString("Customlink", "https://custom-ads.example/AA_Custom/");
    }

    public static int getversionapp() {
        return sharedPreferences.getInt("Updatedialog", 0);
    }

    /**
     * Kept as a string rather than an int flag, so it has to be written through the String
     * overload of editor.
     */
    public static String getIsAdmobID() {
        return sharedPreferences.getString("IsAdmobID", "0");
    }
    public static String getCustomphpfile() {
        return sharedPreferences.getString("Customphpfile", "custom_ad_list.php");
    }

    public static int getAdCount() {
        return sharedPreferences.getInt("AdCount", 3);
    }

    public static int getBackAdCount() {
        return sharedPreferences.getInt("AdCountBack", 3);
    }

    public static String getNativeadbgColor() {
        return sharedPreferences.getString("NativeadbgColor", "#FFFFFF");
    }

    public static String getNativeButtonColor() {
        return sharedPreferences.getString("NativeButtonColor", "#0C65FF");
    }

    public static int getIsAdOnBack() {
        return sharedPreferences.getInt("IsAdOnBack", 1);
    }


    public static int getAppOpenCount() {
        return sharedPreferences.getInt("AppOpenCount", 3);
    }

    public static int getIsAdShow() {
        return sharedPreferences.getInt("IsAdShow", 1);
    }
    public static int getIsIntroShow() {
        return sharedPreferences.getInt("IsIntroShow",0);
    }


    public static int getIsAppopenShow() {
        return sharedPreferences.getInt("IsAppopenShow", 1);
    }

    public static int getIsCustomAdShow() {
        return sharedPreferences.getInt("IsCustomAdShow", 1);
    }

    /**
     * Expects the "background" key to hold Base64 text of encoded image bytes; Base64.decode
     * throws IllegalArgumentException on malformed text, and BitmapFactory returns null when the
     * bytes are not a decodable image.
     */
    public static Bitmap getBackground() {
        byte[] encodeByte;
        String url = sharedPreferences.getString("background", "");
        encodeByte = Base64.decode(url, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);

    }
}
