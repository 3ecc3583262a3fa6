package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonConverterFactory extends um6.a {

    /**
     * Create an instance using a default Gson instance for conversion.
     */
    public static GsonConverterFactory create() {
        return g(new Gson());
    }

    /**
     * Throws NullPointerException on null, so factories built through this method never hold a
     * null gson.
     */
    public static GsonConverterFactory g(final Gson gson) {
        if (gson == null)
            throw new NullPointerException("gson == null");

        return new GsonConverterFactory(gson);
    }

    public final Gson gson;

    public GsonConverterFactory(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public um6<?, xi6> c(final Type type, final Annotation[] annotations, final Annotation[] annotations2, final hn6 retrofit) {
        // Builds a new adapter for the requested type on each call. Both annotation arrays are
        // ignored.
        final TypeAdapter typeAdapter = this.gson.getAdapter(TypeToken.get(type));
        return new nn6<Object>(this.gson, typeAdapter);
    }

    @Override
    public um6<zi6, ?> d(final Type type, final Annotation[] annotations, final hn6 retrofit) {
        // Same lookup as above. The annotations do not affect which adapter is chosen.
        final TypeAdapter typeAdapter = this.gson.getAdapter(TypeToken.get(type));

        return new on6<Object>(this.gson, typeAdapter);
    }
}
