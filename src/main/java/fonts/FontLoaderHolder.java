/*
 * Pairs a font provider found on the device with the loader used to load its font.
 */
package fonts;

/** A font provider found on the device, with the loader that loads its font. */
public class FontLoaderHolder {
    public final FontLoader loader;

    public FontLoaderHolder(FontLoader loader) {
        this.loader = loader;
    }
}
