/*
 * Builds a Typeface straight from the descriptor of the provider's font file and maps the
 * requested style bits onto weight and italic.
 */
package helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;
import fonts.FontResult;
import java.io.IOException;

/** Makes a typeface from a provider's font file. */
public class TypefaceBuilder {
    /** From the first font (the provider gives one), in the style asked for; null when its file can't be opened. */
    public Typeface create(Context context, FontResult[] fonts, int style) {
        try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(fonts[0].uri, "r")) {
            // The BOLD bit selects weight 700 and its absence 400; e.g. BOLD_ITALIC (3) gives
            // weight 700 with italic true, and NORMAL (0) gives 400 upright.
            return new Typeface.Builder(file.getFileDescriptor()).setWeight((style & Typeface.BOLD) != 0 ? 700 : 400)
                    .setItalic((style & Typeface.ITALIC) != 0).build();
        } catch (IOException e) {
            return null;
        }
    }
}
