/*
 * Holds one provider answer, which TypefaceBuilder reads by opening the uri of the first result to
 * build a typeface.
 */
package fonts;

import android.net.Uri;

/** The provider's answer to a font query: its result code (0 is OK) and the font file's uri. */
public class FontResult {
    public final int resultCode;
    public final Uri uri;

    public FontResult(int resultCode, Uri uri) {
        this.resultCode = resultCode;
        this.uri = uri;
    }
}
