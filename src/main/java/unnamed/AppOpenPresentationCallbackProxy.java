/*
 * Binder client proxy for a remote callback interface named by the descriptor string;
 * notifyPresented sends transaction code 1 with the parcel obtainData returns.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class AppOpenPresentationCallbackProxy extends BinderProxyBase implements IInterface {

  public AppOpenPresentationCallbackProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.appopen.client.IAppOpenAdPresentationCallback");
  }

  public final void notifyPresented() {
    transact(1, obtainData());
  }
}
