package com.ixvatia.com.event;

/**
 * Asks MainActivity for a tab: "福利" is the welfare tab, any other value a recommendation tab id.
 */
public class MainEvent {

    private final String tab;

    public MainEvent(String tab) {
        this.tab = tab;
    }

    public String getTab() {
        return tab;
    }
}
