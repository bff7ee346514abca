/*
 * Collects request parameters and signs them by passing them, sorted, to the native encrypt method
 * from the apiencrypt library, which loads when the class initializes.
 */
package com.rallevel.service.http;

import android.content.Context;
import android.support.v4.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ApiEncrypt {
    private ArrayList<Pair<String, String>> paramsList = new ArrayList<>();

    static {
        System.loadLibrary("apiencrypt");
    }

    public native String encrypt(String[] keysValues);
    public static native void init(Context context);

    public ApiEncrypt() {
    }

    public void put(String key, String value) {
        // Pairs with a null key or value are dropped, so they never reach the signature.
        if (key != null && value != null) {
            paramsList.add(Pair.create(key, value));
        }
    }

    String sign() throws Exception {

        // Sorts in place by key, then by value, so the same parameters give the same signature
        // whatever order they were added in; duplicate keys are kept.
        Collections.sort(paramsList, new Comparator<Pair<String, String>>() {
            @Override
            public int compare(Pair<String, String> o1, Pair<String, String> o2) {
                int key = o1.first.compareTo(o2.first);
                if (key == 0) {
                    key = o1.second.compareTo(o2.second);
                }
                return key;
            }
        });

        // Flattens to alternating key and value; for example, (b,2),(a,1) becomes [a,1,b,2].
        String[] params = new String[paramsList.size() * 2];
        for (int i = 0; i < paramsList.size(); i++) {
            Pair<String, String> paramPair = paramsList.get(i);
            params[i * 2] = paramPair.first;
            params[i * 2 + 1] = paramPair.second;
        }

        return encrypt(params);
    }
}
