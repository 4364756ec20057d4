package N4;

import java.util.List;

/**
 * Stand-in for Kotlin's EnumEntries: the constants of an enum as a list.
 */
public interface a_2 extends List {
}
