/*
 * Supplies the decryption and service host that signature fetchers need.
 */
package com.ixvonex.extractor.dex.sign;

public interface SignDecoder {
    String aesDecode(String data, String key, String iv);

    String getMainHost();
}
