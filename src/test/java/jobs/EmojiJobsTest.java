/*
 * Robolectric tests for emoji font loading. A FontFileProvider registered under the config's
 * authority serves a generated font file. The jobs report either a MergedHandle or a failure
 * message through callback, which records both in got for the assertions.
 */
package jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ProviderInfo;
import app.task.*;
import emoji.*;
import fontprovider.FontFileProvider;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import pigeon.proxy.CallbackTask;
import support.FontLoadCallback;

@RunWith(RobolectricTestRunner.class)
public class EmojiJobsTest {
    final Context context = RuntimeEnvironment.getApplication();
    final EmojiFontConfig config = new EmojiFontConfig(context, "test.fonts", "emoji");
    final List<Object> got = new ArrayList<>();
    final FontLoadCallback callback = new FontLoadCallback() {
        public void onLoaded(MergedHandle repo) { got.add(repo); }
        public void onFailed(Throwable error) { got.add(error.getMessage()); }
    };

    // A font file whose table directory holds one table, "meta" (4 bytes at 28).
    File font() throws Exception {
        File file = File.createTempFile("emoji", ".ttf");
        // Byte layout: version 0x10000, table count 1 and six zero bytes make the 12-byte header.
        // The single record is the tag, checksum 0, offset 28 and length 4, ending at 28. The int
        // 42 then fills bytes 28 to 31.
        Files.write(file.toPath(), ByteBuffer.allocate(32).putInt(0x10000).putShort((short) 1)
                .put(new byte[6]).put("meta".getBytes()).putInt(0).putInt(28).putInt(4).putInt(42).array());
        return file;
    }

    void provider(int resultCode, File file) {
        ProviderInfo info = new ProviderInfo();
        info.authority = config.authority;
        info.packageName = context.getPackageName();
        info.name = FontFileProvider.class.getName();
        // Registering the ProviderInfo lets the package manager resolve the authority. The built
        // provider then gets the result code and file to serve.
        shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
        FontFileProvider provider = Robolectric.buildContentProvider(FontFileProvider.class).create(info).get();
        provider.resultCode = resultCode;
        provider.file = file;
    }

    ThreadPoolExecutor ct4() throws Exception {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Kind 4 runs the load on pool. awaitTermination returning true shows the job shut the
        // pool down once it finished.
        new CallbackTask(new EmojiFontSource(config), callback, pool, 4).run();
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
        return pool;
    }

    @Test
    public void findsTheProviderAndLoads() throws Exception {
        ct4();
        assertEquals(List.of("EmojiCompat font provider not available on this device."), got);
        provider(0, font());
        ct4();
        // ByteBuffer equality compares remaining bytes, so the metadata must be exactly the four
        // bytes that hold 42.
        assertEquals(ByteBuffer.allocate(4).putInt(0, 42), ((MergedHandle) got.get(1)).metadata);
    }

    Object tr11(int resultCode, File file) {
        provider(resultCode, file);
        FontMetadataLoader loader = new FontMetadataLoader(config);
        loader.callback = callback;
        new TaskRunner(loader, 11).run();
        // The loader drops its callback after reporting.
        assertNull(loader.callback);
        return got.remove(0);
    }

    @Test
    public void loadsTheFontOrFails() throws Exception {
        assertNotNull(((MergedHandle) tr11(0, font())).typeface);
        // A non-zero result code fails the load, and the code appears in the message.
        assertEquals("fetchFonts result is not OK. (1)", tr11(1, font()));
        assertEquals("Unable to open file.", tr11(0, new File("missing.ttf")));
        FontMetadataLoader loader = new FontMetadataLoader(config);
        loader.executor = Runnable::run;
        // With an executor but no callback, nothing is reported and the executor stays set.
        new TaskRunner(loader, 11).run();
        assertNotNull(loader.executor);
        assertTrue(got.isEmpty());
    }
}
