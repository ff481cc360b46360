package okio;

import java.io.Closeable;
import java.io.Flushable;

/** A byte sink that can be flushed, closed and timed out. */
public interface oo000o_2 extends Closeable, Flushable {
  /**
   * Declared without IOException, so implementations cannot throw checked exceptions.
   */
  void Oooo0OO(Buffer source, long byteCount) ;

  /**
   * Declared without throws, so implementations cannot throw checked IOException.
   */
  @Override void flush() ;

  Timeout timeout();

  @Override void close();
}
