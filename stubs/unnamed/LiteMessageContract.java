// Stands in for protobuf-lite's message interface (shrunken eh5) that messages and builders implement.
package unnamed;

public interface LiteMessageContract {
}
