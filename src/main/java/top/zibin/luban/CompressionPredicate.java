/*
 * A yes-or-no test on a path string; implementers decide what true means.
 */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
