/*
 * Wraps the raw result map of an Alipay payment call and copies three keys out of it. A missing
 * key leaves that field null, and a null map leaves all three null.
 */
package com.telbetix.hs.bean;

import java.util.Map;

/**
 * The Alipay SDK's answer (payV2): resultStatus "9000" is paid, "6001" cancelled by the user.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // With a null map the constructor returns early, so getResultStatus returns null and
        // equals no status code.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // For example, a map holding only resultStatus "6001" prints
        // resultStatus={6001};memo={null};result={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
