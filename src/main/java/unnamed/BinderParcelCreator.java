/*
 * Reads a BinderRecord from a safe-parcel encoded Parcel, taking field 1 as a boolean and field 2
 * as an IBinder; newArray supplies typed arrays for the Parcelable machinery.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BinderParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean value = false;
        IBinder binder = null;
        // Fields may arrive in any order. Unknown ids are skipped by their header, so parcels with
        // extra fields still parse, and a field absent from the parcel leaves false or null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    binder = SafeParcelReader.readIBinder(parcel, header);
                }
            } else {
                value = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // Throws if reading stopped anywhere other than the end position computed from the object
        // header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BinderRecord(value, binder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BinderRecord[size];
    }
}
