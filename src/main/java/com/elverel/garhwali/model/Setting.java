/*
 * Holder with public fields for the YouTube key and the ads visibility flag.
 */
package com.elverel.garhwali.model;

public class Setting {
    public String youtubeApi;
    public boolean adsVisibility;
}
