package unnamed;

import java.io.Serializable;

/**
 * One status file: type 1 is an image, 2 a video. saved marks a file that is already in the save
 * folder.
 */
public class StatusItem implements Serializable {
    public int type;
    public String path;
    public String fileName;
    public boolean saved;

    public StatusItem(int type, String path, String fileName) {
        this.type = type;
        this.path = path;
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        return "StatusItem{type=" + type + ", path=" + path + ", saved=" + saved + "}";
    }
}
