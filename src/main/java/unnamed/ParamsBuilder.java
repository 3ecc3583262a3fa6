package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds a map of string parameters for an {@link PingClient} client.
 */
public final class ParamsBuilder {
  public final PingClient client;
  public final Map<String, String> params;

  public ParamsBuilder(PingClient client) {
    this.client = client;
    this.params = new ConcurrentHashMap<>();
  }

  /**
   * Puts the client's default params into the builder's params, replacing entries with the same
   * key.
   */
  public static ParamsBuilder mergeDefaults(ParamsBuilder builder) {
    builder.params.putAll(PingClient.getDefaults(builder.client));
    return builder;
  }

  /** Puts the ad request's value into the params. */
  public final ParamsBuilder withAdRequest(AdRequest adRequest) {
    this.params.put("", adRequest.value);
    return this;
  }

  /** Puts the ad result's value into the params. */
  public final ParamsBuilder withAdResult(AdResult adResult) {
    this.params.put("", adResult.value);
    return this;
  }

  /** Puts the name and value pair into the params. */
  public final ParamsBuilder withParam(String key, String val) {
    this.params.put(key, val);
    return this;
  }

  /** Hands the params to the client on the client's executor. */
  public final void send() {
    PingClient.getExecutor(client)
        .execute(
            () -> PingClient.getSender(client).send(this.params));
  }

  /** Returns the client's string form of the params. */
  public final String getQueryString() {
    return PingClient.getSender(client).toQueryString(params);
  }
}
