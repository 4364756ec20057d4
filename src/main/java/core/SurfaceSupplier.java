/*
 * Implementers answer by calling request.provide with their surface.
 */
package core;

/** Answers a request for a surface. */
public interface SurfaceSupplier {
    void provideSurface(SurfaceRequestHandle request);
}
