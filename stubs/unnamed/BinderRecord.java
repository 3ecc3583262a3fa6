// Stands in for the ad SDK's parcelable that BinderParcelCreator reads.
package unnamed;

import android.os.IBinder;

public final class BinderRecord {
    public final boolean value;
    public final IBinder binder;

    public BinderRecord(boolean value, IBinder binder) {
        this.value = value;
        this.binder = binder;
    }
}
