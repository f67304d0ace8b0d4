package com.torrovan.anydoor.util.pay;

/**
 * The answer of an Alipay payment, "resultStatus={9000};result={...};memo={...}", with its status
 * ("9000" is paid) and result taken out.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // Parts are separated by ';' before the next "key={"; a value may itself hold ';'.
        for (String part : rawResult.split(";(?=\\w+=\\{)")) {
            int open = part.indexOf("={");
            int close = part.lastIndexOf('}');
            if (open < 0 || close < open) {
                continue;
            }
            String key = part.substring(0, open);
            String value = part.substring(open + 2, close);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
