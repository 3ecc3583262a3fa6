// Stands in for the ad SDK's parcelable that ParcelCreator reads; fields named by their safe-parcel field ids.
package unnamed;

import android.os.Bundle;

public final class ParcelRecord {
    public final String f2;
    public final long f3;
    public final String f4;
    public final String f5;
    public final String f6;
    public final Bundle f7;
    public final boolean f8;
    public final long f9;
    public final String f10;
    public final int f11;

    public ParcelRecord(String f2, long f3, String f4, String f5, String f6, Bundle f7, boolean f8, long f9, String f10, int f11) {
        this.f2 = f2;
        this.f3 = f3;
        this.f4 = f4;
        this.f5 = f5;
        this.f6 = f6;
        this.f7 = f7;
        this.f8 = f8;
        this.f9 = f9;
        this.f10 = f10;
        this.f11 = f11;
    }
}
