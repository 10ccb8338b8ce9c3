package com.telbetix.hs.bean;

/**
 * The newest app version and where to get it.
 */
public class VersionBean {
    /**
     * Both fields are filled from the server's JSON keys of the same names.
     */
    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
