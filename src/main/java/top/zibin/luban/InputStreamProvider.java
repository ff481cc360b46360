/*
 * Pairs an image source's path with open, which yields the source's bytes as a stream.
 */
package top.zibin.luban;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Image source
 */
public interface InputStreamProvider {
    String getPath();

    InputStream open() throws FileNotFoundException;
}
