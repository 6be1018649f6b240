/*
 * Declares two callbacks for an implementer to supply: one takes an int item id and a boolean
 * flag, and the other takes no arguments.
 */
package com.elverel.garhwali.navigation;

public interface NavigationManager {
    void defaultFragment(int itemid, boolean b);
    void favouriteFragment();
}
