package bhg.apps.sv.statusdownloaderforwhatsap.videostatus;

import android.app.Application;

public class Latest_AppController extends Application {
    public static boolean initialized;
}
