// Stands in for the media library's handler interface, the Handler calls that HandlerWrapper forwards.
package unnamed;

import android.os.Looper;
import android.os.Message;

public interface HandlerOperations {
  Looper getLooper();

  Message obtainMessage(int what, Object obj);

  Message obtainMessage(int what, int arg1, int arg2);

  Message obtainMessage(int what, int arg1, int arg2, Object obj);

  void removeMessages(int what);

  boolean sendEmptyMessage(int what);

  boolean sendEmptyMessageAtTime(int what, long uptimeMs);
}
