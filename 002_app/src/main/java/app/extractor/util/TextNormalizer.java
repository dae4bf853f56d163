/*
 * Trims strings and runs strings and StringList entries through BindingAdapters.normalize.
 * Normalization runs when the matching flag is false. So PASSTHROUGH (both false) normalizes both,
 * and NORMALIZE_ALL (both true) only trims strings and leaves arrays unchanged.
 */
package app.extractor.util;

import app.extractor.model.StringList;
import app.binding.fragment.BindingAdapters;

public class TextNormalizer {
    public static final TextNormalizer PASSTHROUGH;
    public static final TextNormalizer NORMALIZE_ALL;
    public final boolean normalizeStrings;
    public final boolean normalizeArrays;

    public TextNormalizer(boolean normalizeStrings, boolean normalizeArrays) {
        this.normalizeStrings = normalizeStrings;
        this.normalizeArrays = normalizeArrays;
    }

    /**
     * A null result is returned as is. Otherwise the first size entries of values are replaced in
     * place, and the same object is returned.
     */
    public StringList normalizeResult(StringList result) {
        if (result != null && !this.normalizeArrays) {
            for (int i = 0; i < result.size; ++i) {
                result.values[i] = BindingAdapters.normalize(result.values[i]);
            }
        }
        return result;
    }

    public String normalizeString(String string) {
        // Trim runs for either flag value, and a null string throws NullPointerException.
        string = string.trim();
        return !this.normalizeStrings ? BindingAdapters.normalize(string) : string;
    }

    static {
        PASSTHROUGH = new TextNormalizer(false, false);
        NORMALIZE_ALL = new TextNormalizer(true, true);
    }
}
