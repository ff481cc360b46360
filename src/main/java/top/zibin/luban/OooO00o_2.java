package top.zibin.luban;

/**
 * Takes a file path and returns a boolean decided by the implementer.
 */
public interface OooO00o_2 {
    boolean OooO00o(String path);
}
