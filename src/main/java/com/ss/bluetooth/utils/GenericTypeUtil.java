/*
 * Finds the concrete class bound to a type parameter of a generic interface or superclass, using
 * the generic signatures kept in class metadata. The search checks the class's directly declared
 * interfaces, then its generic superclass, then repeats on the superclass chain. It falls back to
 * Object.class when nothing matches.
 */
package com.ss.bluetooth.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public class GenericTypeUtil {

    public static Class<?> extractGenericType(Object o, Class<?> className) {
        // The object's runtime class is searched for the first type argument of className.
        return extractGenericType(o.getClass(), className, 0);
    }

    /**
     * 获取类或其父类、接口中泛型参数的实际类型
     *
     * @param clazz                要检查的类
     * @param targetType           目标泛型类型（接口或父类）
     * @param typeArgumentPosition 泛型类型参数的位置（0表示第一个参数）
     * @return 泛型的实际类型
     */
    public static Class<?> extractGenericType(Class<?> clazz, Class<?> targetType, int typeArgumentPosition) {
        // 1. 检查当前类声明的接口
        Type[] genericInterfaces = clazz.getGenericInterfaces();
        // Only interfaces written on this class are checked here; interfaces inherited from
        // superclasses are reached through the recursion below.
        for (Type type : genericInterfaces) {
            Class<?> result = extractFromType(type, targetType, typeArgumentPosition);
            if (result != null) return result;
        }

        // 2. 检查父类的泛型参数
        Type genericSuperclass = clazz.getGenericSuperclass();
        if (genericSuperclass != null) {
            Class<?> result = extractFromType(genericSuperclass, targetType, typeArgumentPosition);
            if (result != null) return result;
        }

        // 3. 递归检查父类的接口或父类
        Class<?> superClass = clazz.getSuperclass();
        if (superClass != null && !superClass.equals(Object.class)) {
            Class<?> result = extractGenericType(superClass, targetType, typeArgumentPosition);
            // The recursive call never returns null, so its answer, Object.class included, ends
            // the search.
            if (result != null) return result;
        }
        return Object.class; // 找不到时返回Object.class
    }

    /**
     * 从Type中提取泛型参数
     */
    private static Class<?> extractFromType(Type type, Class<?> targetType, int typeArgumentPosition) {
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            // 检查是否为目标类型
            if (pt.getRawType() instanceof Class) {
                Class<?> rawClass = (Class<?>) pt.getRawType();
                // A raw type that is a subtype of the target also matches. For example, a target
                // of List matches ArrayList<String> and gives String.
                if (targetType.isAssignableFrom(rawClass)) {
                    Type[] typeArgs = pt.getActualTypeArguments();
                    // An index past the available arguments yields null, so the caller keeps
                    // searching.
                    if (typeArgs.length > typeArgumentPosition) {
                        return getClassFromType(typeArgs[typeArgumentPosition]);
                    }
                }
            }
        }
        return null;
    }

    // 获取Type最终对应的Class（支持嵌套泛型）
    private static Class<?> getClassFromType(Type type) {
        if (type instanceof Class) { // 基本类型、普通类 EventCenter
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {// 带泛型的类 example List<User> MyEventCenter<EventCenter>
            // For a nested generic such as List<User>, only the raw class List is returned.
            return (Class<?>) ((ParameterizedType) type).getRawType();
        } else if (type instanceof WildcardType) { // 通配符 eg ? extends BaseFragment<? extends BaseViewModel>
            // A plain "?" or a "? super X" wildcard has Object as its upper bound, so either
            // resolves to Object.class.
            Type[] upperBounds = ((WildcardType) type).getUpperBounds();
            if (upperBounds.length > 0) {
                Type upperBound = upperBounds[0];
                if (upperBound instanceof Class) {
                    return (Class<?>) upperBound;
                }
            }
        }
        // Type variables and generic array types reach this line and resolve to Object.class.
        return Object.class; // 未知类型
    }

}
