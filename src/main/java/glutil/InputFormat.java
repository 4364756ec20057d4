/*
 * Selects which program GlCore builds: one for default input or one for YUV input.
 */
package glutil;

/** The input a GL program reads. */
public enum InputFormat {
    DEFAULT,
    YUV
}
