/*
 * Holder with public fields for one ad's id, image and link.
 */
package com.elverel.garhwali.model;

public class Ad {
    public String adid;
    public String image;
    public String link;
}
