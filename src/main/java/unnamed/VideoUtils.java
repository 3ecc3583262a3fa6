package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import bhg.apps.sv.statusdownloaderforwhatsap.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/** Video file names from their URLs, the folder downloads go to, and the catalogue shipped with the app. */
public class VideoUtils {
    public static File downloadDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);

    /** The last part of the URL's path without its extension. */
    public static String getFileName(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** The extension of the URL's last path part with its dot, or "" when it has none. */
    public static String getFileExtension(String url) {
        return url.substring(url.lastIndexOf('/') + 1).substring(getFileName(url).length());
    }

    /** The name a video is listed under: its file name, URL escapes decoded. */
    public static String getVideoName(String url) {
        return Uri.decode(getFileName(url));
    }

    /** Remembers that this video file was opened (or not). */
    public static void markFile(Context context, String fileName, boolean marked) {
        context.getSharedPreferences("videos", Context.MODE_PRIVATE).edit().putBoolean(fileName, marked).apply();
    }

    public static boolean canPlay(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static void handleUnavailable(Context context) {
        FileUtils.showToast(context, "No internet connection");
    }

    /**
     * An intent for screen with the catalogue in assets/catalogue.json: its "category", its "list" of
     * videos and the first video's "videoUrl" and "thumbUrl". The file's paths are relative to the
     * server address in the video_server string.
     */
    public static Intent catalogue(Context context, Class<?> screen) {
        try (InputStream in = context.getAssets().open("catalogue.json")) {
            JSONObject catalogue = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            JSONArray videos = catalogue.getJSONArray("videos");
            String server = context.getString(R.string.video_server);
            ArrayList<VideoItem> list = new ArrayList<VideoItem>();
            for (int i = 0; i < videos.length(); i++) {
                JSONObject video = videos.getJSONObject(i);
                list.add(new VideoItem(server + video.getString("videoUrl"), server + video.getString("thumbUrl"), video.getString("videoSize")));
            }
            return new Intent(context, screen)
                    .putExtra("category", catalogue.getString("category"))
                    .putExtra("list", list)
                    .putExtra("videoUrl", list.get(0).getVideoUrl())
                    .putExtra("thumbUrl", list.get(0).getThumbUrl());
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("catalogue.json is unreadable", e);
        }
    }
}
