/*
 * Holds one uploaded item's URL together with its key, both as public strings.
 */
package com.telbetix.hs.bean;

public class UploadMultiResultBean {
    
    public String url;
    public String key;
}
