package unnamed;

public final class DataSourceFactory implements StreamSourceFactory {
    public final StreamSourceFactory upstream;

    public final byte[] payload;

    public DataSourceFactory(StreamSourceFactory upstream, byte[] payload) {
        this.upstream = upstream;
        this.payload = payload;
    }

    @Override
    public final StreamSource createSource() {
        StreamSourceFactory upstreamDataSourceFactory = upstream;
        byte[] upstreamPayload = payload;
        int settingsValue = StreamSettings.value;

        StreamSource upstreamDataSource = upstreamDataSourceFactory.createSource();
        BytesSource inputStreamSource = new BytesSource(upstreamPayload);

        return new PrefixedStreamSource(inputStreamSource, upstreamPayload.length, upstreamDataSource);
    }
}
