package core.util.io;

import java.io.File;

public class FileUtils {

    /**
     * The file itself when nothing stands there yet, else the first free "name (n).ext" beside it.
     */
    public static File resolveTarget(File file) {
        if (!file.exists()) {
            return file;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        File target;
        int n = 1;
        do {
            target = new File(file.getParentFile(), base + " (" + n++ + ")" + extension);
        } while (target.exists());
        return target;
    }
}
