package app.weight.callback;

/**
 * 标记接口
 */
public interface Marker {}
