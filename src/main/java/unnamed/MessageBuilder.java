/*
 * Builder for AdPayloadProto messages, starting from its default instance.
 */
package unnamed;

public final class MessageBuilder extends
    MessageBuilderBase<AdPayloadProto, MessageBuilder>
    implements LiteMessageContract {
  public MessageBuilder(BuilderToken token) {
    super(AdPayloadProto.defaultInstance());
  }
}
