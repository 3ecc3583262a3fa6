// Stand-in for the toast library: error, info and success toasts, here plain android.widget.Toast (without the library's icon).
package unnamed;

import android.content.Context;
import android.widget.Toast;

public class Toasts {
    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
