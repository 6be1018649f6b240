/*
 * Exercises Util's helpers that are backed by SharedPreferences. Robolectric gives each test a
 * fresh application, so every test starts from empty storage and the counts never carry over.
 */
package com.elverel.garhwali.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void userIdIsEmptyUntilSaved() {
        // An id that was never saved reads as an empty string, not null.
        assertEquals("", Util.getUserId(context));
        Util.saveUserId(context, "42");
        assertEquals("42", Util.getUserId(context));
    }

    @Test
    public void rateDialogOnThirdOpenUntilRated() {
        // Two opens are below the threshold. The third makes the dialog due, and saving the rated
        // flag turns it off again.
        Util.updateAppOpenCount(context);
        Util.updateAppOpenCount(context);
        assertFalse(Util.shouldShowRateDialog(context));
        Util.updateAppOpenCount(context);
        assertEquals(3, Util.getAppOpenCount(context));
        assertTrue(Util.shouldShowRateDialog(context));
        Util.saveAppRatedToTrue(context);
        assertFalse(Util.shouldShowRateDialog(context));
    }

    @Test
    public void youtubeKeyFallsBackToName() {
        // Before any key is saved, the getter returns the fixed fallback asserted here.
        assertEquals("Garhwali", Util.getYoutubeApiKey(context));
        Util.saveYoutubeApiKey(context, "key");
        assertEquals("key", Util.getYoutubeApiKey(context));
    }

    @Test
    public void adsHideOnlyWhenBothShareCountsAreZeroOrVisibilityIsOff() {
        // Empty storage shows ads, so absent counts and an absent visibility flag both default to
        // showing.
        assertTrue(Util.shouldShowAds(context));
        SharedPreferences preferences = context.getSharedPreferences(Util.SHARED_PREFS, Context.MODE_PRIVATE);
        // These writes go straight to Util's preference file through its public key constants. One
        // zero count alone keeps ads on.
        preferences.edit().putInt(Util.VIDEO_SHARE_COUNT, 0).putInt(Util.VIDEO_FB_SHARE_COUNT, 2).apply();
        assertTrue(Util.shouldShowAds(context));
        preferences.edit().putInt(Util.VIDEO_FB_SHARE_COUNT, 0).apply();
        // Only when both share counts are zero are ads hidden.
        assertFalse(Util.shouldShowAds(context));
        // Turning visibility off hides ads even when a share count is nonzero.
        preferences.edit().putInt(Util.VIDEO_FB_SHARE_COUNT, 2).putBoolean(Util.ADS_VISIBILITY, false).apply();
        assertFalse(Util.shouldShowAds(context));
    }

    @Test
    public void typefacesLoadFromAssets() {
        for (String font : new String[]{Util.MUKTAVANI_BOLD, Util.MUKTAVANI_SEMIBOLD, Util.MUKTAVANI_MEDIUM})
            assertNotNull(Util.getTypeface(context, font));
        // A missing asset surfaces as a RuntimeException rather than as a null typeface.
        assertThrows(RuntimeException.class, () -> Util.getTypeface(context, "Missing.ttf"));
    }
}
