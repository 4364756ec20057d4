/*
 * Turns an emoji font config into a FontLoaderHolder, but only when the package manager can
 * resolve a content provider for the config's authority.
 */
package support;

import android.content.pm.ProviderInfo;
import emoji.EmojiFontConfig;
import fonts.FontLoader;
import fonts.FontLoaderHolder;

/** Finds the font provider that a config names. */
public class FontProviderQuery {
    /** The provider is another app, known to the package manager by its authority; null when none. */
    public static FontLoaderHolder find(EmojiFontConfig config) {
        ProviderInfo provider = config.context.getPackageManager().resolveContentProvider(config.authority, 0);
        if (provider == null) {
            return null;
        }
        // The resolved ProviderInfo only serves as a presence check. The loader is built from the
        // whole config.
        return new FontLoaderHolder(new FontLoader(config));
    }
}
