/*
 * Retrofit converter factory that writes request bodies and reads response bodies with one shared
 * Gson instance. For each requested type it asks Gson for the matching TypeAdapter and hands Gson
 * plus that adapter to a new request or response converter. Any adapters registered on the Gson
 * therefore apply in both directions.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {

    /**
     * Create an instance using a default Gson instance for conversion.
     */
    public static GsonConverterFactory create() {
        return create(new Gson());
    }

    public static GsonConverterFactory create(final Gson gson) {
        // Rejects null at setup rather than failing later inside getAdapter; the public
        // constructor does not repeat this check.
        if (gson == null)
            throw new NullPointerException("gson == null");

        return new GsonConverterFactory(gson);
    }

    public final Gson gson;

    public GsonConverterFactory(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(final Type type, final Annotation[] parameterAnnotations, final Annotation[] methodAnnotations, final Retrofit retrofit) {
        final TypeAdapter typeAdapter = this.gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<Object>(this.gson, typeAdapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, final Annotation[] annotations, final Retrofit retrofit) {
        final TypeAdapter typeAdapter = this.gson.getAdapter(TypeToken.get(type));

        return new GsonResponseBodyConverter<Object>(this.gson, typeAdapter);
    }
}
