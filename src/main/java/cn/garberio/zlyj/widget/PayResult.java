package cn.garberio.zlyj.widget;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result of an Alipay payment, as returned by PayTask.payV2: the keys "resultStatus" ("9000" =
 * paid, "8000" = processing, "4000" = failed, "6001" = cancelled by the user, "6002" = network
 * error), "result" (the signed reply to verify on the server) and "memo".
 * <p>
 * Java on purpose: callers read the values both as Kotlin properties (payResult.result) and
 * through the getters (payResult.getResult()). A missing key reads as null; a null map gives
 * all nulls.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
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
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }
}
