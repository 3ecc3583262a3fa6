// Stands in for the ad SDK's prefixed data source: a stream's first bytes from one source, the rest from upstream.
package unnamed;

import android.net.Uri;
import androidx.media3.common.C;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import java.io.IOException;

/** Reads positions below prefixLength from prefix, and the positions from there on from upstream. */
public final class PrefixedStreamSource implements DataSource {
  private final DataSource prefix;
  private final int prefixLength;
  private final DataSource upstream;
  private DataSpec dataSpec;
  private DataSource current;
  private long position;

  public PrefixedStreamSource(DataSource prefix, int prefixLength, DataSource upstream) {
    this.prefix = prefix;
    this.prefixLength = prefixLength;
    this.upstream = upstream;
  }

  @Override
  public void addTransferListener(TransferListener transferListener) {
    upstream.addTransferListener(transferListener);
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    this.dataSpec = dataSpec;
    position = dataSpec.position;
    current = position < prefixLength ? prefix : upstream;
    current.open(dataSpec);
    return dataSpec.length;
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    if (current == prefix && position == prefixLength) {
      if (position - dataSpec.position == dataSpec.length) {
        return C.RESULT_END_OF_INPUT;
      }
      prefix.close();
      current = upstream;
      upstream.open(dataSpec.subrange(prefixLength - dataSpec.position));
    }
    int read = current.read(buffer, offset, current == prefix ? (int) Math.min(length, prefixLength - position) : length);
    if (read > 0) {
      position += read;
    }
    return read;
  }

  @Override
  public Uri getUri() {
    return current == null ? null : current.getUri();
  }

  @Override
  public void close() throws IOException {
    if (current != null) {
      current.close();
      current = null;
    }
  }
}
