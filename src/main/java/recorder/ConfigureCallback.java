/*
 * Handles the outcome of configuring an encoder session. A failure is logged. A success installs
 * the encoder on the recorder only if that session is still the recorder's current one.
 */
package recorder;

import core.Outcome;
import encoder.MediaEncoder;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import session.EncoderSession;
import support.CameraLog;

/** Kind 0: a session's configure outcome reaches the recorder. */
public class ConfigureCallback implements Function1 {
    public final EncoderSetup setup;
    public final EncoderSession session;

    public ConfigureCallback(int kind, EncoderSetup setup, EncoderSession session) {
        this.setup = setup;
        this.session = session;
    }

    @Override
    public Object invoke(Object outcome) {
        Object value = ((Outcome) outcome).value;
        if (value instanceof Result.Failure) {
            CameraLog.error("Recorder", "VideoEncoder setup failed", ((Result.Failure) value).exception);
        } else if (setup.recorder.encoderSession == session) {
            setup.recorder.videoEncoder = (MediaEncoder) value;
        }
        return Unit.INSTANCE;
    }
}
