// Stands in for the JSON converter library's request body converter (shrunken name nn6): the value as JSON.
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.StringWriter;

public final class nn6<T> implements um6<T, xi6> {
  private final Gson gson;
  private final TypeAdapter<T> adapter;

  public nn6(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public xi6 convert(T value) throws IOException {
    StringWriter json = new StringWriter();
    JsonWriter writer = gson.newJsonWriter(json);
    adapter.write(writer, value);
    writer.close();
    return new xi6(json.toString());
  }
}
