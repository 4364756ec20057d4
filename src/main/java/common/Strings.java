/*
 * A thin static alias: concat returns TextUtil.join applied to both strings, unchanged.
 */
package common;

import app.util.TextUtil;

/**
 * TextUtil.join under the name the availability task uses.
 */
public class Strings extends TextUtil {
    public static String concat(String first, String second) {
        return join(first, second);
    }
}
