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
  public static AdResponseInfo fromResponse(AdapterResponse responseInfo) {
    return (responseInfo != null) ? new AdResponseInfo(responseInfo) : null;
  }

  public final AdapterResponse response;
  public final AdError adError;

  /**
   * Converts the data to a JSON representation.
   *
   * @return A JSON version of the AdResponseInfo data.
   * @throws JSONException
   */
  @RecentlyNonNull
  public final JSONObject toJsonObject() throws JSONException {
    JSONObject res = new JSONObject();

    res.put("Adapter", response.adapterName);
    res.put("Latency", response.latencyMillis);

    JSONObject creds = new JSONObject();
    for (String key : response.credentials.keySet()) {
      creds.put(key, response.credentials.get(key));
    }
    res.put("Credentials", creds);

    if (this.adError == null) {
      res.put("Ad Error", "null");
    } else {
      res.put("Ad Error", this.adError.getDescription());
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

  public AdResponseInfo(AdapterResponse response) {
    this.response = response;
    BaseResponse baseResp = this.response.baseResponse;
    this.adError = (baseResp == null) ? null : baseResp.getAdError();
  }
}
