/*
 * Each createDataSource call makes a fresh upstream source and a ByteArrayDataSource over the
 * payload array, then wraps both, along with the payload length, in a PrefixedStreamSource.
 */
package unnamed;

import androidx.media3.datasource.ByteArrayDataSource;
import androidx.media3.datasource.DataSource;

public final class DataSourceFactory implements DataSource.Factory {
    public final DataSource.Factory upstream;

    public final byte[] payload;

    public DataSourceFactory(DataSource.Factory upstream, byte[] payload) {
        this.upstream = upstream;
        this.payload = payload;
    }

    @Override
    public final DataSource createDataSource() {
        int settingsValue = StreamSettings.value;

        DataSource upstreamDataSource = upstream.createDataSource();
        ByteArrayDataSource payloadDataSource = new ByteArrayDataSource(payload);

        return new PrefixedStreamSource(payloadDataSource, payload.length, upstreamDataSource);
    }
}
