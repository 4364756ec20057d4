/*
 * A single callback taking the [id, data] list; CallbackDispatcher calls it directly.
 */
package capture;

import java.util.List;

/**
 * Told of a capture, as the list Converters.convert makes.
 */
public interface CaptureListener {
    void onCapture(List<Object> item);
}
