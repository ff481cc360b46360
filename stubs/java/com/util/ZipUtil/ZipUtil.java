// Stand-in for the maker's in-house utility library (com.util.ZipUtil.ZipUtil), which no registry serves: packs the
// files of a folder into one zip file in the output folder.
package com.util.ZipUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtil {

    private ZipUtil() {
    }

    /**
     * Zips everything under sourceDir into outputDir/&lt;folder name&gt;.zip.
     *
     * @return the zip file's path; a missing sourceDir throws FileNotFoundException
     */
    public static String zip(String sourceDir, String outputDir) throws IOException {
        File source = new File(sourceDir);
        if (!source.exists()) throw new FileNotFoundException(sourceDir);
        File outDir = new File(outputDir);
        if (!outDir.exists() && !outDir.mkdirs()) throw new IOException("cannot create " + outputDir);
        File target = new File(outDir, source.getName() + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target))) {
            add(out, source, source.isDirectory() ? "" : source.getName());
        }
        return target.getPath();
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null) return;
            for (File child : children) add(out, child, name.isEmpty() ? child.getName() : name + "/" + child.getName());
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
        out.closeEntry();
    }
}
