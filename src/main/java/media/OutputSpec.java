package media;

/** recorder.MediaSpecInfo under the name the setup attempt keeps it. */
public class OutputSpec extends recorder.MediaSpecInfo {
}
