/*
 * Shared pair consumer whose accept always throws the exception Descriptors.unsupported builds for
 * its first argument. Loading the class registers a nested EncodedMessage descriptor tagged 1, 2
 * and 3.
 */
package app.compat;

public final class ThrowingBiConsumer implements PairConsumer {
    public static final ThrowingBiConsumer INSTANCE = new ThrowingBiConsumer();

    static {
        Descriptors.register(Descriptors.describe(EncodedMessage.class, Descriptors.withTag(Descriptors.describe(EncodedMessage.class, Descriptors.withTag(Descriptors.describe(EncodedMessage.class, new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw Descriptors.unsupported(obj);
    }
}
