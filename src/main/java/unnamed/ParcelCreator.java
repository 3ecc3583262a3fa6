package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = SafeParcelReader.validateObjectHeader(parcel); // End position of the object's data
        long j = 0;
        long j2 = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Bundle bundle = null;
        String str5 = null;
        boolean z = false;
        int i = 0;

        // Loop through the parcel until we reach the end of the object's data
        while (parcel.dataPosition() < n) {
            int n2 = SafeParcelReader.readHeader(parcel); // Read the field header
            switch (SafeParcelReader.getFieldId(n2)) {      // Determine which field this header belongs to
                case 2:
                    str = SafeParcelReader.createString(parcel, n2);
                    break;
                case 3:
                    j = SafeParcelReader.readLong(parcel, n2);
                    break;
                case 4:
                    str2 = SafeParcelReader.createString(parcel, n2);
                    break;
                case 5:
                    str3 = SafeParcelReader.createString(parcel, n2);
                    break;
                case 6:
                    str4 = SafeParcelReader.createString(parcel, n2);
                    break;
                case 7:
                    bundle = SafeParcelReader.createBundle(parcel, n2);
                    break;
                case 8:
                    z = SafeParcelReader.readBoolean(parcel, n2);
                    break;
                case 9:
                    j2 = SafeParcelReader.readLong(parcel, n2);
                    break;
                case 10:
                    str5 = SafeParcelReader.createString(parcel, n2);
                    break;
                case 11:
                    i = SafeParcelReader.readInt(parcel, n2);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, n2); // Skip unknown fields
                    break;
            }
        }

        // Check that the whole object was read
        SafeParcelReader.ensureAtEnd(parcel, n);

        // Return a new ParcelRecord object with all the parsed fields
        return new ParcelRecord(str, j, str2, str3, str4, bundle, z, j2, str5, i);
    }

    @Override
    public final Object[] newArray(int size) {
        // Create an array of ParcelRecord objects for batch reading
        return new ParcelRecord[size];
    }
}
