package unnamed;

/**
 * Wraps another {@link a71} together with a byte array.
 */
public final class ByteArrayFetcher implements a71 {

    public final a71 source;
    public final byte[] data;

    public ByteArrayFetcher(a71 source, byte[] data) {
        this.source = source;
        this.data = data;
    }

    @Override
    public final b71 zza() {
        a71 source = this.source;
        byte[] data = this.data;
        int ignored = vp2.y;
        b71 inner = source.zza();
        u61 uriWrapper = new u61(data);
        return new lp2(uriWrapper, data.length, inner);
    }
}
