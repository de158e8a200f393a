/*
 * Copies the resultStatus and result entries out of the map given to the constructor; a key
 * missing from the map leaves its field null.
 */
package com.example.paychat.payment.bean;

import java.util.Map;

/**
 * Result of an Alipay payV2 call; resultStatus "9000" is success.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
