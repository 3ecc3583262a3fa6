// Stand-in for the toast library: b error, c info and d success toasts, here plain android.widget.Toast (without the library's icon).
package unnamed;

import android.content.Context;
import android.widget.Toast;

public class vg6 {
    public static Toast b(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast c(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast d(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
