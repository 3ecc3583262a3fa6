package bhg.apps.sv.statusdownloaderforwhatsap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.StatusItem;

/** Shared test setup: AsyncTasks run at once, files are placed on the emulated external storage. */
public abstract class AppTest {
    @Before
    public void runTasksAtOnce() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // FileProvider caches its roots statically; each test has its own external storage folder.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Writes a file named after itself into folder, modified ageHours ago. */
    public static File file(String folder, String name, int ageHours) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), name.getBytes());
        file.setLastModified(System.currentTimeMillis() - ageHours * 3600_000L);
        return file;
    }

    /** A day-old image, a text file, a.jpg (3 h), c.jpg (2 h, also saved) and b.mp4 (1 h). */
    public static void statuses(String folder, String saveFolder) throws IOException {
        file(folder, "old.jpg", 30);
        file(folder, "a.jpg", 3);
        file(folder, "b.mp4", 1);
        file(folder, "c.jpg", 2);
        file(folder, "notes.txt", 1);
        file(saveFolder, "c.jpg", 0);
    }

    /** From now on AsyncTasks work on a worker thread, and each fails if that work changes shown (the rows on screen). */
    public static void loadsLeave(List<StatusItem> shown) {
        ShadowPausedAsyncTask.overrideExecutor(work -> {
            List<StatusItem> before = new ArrayList<>(shown);
            Thread worker = new Thread(work);
            worker.start();
            try {
                worker.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            assertEquals(before, shown);
        });
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    public static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }
}
