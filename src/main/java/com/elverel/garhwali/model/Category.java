/*
 * Holder with public fields for one category's numeric id and name.
 */
package com.elverel.garhwali.model;

public class Category {
    public int id;
    public String name;
}
