/*
 * An immutable trio fixed at construction: the context used for the query, the provider authority
 * and the query string.
 */
package emoji;

import android.content.Context;

/** Names the font provider (by its authority) and the font to ask it for (query). */
public class EmojiFontConfig {
    public final Context context;
    public final String authority;
    public final String query;

    public EmojiFontConfig(Context context, String authority, String query) {
        this.context = context;
        this.authority = authority;
        this.query = query;
    }
}
