/*
 * Helpers over ItemSequence that wrap it in a predicate filter, join its elements into one string,
 * or collect them into a list.
 */
package app.compat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class Sequences extends SequencesBase {
    public static PredicateSequence filter(ItemSequence sequence, ElementFunction predicate) {
        return new PredicateSequence(sequence, true, predicate);
    }

    /**
     * The separator goes before every element except the first, with no prefix or suffix. Elements
     * a, b, c joined with ", " give "a, b, c", and an empty sequence gives an empty string.
     */
    public static String joinToString(ItemSequence sequence, String separator) {
        try {
            StringBuilder buffer = new StringBuilder();
            ((Appendable) buffer).append((CharSequence) "");
            int count = 0;
            for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
                Object element = iterator.next();
                if (++count > 1) {
                    ((Appendable) buffer).append((CharSequence) separator);
                }
                StringIndent.appendElement(buffer, element, null);
            }
            ((Appendable) buffer).append((CharSequence) "");
            return buffer.toString();
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    /**
     * Walks the iterator once. An empty sequence returns the EmptyLists instance, one element
     * gives an immutable singleton list, and two or more give a new ArrayList in iteration order.
     */
    public static List toList(ItemSequence sequence) {
        Iterator iterator = sequence.iterator();
        if (!iterator.hasNext()) {
            return EmptyLists.INSTANCE;
        }
        Object single = iterator.next();
        if (!iterator.hasNext()) {
            return Collections.singletonList(single);
        }
        ArrayList destination = new ArrayList();
        destination.add(single);
        do {
            destination.add(iterator.next());
        } while (iterator.hasNext());
        return destination;
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
