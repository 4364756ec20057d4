package channels;

/**
 * The worker of a channel: a WorkerState under the name TaskRunner 16 uses.
 */
public class ChannelWorker extends workers.WorkerState {
}
