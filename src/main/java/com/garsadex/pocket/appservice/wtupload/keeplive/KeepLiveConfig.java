package com.garsadex.pocket.appservice.wtupload.keeplive;

/**
 * What the keep-live notification of a service says.
 */
public class KeepLiveConfig {
    public final String title;
    public final String text;

    public KeepLiveConfig(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
