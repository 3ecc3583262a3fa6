package unnamed;

import android.app.Activity;

import bhg.apps.sv.statusdownloaderforwhatsap.downloader.StatusDetailsActivity_WB;

import java.util.ArrayList;

/** WhatsApp Business's StatusAdapter: rows checked and saved in its folder, shared to it, opening its pager. */
public class StatusAdapter2 extends StatusAdapter {
    public StatusAdapter2(Activity activity, ArrayList<StatusItem> items, int mode) {
        super(activity, items, mode);
        saveFolder = StatusUtils.SAVE_FOLDER;
        whatsApp = StatusUtils.WHATSAPP;
        detailsActivity = StatusDetailsActivity_WB.class;
    }
}
