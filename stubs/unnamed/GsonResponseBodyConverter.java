// Stands in for retrofit converter-gson's GsonResponseBodyConverter (package-private there): the value from JSON.
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import java.io.IOException;
import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  private final Gson gson;
  private final TypeAdapter<T> adapter;

  public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public T convert(ResponseBody body) throws IOException {
    try {
      // Retrofit's converter throws a JsonIOException when JSON is left after the value; this stub
      // has no such check and ignores any trailing content.
      return adapter.read(gson.newJsonReader(body.charStream()));
    } finally {
      body.close();
    }
  }
}
