/*
 * Only wraps its config; FontMetadataLoader reads the same kind of config.
 */
package emoji;

/** The default emoji font source: its config names the provider to load the font from. */
public class EmojiFontSource {
    public final EmojiFontConfig config;

    public EmojiFontSource(EmojiFontConfig config) {
        this.config = config;
    }
}
