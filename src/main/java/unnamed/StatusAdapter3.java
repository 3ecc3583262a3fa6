package unnamed;

import android.app.Activity;

import bhg.apps.sv.statusdownloaderforwhatsap.downloader.SavedStatusDetailsActivity_WB;

import java.util.ArrayList;

/** WhatsApp Business's SavedStatusAdapter: rows checked and saved in its folder, shared to it, opening its pager. */
public class StatusAdapter3 extends SavedStatusAdapter {
    public StatusAdapter3(Activity activity, ArrayList<StatusItem> statuses, int statusType) {
        super(activity, statuses, statusType);
        saveFolder = StatusUtils.SAVE_FOLDER;
        whatsApp = StatusUtils.WHATSAPP;
        detailsActivity = SavedStatusDetailsActivity_WB.class;
    }
}
