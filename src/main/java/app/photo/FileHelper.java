package app.photo;

import java.io.File;

/**
 * Files the avatar photo is written to.
 */
public final class FileHelper {

    private FileHelper() {
    }

    /**
     * The file name inside dir; dir is created when missing, the file is not.
     */
    public static File getFileDirAndFileName(String dir, String fileName) {
        File directory = new File(dir);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return new File(directory, fileName);
    }
}
