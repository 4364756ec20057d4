package recorder;

import core.Empty;
import core.Outcome;
import core.OutcomeFailure;
import encoder.MediaEncoder;
import session.EncoderSession;
import support.CameraLog;

/** Kind 0: a session's configure outcome reaches the recorder. */
public class ConfigureCallback implements T4.l_2 {
    public final EncoderSetup setup;
    public final EncoderSession session;

    public ConfigureCallback(int kind, EncoderSetup setup, EncoderSession session) {
        this.setup = setup;
        this.session = session;
    }

    @Override
    public Object f(Object outcome) {
        Object value = ((Outcome) outcome).value;
        if (value instanceof OutcomeFailure) {
            CameraLog.error("Recorder", "VideoEncoder setup failed", ((OutcomeFailure) value).a);
        } else if (setup.recorder.encoderSession == session) {
            setup.recorder.videoEncoder = (MediaEncoder) value;
        }
        return Empty.INSTANCE;
    }
}
