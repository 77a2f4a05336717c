// Plain stand-in of the ad SDK (no registry serves it): written from the app's callers; it never serves an ad.
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    private String id;
    private String name;

    public FilterWord() {
    }

    public FilterWord(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
