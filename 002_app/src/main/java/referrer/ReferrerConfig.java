/*
 * Lazily creates one shared instance that carries a parameter decoder and an empty load callback.
 * The decoder turns a hex string into bytes and XORs each byte with a fixed key string repeated
 * cyclically.
 */
package referrer;

import attribution.OnLoadListener;
import attribution.ParamRule;

public class ReferrerConfig {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile ReferrerConfig instance;
    public ParamRule decoder = new ParamRule() {
        @Override
        public String getName() {
            return "ATV";
        }

        @Override
        public String decode(String value) {
            int len = value.length();
            // Two hex digits make one byte, so an odd length is rejected; a pair that is not hex
            // makes parseInt throw NumberFormatException.
            if (len % 2 != 0) {
                throw new IllegalArgumentException("Hex string has odd number of characters");
            }
            byte[] data = new byte[len / 2];
            for (int i = 0; i < len; i += 2) {
                data[i / 2] = (byte) Integer.parseInt(value.substring(i, i + 2), 16);
            }
            return encode(data, "KeyInformation!!");
        }

        // 异或加密
        private String encode(byte[] data, String key) {
            String str = null;
            byte[] keyBypes = key.getBytes();
            byte[] bRet = new byte[data.length];
            for (int i = 0; i < data.length; i++) {
                // The key repeats every keyBypes.length bytes, so byte i uses the key byte at i
                // modulo that length. The result is decoded with the platform default charset.
                bRet[i] = (byte) (data[i] ^ keyBypes[i % keyBypes.length]);
            }
            str = new String(bRet);
            return str;
        }
    };

    public OnLoadListener callback = new OnLoadListener() {
    };


    public static ReferrerConfig getInstance() {
        if (instance == null) {
            synchronized (ReferrerConfig.class) {
                if (instance == null) {
                    instance = new ReferrerConfig();
                }
            }
        }
        return instance;
    }
}
