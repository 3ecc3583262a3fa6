// Stands in for the HTTP client library's body converter (shrunken name um6) and its factory (um6.a).
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface um6<F, T> {
  T convert(F value) throws IOException;

  abstract class a {
    /** A converter from a value to a request body. */
    public abstract um6<?, xi6> c(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, hn6 retrofit);

    /** A converter from a response body to a value. */
    public abstract um6<zi6, ?> d(Type type, Annotation[] annotations, hn6 retrofit);
  }
}
