/*
 * Turns parsed theme settings into ThemeInfo values and extracts a theme zip into a directory.
 * findThemeConfig and toThemeColors walk raw lists whose items must be
 * SThemeConfig.SThemeConfigData, or the cast throws ClassCastException. unzip passes each entry
 * name to entryFile, which resolves it against the target directory and stops the extraction with
 * an IOException when the resolved path falls outside it.
 */
package app.resources2;

import android.graphics.Color;
import android.util.Log;

import com.drarebex.resources.unpack.model.SThemeConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.model.ThemeInfo;

public abstract class ThemeResources {
    /**
     * Scans the whole list without stopping, so with duplicate ids the last match wins; returns
     * null when nothing matches.
     */
    public static SThemeConfig.SThemeConfigData findThemeConfig(List configs, ThemeInfo themeInfo) {
        SThemeConfig.SThemeConfigData config = null;
        Iterator i = configs.iterator();
        while(i.hasNext()) {
            SThemeConfig.SThemeConfigData c = (SThemeConfig.SThemeConfigData) i.next();
            if (themeInfo.getId().equals(c.getId())) {
                config = c;
            }
        }
        return config;
    }

    public static List<ThemeInfo> toThemeColors(List configs) {
        List<ThemeInfo> colors = new ArrayList<>();
        Iterator i = configs.iterator();
        while(i.hasNext()) {
            SThemeConfig.SThemeConfigData config = (SThemeConfig.SThemeConfigData) i.next();
            // Stored colors lack the '#': "FF0000" becomes "#FF0000" and parses to opaque red; a
            // malformed value makes parseColor throw IllegalArgumentException, which aborts the
            // whole conversion.
            int color = Color.parseColor("#" + config.getColor());
            colors.add(new ThemeInfo(config.getId(), color));
        }
        return colors;
    }

    /**
     * 对zip包解压
     *
     */
    public static void unzip(String filepath, String dirpath) throws Exception {
        File zipFile = new File(filepath);
        if (!zipFile.exists()) {
            throw new Exception(zipFile.getPath() + "所指文件不存在");
        }
        ZipInputStream zis = new ZipInputStream(new FileInputStream(filepath));
        ZipEntry zipEntry;
        String szName = "";
        try {
        while ((zipEntry = zis.getNextEntry()) != null) {
            szName = zipEntry.getName();
            if (zipEntry.isDirectory()) {
                // Directory entry names end with '/', which is dropped before resolving, so "img/"
                // becomes "img".
                szName = szName.substring(0, szName.length() - 1);
                File folder = entryFile(dirpath, szName);
                folder.mkdirs();
            } else {
                Log.e("TAG",   dirpath+File.separator+szName);
                File file = entryFile(dirpath, szName);
                if (!file.exists()){
                    Log.e("TAG", "Create the file:" + dirpath + File.separator + szName);
                    // Parent directories are made here because a file entry can come before its
                    // directory entry, or have none.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                // 获取文件的输出流
                FileOutputStream out = new FileOutputStream(file);
                try {
                int len;
                byte[] buffer = new byte[1024];
                // 读取（字节）字节到缓冲区
                while ((len = zis.read(buffer)) != -1) {
                    // 从缓冲区（0）位置写入（字节）字节
                    out.write(buffer, 0, len);
                    out.flush();
                }
                } finally {
                out.close();
                }
            }
        }
        } finally {
        // Closed in finally so the zip file is released even when an entry fails; files already
        // written stay on disk.
        zis.close();
        }
    }

    private static File entryFile(String dirpath, String name) throws IOException {
        File file = new File(dirpath + File.separator + name);
        // Both paths are canonicalized, which resolves "..", so an entry named "../x" maps outside
        // the target and is rejected.
        String base = new File(dirpath + File.separator).getCanonicalPath();
        String target = file.getCanonicalPath();
        // The trailing separator stops a sibling such as "/data/out2" from counting as inside
        // "/data/out"; the base itself passes through the equals check.
        String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!target.equals(base) && !target.startsWith(basePrefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + name);
        }
        return file;
    }

}
