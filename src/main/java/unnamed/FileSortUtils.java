package unnamed;

import java.io.File;
import java.util.Comparator;

public class FileSortUtils {
    /** Newest first, by last modification time. */
    public static final Comparator<File> FILE_COMPARATOR = new Comparator<File>() {
        @Override
        public int compare(File first, File second) {
            return Long.compare(second.lastModified(), first.lastModified());
        }
    };
}
