package unnamed;

public final class MessageBuilder extends
    MessageBuilderBase<ProtoMessage, MessageBuilder>
    implements eh5 {
  /**
   * The token is not kept, so every builder starts from the default message instance.
   */
  public MessageBuilder(BuilderToken token) {
    super(ProtoMessage.defaultInstance());
  }
}
