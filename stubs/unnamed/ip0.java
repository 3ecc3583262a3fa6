// Stands in for the ad SDK's parcelable that BinderParcelCreator reads.
package unnamed;

import android.os.IBinder;

public final class ip0 {
    public final boolean value;
    public final IBinder binder;

    public ip0(boolean value, IBinder binder) {
        this.value = value;
        this.binder = binder;
    }
}
