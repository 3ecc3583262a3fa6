/*
 * Adapts an Android Handler to the HandlerOperations interface by forwarding each call unchanged
 * to the wrapped handler, so callers depend on the interface instead of Handler. Obtained messages
 * come from the message pool with this handler as target, sendEmptyMessageAtTime takes an absolute
 * uptime in milliseconds, and removeMessages clears every pending message with that what code.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class HandlerWrapper implements HandlerOperations {
  public final Handler handler;

  public HandlerWrapper(Handler handler) {
    this.handler = handler;
  }

  @Override
  public Looper getLooper() {
    return handler.getLooper();
  }

  @Override
  public Message obtainMessage(int what, Object obj) {
    return handler.obtainMessage(what, obj);
  }

  @Override
  public Message obtainMessage(int what, int arg1, int arg2) {
    return handler.obtainMessage(what, arg1, arg2);
  }

  @Override
  public Message obtainMessage(int what, int arg1, int arg2, Object obj) {
    return handler.obtainMessage(what, arg1, arg2, obj);
  }

  @Override
  public void removeMessages(int what) {
    handler.removeMessages(what);
  }

  @Override
  public boolean sendEmptyMessage(int what) {
    return handler.sendEmptyMessage(what);
  }

  @Override
  public boolean sendEmptyMessageAtTime(int what, long uptimeMs) {
    return handler.sendEmptyMessageAtTime(what, uptimeMs);
  }
}
