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
        DataSource.Factory upstreamDataSourceFactory = upstream;
        byte[] upstreamPayload = payload;
        int settingsValue = StreamSettings.value;

        DataSource upstreamDataSource = upstreamDataSourceFactory.createDataSource();
        ByteArrayDataSource inputStreamSource = new ByteArrayDataSource(upstreamPayload);

        return new PrefixedStreamSource(inputStreamSource, upstreamPayload.length, upstreamDataSource);
    }
}
