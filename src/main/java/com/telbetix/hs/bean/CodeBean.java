/*
 * Wraps one public string field, code, which is read and written directly.
 */
package com.telbetix.hs.bean;

public class CodeBean {
    public String code;
}
