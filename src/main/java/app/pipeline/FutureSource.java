/*
 * Pairs two futures and returns them unchanged through getters. It neither starts, waits on nor
 * links them, so its readers decide how the follow-up relates to the main future.
 */
package app.pipeline;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A stored result that carries a main future and a follow-up future.
 */
public final class FutureSource {
    public final ListenableFuture future;
    public final ListenableFuture followUpFuture;

    public FutureSource(ListenableFuture future, ListenableFuture followUpFuture) {
        this.future = future;
        this.followUpFuture = followUpFuture;
    }

    public ListenableFuture getFuture() {
        return future;
    }

    public ListenableFuture getFollowUpFuture() {
        return followUpFuture;
    }
}
