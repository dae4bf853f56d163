package com.ixvonex.extractor.dex.url;

import java.util.Map;
import java.util.TreeMap;

/**
 * Form parameters for the own server: empty values are left out, the rest go in key order.
 */
public class ParamEncoder {
    public static Map<String, String> encode(Map<String, String> params) {
        Map<String, String> encoded = new TreeMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                encoded.put(entry.getKey(), entry.getValue());
            }
        }
        return encoded;
    }
}
