/*
 * Holds the single URL returned for an upload.
 */
package com.telbetix.hs.bean;

public class UploadBean {
    
    public String url;
    
}
