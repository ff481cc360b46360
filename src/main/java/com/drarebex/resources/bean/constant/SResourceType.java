/*
 * Lists system resource kinds, each carrying the string passed to its constructor in the public
 * value field.
 */
package com.drarebex.resources.bean.constant;

/**
 * 系统资源类型
 */
public enum SResourceType {
    /**
     * 公版资源
     */
    Resource("resource");

    SResourceType(String valueIn) {
        value = valueIn;
    }

    public String value;
}
