package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds a map of string parameters for an {@link so3} client.
 */
public final class ParamsBuilder {
  public final so3 client;
  public final Map<String, String> params;

  public ParamsBuilder(so3 client) {
    this.client = client;
    this.params = new ConcurrentHashMap<>();
  }

  /**
   * Puts the client's default params into the builder's params, replacing entries with the same
   * key.
   */
  public static ParamsBuilder mergeDefaults(ParamsBuilder builder) {
    builder.params.putAll(so3.b(builder.client));
    return builder;
  }

  /** Puts the ad request's value into the params. */
  public final ParamsBuilder withAdRequest(ej4 adRequest) {
    this.params.put("", adRequest.b);
    return this;
  }

  /** Puts the ad result's value into the params. */
  public final ParamsBuilder withAdResult(bj4 adResult) {
    this.params.put("", adResult.v);
    return this;
  }

  /** Puts the name and value pair into the params. */
  public final ParamsBuilder withParam(String key, String val) {
    this.params.put(key, val);
    return this;
  }

  /** Hands the params to the client on the client's executor. */
  public final void send() {
    so3.c(client)
        .execute(
            () -> so3.d(client).a(this.params));
  }

  /** Returns the client's string form of the params. */
  public final String getQueryString() {
    return so3.d(client).b(params);
  }
}
