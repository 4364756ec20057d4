/*
 * A single shared TypefaceBuilder, created when the class loads and reused by every caller.
 */
package typefaces;

import helpers.TypefaceBuilder;

/** Holds the builder that makes typefaces from provider fonts. */
public class TypefaceHelper {
    public static final TypefaceBuilder builder = new TypefaceBuilder();
}
