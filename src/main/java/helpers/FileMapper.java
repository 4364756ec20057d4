/*
 * Opens a provider's file by uri and maps all of it read-only into memory. It returns null when
 * opening or mapping fails with an IOException.
 */
package helpers;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/** Maps a file that a content provider serves into memory. */
public class FileMapper {
    /** The whole file, mapped read-only (the mapping outlives the closed file); null when it can't be opened. */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        // AutoCloseInputStream closes the descriptor when the stream closes, so try-with-resources
        // releases it on every path, including the early return.
        try (FileInputStream in = new ParcelFileDescriptor.AutoCloseInputStream(
                context.getContentResolver().openFileDescriptor(uri, "r"))) {
            FileChannel channel = in.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException e) {
            return null;
        }
    }
}
