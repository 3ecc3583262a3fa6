package unnamed;

import androidx.annotation.RecentlyNonNull;

import org.json.JSONException;
import org.json.JSONObject;

/** Data class for holding important information about an ad response. */
public final class AdResponseInfo {
  /**
   * Wraps the given response, or returns null if it is null.
   *
   * @param responseInfo The response object to pull data from.
   * @return The AdResponseInfo data object.
   */
  public static AdResponseInfo fromResponse(ft1 responseInfo) {
    return (responseInfo != null) ? new AdResponseInfo(responseInfo) : null;
  }

  public final ft1 response;
  public final io0 adError;

  /**
   * Converts the data to a JSON representation.
   *
   * @return A JSON version of the AdResponseInfo data.
   * @throws JSONException
   */
  @RecentlyNonNull
  public final JSONObject toJsonObject() throws JSONException {
    JSONObject res = new JSONObject();

    res.put("Adapter", response.c);
    res.put("Latency", response.d);

    JSONObject creds = new JSONObject();
    for (String key : response.f.keySet()) {
      creds.put(key, response.f.get(key));
    }
    res.put("Credentials", creds);

    if (this.adError == null) {
      res.put("Ad Error", "null");
    } else {
      res.put("Ad Error", this.adError.e());
    }
    return res;
  }

  @Override
  @RecentlyNonNull
  public String toString() {
    try {
      JSONObject res = toJsonObject();
      return res.toString(2);
    } catch (JSONException e) {
    }
    return "Error forming toString output.";
  }

  public AdResponseInfo(ft1 response) {
    this.response = response;
    os1 baseResp = this.response.e;
    this.adError = (baseResp == null) ? null : baseResp.a();
  }
}
