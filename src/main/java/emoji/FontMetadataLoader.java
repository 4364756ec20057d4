/*
 * Queries a font content provider for the emoji font and reports through a callback. load records
 * the callback and queues TaskRunner kind 11 on the executor, both under lock. fetchFont does the
 * query, and cleanUp clears the callback and executor under the same lock. The executor must be
 * assigned before load, which calls it directly.
 */
package emoji;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.FontsContract;
import app.task.TaskRunner;
import fontconfig.TypefaceFactory;
import fonts.FontResult;
import java.util.concurrent.Executor;
import support.LoadCallback;

/** Loads the emoji font from the provider the config names: TaskRunner kind 11 on the executor. */
public class FontMetadataLoader {
    public final Object lock = new Object();
    public final EmojiFontConfig config;
    public final Context context;
    public final TypefaceFactory typefaceFactory = new TypefaceFactory();
    public Executor executor;
    public LoadCallback callback;

    public FontMetadataLoader(EmojiFontConfig config) {
        this.config = config;
        this.context = config.context;
    }

    /** Registers the callback and starts loading on the executor. */
    public void load(LoadCallback callback) {
        synchronized (lock) {
            this.callback = callback;
            // Queued while lock is held, so a concurrent cleanUp cannot clear the callback between
            // storing it and starting the task.
            executor.execute(new TaskRunner(this, 11));
        }
    }

    /** Asks the provider for the font: a row of result code and file id (served as file/id). */
    public FontResult fetchFont() {
        Uri provider = new Uri.Builder().scheme("content").authority(config.authority).build();
        String[] columns = {FontsContract.Columns.RESULT_CODE, FontsContract.Columns.FILE_ID};
        // The selection matches query = ? against config.query; try-with-resources closes the
        // cursor however the method exits.
        try (Cursor row = context.getContentResolver().query(provider, columns, "query = ?",
                new String[]{config.query}, null)) {
            row.moveToFirst();
            // Column 1 is FILE_ID, so an id of 42 yields the provider URI with path file/42.
            Uri file = ContentUris.withAppendedId(Uri.withAppendedPath(provider, "file"), row.getLong(1));
            return new FontResult(row.getInt(0), file);
        }
    }

    /** Loading is over: nothing more is reported; the executor's owner shuts it down. */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
            executor = null;
        }
    }
}
