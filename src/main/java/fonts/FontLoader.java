/*
 * Exposes the emoji font metadata loader in the fonts package, built from an emoji font config.
 */
package fonts;

import emoji.EmojiFontConfig;
import emoji.FontMetadataLoader;

/** The font loader under the name the default font source uses. */
public class FontLoader extends FontMetadataLoader {
    public FontLoader(EmojiFontConfig config) {
        super(config);
    }
}
