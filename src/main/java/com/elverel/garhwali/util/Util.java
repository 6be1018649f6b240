/*
 * Provides static helpers that load fonts from assets and read or write one private
 * SharedPreferences file keyed by the constants below. Each helper reopens the file by name.
 * Writes use apply, so the new value is visible in memory at once and reaches disk asynchronously.
 * The ad and rate-dialog decisions are derived from the stored values.
 */
package com.elverel.garhwali.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.elverel.garhwali.R;

public class Util {
    //fonts
    public static final String MUKTAVANI_BOLD = "MuktaVaani-Bold.ttf";
    public static final String MUKTAVANI_SEMIBOLD = "MuktaVaani-SemiBold.ttf";
    public static final String MUKTAVANI_MEDIUM = "MuktaVaani-Medium.ttf";

    //keys
    public static final String ADS_VISIBILITY = "adsVisibility";
    public static final String IS_APP_RATED = "isAppRated";
    public static final String SHARED_PREFS = "sharedPrefs";
    public static final String USER_ID = "userid";
    public static final String APP_OPEN_COUNT = "appOpencount";
    public static final String YOUTUBE_API_KEY = "youtubeApi";
    public static final String VIDEO_SHARE_COUNT = "videoShare";
    public static final String VIDEO_FB_SHARE_COUNT = "videoFbShare";

    //Loads a font from the assets' fonts folder
    public static Typeface getTypeface(Context context,String font){
        // The font name must match a file under assets/fonts; createFromAsset throws a
        // RuntimeException when the asset is missing.
        String fontPath = "fonts/"+font;
        return Typeface.createFromAsset(context.getAssets(),fontPath);
    }

    public static void saveUserId(Context context, String userId){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS,context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(USER_ID,userId);
        editor.apply();
    }

    public static String getUserId(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS,context.MODE_PRIVATE);
        // Returns an empty string when no id has been saved yet.
        return preferences.getString(USER_ID,"");
    }

    public static int getAppOpenCount(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS,context.MODE_PRIVATE);
        // Defaults to 1 while the update below starts from 0, so the count reads as 1 both before
        // the first update and right after it.
        return preferences.getInt(APP_OPEN_COUNT,1);
    }

    public static void updateAppOpenCount(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS,context.MODE_PRIVATE);
        // With no stored value, this reads 0 and writes 1; the next call writes 2, and so on.
        int appOpenCount = preferences.getInt(APP_OPEN_COUNT,0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(APP_OPEN_COUNT,appOpenCount+1);
        editor.apply();
    }

    public static String getYoutubeApiKey(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS,context.MODE_PRIVATE);
        // Falls back to the R.string.name resource when no key has been saved.
        return preferences.getString(
                YOUTUBE_API_KEY,
                context.getResources().getString(R.string.name)
        );
    }

    public static void saveYoutubeApiKey(Context context, String key){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS,context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(YOUTUBE_API_KEY,key);
        editor.apply();
    }

    public static boolean shouldShowAds(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS,context.MODE_PRIVATE);
        // These defaults are nonzero, so cond1 is false only when both counts have been stored as
        // exactly 0; for example, 0 and 1 still give true.
        int shareCount = preferences.getInt(VIDEO_SHARE_COUNT,10);
        int facebookCount = preferences.getInt(VIDEO_FB_SHARE_COUNT,1);

        boolean cond1 = !(shareCount == 0 && facebookCount == 0);
        boolean cond2 = preferences.getBoolean(ADS_VISIBILITY,true);
        // The build-time resource must equal "YES" exactly, matched case-sensitively.
        boolean cond3 = context.getString(R.string.ADS_VISIBILITY).equals("YES");

        // Ads show only when all three conditions hold; any single false turns them off.
        return cond2 && cond1 && cond3;
    }

    public static boolean shouldShowRateDialog(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS,context.MODE_PRIVATE);
        if(preferences.getBoolean(IS_APP_RATED,false))
            return false;
        int appOpenCount = preferences.getInt(APP_OPEN_COUNT,1);
        // Counts of 3, 6 or 9 show the dialog; an unset count reads as 1, so the dialog never
        // shows before the first update.
        return appOpenCount%3 == 0;
    }

    public static void saveAppRatedToTrue(Context context){
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS,context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Once this is stored, shouldShowRateDialog returns false on every later call, because
        // nothing in this class ever resets it.
        editor.putBoolean(IS_APP_RATED,true);
        editor.apply();
    }
}
