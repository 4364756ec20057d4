/*
 * Subclasses recorder.VideoRecorder without changes, so that the setup retry code can use it in
 * its own package.
 */
package recording;

import java.util.concurrent.Executor;

/** recorder.VideoRecorder under the name the setup retry uses. */
public class VideoRecorder extends recorder.VideoRecorder {
    public VideoRecorder(Executor executor) {
        super(executor);
    }
}
