// Stands in for protobuf-lite's builder base (shrunken tf5): it keeps the message's default instance.
package unnamed;

public abstract class MessageBuilderBase<M, B> {
    public final M defaultInstance;

    protected MessageBuilderBase(M defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
