/*
 * Immutable pair of a question and its answer, set once in the constructor.
 */
package com.telbetix.hs.bean;

/**
 * One common question and its answer.
 */
public class QuestionBean {
    private String q;
    private String a;

    public QuestionBean(String q, String a) {
        this.q = q;
        this.a = a;
    }

    public String getQ() {
        return q;
    }

    public String getA() {
        return a;
    }
}
