/*
 * Builds the parameters for one coupon query: fixed system fields, the app key and adzone id from
 * Constant, a timestamp and an optional page number, plus an md5 signature over all of them.
 */
package com.spring.service.until;

import com.spring.service.constant.Constant;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * The system parameters of the Taobao open platform for the coupon API, signed with md5: the secret,
 * then every parameter's name and value sorted by name, then the secret again, in upper-case hex.
 */
public class SignUtil {
    private static final String METHOD = "taobao.tbk.dg.item.coupon.get";

    public static Map<String, String> getParams(String pageNo) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // The TreeMap keeps keys sorted, so the signature sees adzone_id, app_key, format, method,
        // page_no (when set), sign_method, timestamp, v.
        Map<String, String> params = new TreeMap<>();
        params.put("app_key", Constant.getAppKey());
        params.put("format", "json");
        params.put("v", "2.0");
        params.put("sign_method", "md5");
        // The timestamp is formatted in GMT+8, whatever the device's time zone.
        params.put("timestamp", format.format(new Date()));
        params.put("method", METHOD);
        params.put("adzone_id", Constant.AdzoneId);
        if (pageNo != null) {
            params.put("page_no", pageNo);
        }
        // The signature is computed before "sign" is inserted, so it never covers itself.
        params.put("sign", sign(params));
        return params;
    }

    private static String sign(Map<String, String> sortedParams) throws Exception {
        StringBuilder text = new StringBuilder(Constant.getAppSecret());
        for (Map.Entry<String, String> param : sortedParams.entrySet()) {
            text.append(param.getKey()).append(param.getValue());
        }
        text.append(Constant.getAppSecret());
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
        // BigInteger drops leading zero bytes, and %032X pads the result back to 32 upper-case hex
        // digits.
        return String.format("%032X", new BigInteger(1, digest));
    }
}
