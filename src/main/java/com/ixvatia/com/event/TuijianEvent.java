package com.ixvatia.com.event;

/**
 * Asks the recommendation tab for the page whose id the value contains.
 */
public class TuijianEvent {

    private final String tab;

    public TuijianEvent(String tab) {
        this.tab = tab;
    }

    public String getTab() {
        return tab;
    }
}
