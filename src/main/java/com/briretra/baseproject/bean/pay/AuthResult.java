/*
 * Parses the map returned by the Alipay SDK auth call. The constructor copies resultStatus, result
 * and memo out of the map, then splits result on '&' and pulls result_code and auth_code out
 * through getValue. getValue takes the text after the first '=' and, if asked, trims one leading
 * and one trailing quote or brace. Any key that is absent leaves its field null.
 */
package com.briretra.baseproject.bean.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result map of the Alipay SDK auth call. The result string is "k=v&k=v"; resultCode and authCode
 * are read from it, with the surrounding quotes/braces removed when removeBrackets is set.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
        if (result == null) {
            return;
        }
        // Example: result_code="200"&auth_code="abc" with removeBrackets true gives resultCode 200
        // and authCode abc. Matching is by prefix, and a later matching pair overwrites an earlier
        // one.
        for (String value : result.split("&")) {
            if (value.startsWith("result_code")) {
                resultCode = getValue(value, removeBrackets);
            } else if (value.startsWith("auth_code")) {
                authCode = getValue(value, removeBrackets);
            }
        }
    }

    private String getValue(String pair, boolean removeBrackets) {
        // If the pair has no '=', indexOf returns -1 and the whole pair is kept as the value.
        String value = pair.substring(pair.indexOf('=') + 1);
        if (removeBrackets) {
            // Only one character is removed at each end, so {"x"} becomes "x" with its quotes
            // kept.
            if (value.startsWith("\"") || value.startsWith("{")) value = value.substring(1);
            if (value.endsWith("\"") || value.endsWith("}")) value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
