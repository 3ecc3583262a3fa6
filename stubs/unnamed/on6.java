// Stands in for the JSON converter library's response body converter (shrunken name on6): the value from JSON.
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import java.io.IOException;
import java.io.StringReader;

public final class on6<T> implements um6<zi6, T> {
  private final Gson gson;
  private final TypeAdapter<T> adapter;

  public on6(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public T convert(zi6 body) throws IOException {
    return adapter.read(gson.newJsonReader(new StringReader(body.content)));
  }
}
