package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel); // End position of the object's data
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
        while (parcel.dataPosition() < objectEnd) {
            int fieldHeader = SafeParcelReader.readHeader(parcel); // Read the field header
            switch (SafeParcelReader.getFieldId(fieldHeader)) {      // Determine which field this header belongs to
                case 2:
                    str = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                case 3:
                    j = SafeParcelReader.readLong(parcel, fieldHeader);
                    break;
                case 4:
                    str2 = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                case 5:
                    str3 = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                case 6:
                    str4 = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                case 7:
                    bundle = SafeParcelReader.createBundle(parcel, fieldHeader);
                    break;
                case 8:
                    z = SafeParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 9:
                    j2 = SafeParcelReader.readLong(parcel, fieldHeader);
                    break;
                case 10:
                    str5 = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                case 11:
                    i = SafeParcelReader.readInt(parcel, fieldHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader); // Skip unknown fields
                    break;
            }
        }

        // Check that the whole object was read
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);

        // Return a new ParcelRecord object with all the parsed fields
        return new ParcelRecord(str, j, str2, str3, str4, bundle, z, j2, str5, i);
    }

    @Override
    public final Object[] newArray(int size) {
        // Create an array of ParcelRecord objects for batch reading
        return new ParcelRecord[size];
    }
}
