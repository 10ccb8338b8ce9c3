// Stand-in for the Pgyer SDK (no Pgyer service here): a published version of the app.
package com.pgyersdk.javabean;

public class AppBean {

    private String versionCode;
    private String releaseNote;
    private String downloadURL;

    public String getVersionCode() {
        return versionCode;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
