package app.pipeline;

/**
 * A stored result that carries a main future and a follow-up future.
 */
public final class FutureSource {
    public final K2.c_2 future;
    public final K2.c_2 followUpFuture;

    public FutureSource(K2.c_2 future, K2.c_2 followUpFuture) {
        this.future = future;
        this.followUpFuture = followUpFuture;
    }

    public K2.c_2 getFuture() {
        return future;
    }

    public K2.c_2 getFollowUpFuture() {
        return followUpFuture;
    }
}
