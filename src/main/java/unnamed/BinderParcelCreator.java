package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = uz0.t(parcel);
        boolean value = false;
        IBinder binder = null;
        while (parcel.dataPosition() < end) {
            int header = uz0.n(parcel);
            int fieldId = uz0.k(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    uz0.s(parcel, header);
                } else {
                    binder = uz0.o(parcel, header);
                }
            } else {
                value = uz0.l(parcel, header);
            }
        }
        uz0.j(parcel, end);
        return new ip0(value, binder);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ip0[i];
    }
}
