/*
 * A shared ValueConsumer that ignores every value it receives, including null.
 */
package unnamed;

public final class NoopConsumer implements ValueConsumer {
    public static final ValueConsumer INSTANCE = new NoopConsumer();

    @Override
    public final void accept(Object obj) {
        // No-op
    }
}
