package fontconfig;

/** The loader's typeface helper: only checked for; typefaces.TypefaceHelper.builder makes them. */
public class TypefaceFactory {
}
