/*
 * Holder with public fields for one comment and the user id it belongs to.
 */
package com.elverel.garhwali.model;

public class Comment {
    public String userid;
    public String comment;
}
