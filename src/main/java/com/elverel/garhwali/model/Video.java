/*
 * Record that Gson fills from server JSON; fields missing from the JSON stay null or zero.
 */
package com.elverel.garhwali.model;

public class Video {
    public String videoid;
    public String title;
    public int categoryid;
    public int subcategoryid;
}
