package com.ss.bluetooth.data;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * @Description: 用户信息类
 */
public class XsEncodeUserInfo extends XsUserInfo {

    /**
     * 0-普通
     * 1-运动
     * 2-孕妇
     * 3-儿童
     */
    private int type = 0;

    private int userCode = 0;

    private String encodePro = "";

    public String getEncodePro() {
        return encodePro;
    }

    public void setEncodePro(String encodePro) {
        this.encodePro = encodePro;
    }

    public int getUserCode() {
        return userCode;
    }

    public void setUserCode(int userCode) {
        this.userCode = userCode;
    }

    private int encode100k;
    /**日期编码**/
    private int encode;

    /**
     * @return int return the encode100k
     */
    public int getEncode100k() {
        return encode100k;
    }

    /**
     * @param encode100k the encode100k to set
     */
    public void setEncode100k(int encode100k) {
        this.encode100k = encode100k;
    }


    private long time;

    public int getEncode() {
        return encode;
    }

    public void setEncode(int encode) {
        this.encode = encode;
    }


    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Only time and encode are added to the parent output. Type, userCode, encodePro and
        // encode100k are left out.
        return super.toString() + "time:" + time + " encode" + encode ;
    }



    /**
     * Instance fields declared on each object's runtime class and its superclasses are matched by
     * name. Static fields are not copied. A missing target field is skipped, and other failures are printed
     * while the loop goes on. A null source or target throws before the loop, because getClass is
     * called outside the try.
     */
    public static void assignValues(Object target, Object source) {
        Class<?> targetClass = target.getClass();
        for (Class<?> sourceClass = source.getClass(); sourceClass != null; sourceClass = sourceClass.getSuperclass()) {
            Field[] sourceFields = sourceClass.getDeclaredFields();

            for (Field sourceField : sourceFields) {
                if (Modifier.isStatic(sourceField.getModifiers())) {
                    continue;
                }
                sourceField.setAccessible(true);
                try {
                    Object value = sourceField.get(source);
                    try {
                        Field targetField = findField(targetClass, sourceField.getName());
                        targetField.setAccessible(true);
                        targetField.set(target, value);
                    } catch (NoSuchFieldException e) {
                        // 如果目标类中不存在对应属性，则跳过
                        continue;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static Field findField(Class<?> clazz, String name) throws NoSuchFieldException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // 继续在父类中查找
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * If the argument is already an XsEncodeUserInfo, the same instance is returned, not a copy,
     * so later changes reach the caller's object. A null argument throws NullPointerException
     * inside assignValues.
     */
    public static XsEncodeUserInfo init(XsUserInfo xsUserInfo){
        if (xsUserInfo instanceof XsEncodeUserInfo){
            return (XsEncodeUserInfo) xsUserInfo;
        }
        XsEncodeUserInfo xsEncodeUserInfo = new XsEncodeUserInfo();
        XsEncodeUserInfo.assignValues(xsEncodeUserInfo,xsUserInfo);
        return xsEncodeUserInfo;
    }

}
