package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * WhatsApp Business's status files: FileUtils for WhatsApp Business/Media/.Statuses and
 * Pictures/Status Downloader WhatsappBusiness, opening com.whatsapp.w4b. Only the statics whose
 * folder or package differ are hidden here; the rest are FileUtils' own.
 */
public class StatusUtils extends FileUtils {
    public static final String WHATSAPP = "com.whatsapp.w4b";
    public static final String STATUS_FOLDER = "WhatsApp Business/Media/.Statuses";
    public static final String SAVE_FOLDER = "Status Downloader WhatsappBusiness";

    public static boolean isSaved(String fileName) {
        return isSaved(SAVE_FOLDER, fileName);
    }

    public static boolean saveFile(String path) {
        return saveFile(SAVE_FOLDER, path);
    }

    public static void loadStatuses(int type, ArrayList<StatusItem> list) {
        loadStatuses(STATUS_FOLDER, SAVE_FOLDER, type, list);
    }

    public static void openWhatsApp(Context context) {
        openWhatsApp(context, WHATSAPP);
    }
}
