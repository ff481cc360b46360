/*
 * Static helpers for plain file work: copying one file to another, deleting a file or a directory
 * tree, reading a text file into a string, and writing a string to a named file inside a
 * directory. Each method catches its own errors, printing stack traces or logging instead of
 * throwing. Callers learn of a failure only from the false returned by writeFile, or from the
 * empty or partial string returned by readFile. copyFile and deleteRecursively report nothing.
 */
package app.resources2;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public abstract class FileUtils {
    /**
     * 拷贝文件
     *
     * @param sourcefile 源文件
     * @param targetfile 目标文件
     */
    public static void copyFile(String sourcefile, String targetfile) {
        System.out.println("source:" + sourcefile + ",dest:" + targetfile);

        File destFile = new File(targetfile);
        // The target's parent directories are made first, because FileOutputStream fails when the
        // directory does not exist.
        destFile.getParentFile().mkdirs();

        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(new File(sourcefile));
            out = new FileOutputStream(destFile);

            // Copies in 1024-byte chunks; read returns -1 at the end of the stream, which ends the
            // loop.
            byte[] buffer = new byte[1024];
            int length = in.read(buffer);
            while (length > 0) {  // 将内容写到新文件当中
                out.write(buffer, 0, length);
                length = in.read(buffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 删除文件夹
     *
     */
    public static void deleteRecursively(File file) {
        // listFiles returns null for a plain file or an unreadable directory, so such a path goes
        // straight to the final delete.
        File[] childFiles = file.listFiles();

        if (childFiles != null) {
            for (File childFile : childFiles) {
                if (childFile.isDirectory()) {
                    deleteRecursively(childFile);
                } else {
                    childFile.delete();
                }
            }
        }
        // The parent is deleted last because File.delete fails on a non-empty directory; every
        // delete result is ignored.
        file.delete();
    }

    /**
     * 读取文件
     *
     * @param filePath 文件路径
     * @return 读取文件内容
     */
    public static String readFile(String filePath) {
        File file = new File(filePath);
        String str = "";
        // A directory or a missing path yields the empty string instead of an error.
        if (!file.isDirectory() && file.exists()) {
            InputStream instream = null;
            InputStreamReader inputreader = null;

            try {
                instream = new FileInputStream(file);
                // Bytes are decoded with the platform default charset.
                inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);

                String line;
                //分行读取
                while ((line = buffreader.readLine()) != null) {
                    // Every line, the last one included, gets a newline, so a file holding "a\nb"
                    // comes back as "a\nb\n".
                    str += line + "\n";
                }
                inputreader.close();
                instream.close();
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("TestFile", "The File doesn't not exist.");
            } finally {
                if (inputreader != null) {
                    try {
                        inputreader.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (instream != null) {
                    try {
                        instream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Log.d("TestFile", "The File doesn't not exist.");
        }

        return str;
    }

    /**
     * 将字符串写入到文本文件中
     */
    public static boolean writeFile(String filePath, String fileName, String strcontent) {

        File file = new File(filePath);
        // The directory is created up front, so the write branch below is the usual path whenever
        // the directory exists or can be made.
        file.mkdirs();

        FileOutputStream fos = null;

        try {
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    return false;
                }
            } else {
                // The target path is filePath and fileName joined by the platform separator.
                file = new File(filePath + File.separator + fileName);
                if (file.exists() || file.createNewFile()) {

                    // Opening the stream truncates an existing file, so its old content is
                    // replaced, not appended to.
                    fos = new FileOutputStream(file);          //创建文件对应的输出流

                    // getBytes encodes with the platform default charset.
                    fos.write(strcontent.getBytes());            //将字符串转换得到字节数组写入到文件中

                    fos.flush();

                    fos.close();
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            // Any I/O failure while creating or writing the file returns false.
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

}
