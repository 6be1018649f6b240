/*
 * Server answer to setting a favourite, which Gson parses into a flag and a video list.
 */
package com.elverel.garhwali.model;

import java.util.ArrayList;

public class Favourite {
    public boolean favourite;
    public ArrayList<Video> videos;
}
