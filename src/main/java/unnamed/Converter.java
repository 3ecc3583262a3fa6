/*
 * Contract for turning a request into a result, failing with JSON, parse or I/O errors.
 */
package unnamed;

import org.json.JSONException;

public interface Converter<I, O> {

  O convert(I request)
      throws JSONException, ParseFailure, IoFailure;
}
