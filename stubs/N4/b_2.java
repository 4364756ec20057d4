package N4;

import java.util.AbstractList;

/**
 * Stand-in for Kotlin's EnumEntries list over an enum's values() array.
 */
public final class b_2 extends AbstractList implements a_2 {
    public final Enum[] entries;

    public b_2(Enum[] entries) {
        this.entries = entries;
    }

    @Override
    public Object get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
