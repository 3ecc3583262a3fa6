/*
 * A DataSource.Factory that, on each call, opens a new upstream source from the wrapped factory
 * and pairs it with a new ByteArrayDataSource over the same array inside a PrefixedStreamSource
 * that is also given the array length.
 */
package unnamed;

import androidx.media3.datasource.ByteArrayDataSource;
import androidx.media3.datasource.DataSource;

/**
 * Wraps another {@link DataSource.Factory} together with a byte array.
 */
public final class ByteArrayFetcher implements DataSource.Factory {

    public final DataSource.Factory source;
    public final byte[] data;

    public ByteArrayFetcher(DataSource.Factory source, byte[] data) {
        this.source = source;
        this.data = data;
    }

    @Override
    public final DataSource createDataSource() {
        int ignored = StreamSettings.value;
        DataSource upstream = source.createDataSource();
        ByteArrayDataSource prefix = new ByteArrayDataSource(data);
        return new PrefixedStreamSource(prefix, data.length, upstream);
    }
}
