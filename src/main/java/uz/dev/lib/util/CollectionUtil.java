package uz.dev.lib.util;

import java.util.ArrayList;
import java.util.Collections;

public class CollectionUtil {

    /**
     * A new, modifiable list of the given items; empty when there are none.
     */
    @SafeVarargs
    public static <T> ArrayList<T> newArrayList(T... items) {
        ArrayList<T> list = new ArrayList<>();
        if (items != null) Collections.addAll(list, items);
        return list;
    }
}
