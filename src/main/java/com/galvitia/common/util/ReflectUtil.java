/*
 * Helpers for filling and reading object fields by reflection. getFieldMap collects an object's
 * instance fields by name across its class chain and makes the private ones accessible.
 * setFieldValue then converts a string to the field's type and assigns it, and getFieldValue turns
 * a field value back into a string. Static final fields are excluded from both the map and
 * assignment.
 */
package com.galvitia.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ReflectUtil {

    //判断是否是顶级object对象是的对象
    public static boolean noObjectClass(Class clazz) {
        // This is true for any non-null class other than Object; it stops the superclass walk in
        // getFieldMap.
        return clazz != null && clazz != Object.class && !clazz.getName().toLowerCase().equals("java.lang.object");
    }

    public static <T> void setFieldValue(Field field, T t, String value) {
        // Only IllegalAccessException is caught. A NumberFormatException from the parsing below,
        // or an IllegalArgumentException from Field.set, reaches the caller.
        try {
            // An invalid value is replaced with "" before the type checks, so each branch below
            // falls through to its default.
            if (!DataUtil.isValid(value)) {
                value = "";
            }
            // No accessibility is set here, so private fields need the setAccessible call made in
            // getFieldMap first.
            if (field == null || t == null) {
                return;
            }
            //static常量跳过
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) && Modifier.isFinal(mod)) {
                return;
            }
            Class<?> type = field.getType();
            //此处根据类型修改值
            if (type == String.class) {
                if (BaseUtil.isValid(value)) {
                    field.set(t, value);
                } else {
                    field.set(t, "");
                }
            } else if (type == boolean.class || type == Boolean.class) {
                if (BaseUtil.isValid(value)) {
                    // parseBoolean gives true only for "true" in any letter case; any other text
                    // gives false.
                    field.set(t, Boolean.parseBoolean(value));
                } else {
                    field.set(t, false);
                }
            } else if (type == byte.class || type == Byte.class) {
                if (BaseUtil.isValid(value)) {
                    field.set(t, Byte.parseByte(value));
                } else {
                    field.set(t, (byte) 0);
                }
            } else if (type == char.class || type == Character.class) {
                // Only the first character is kept; an empty value gives a space.
                if (BaseUtil.isValid(value) && value.length() > 0) {
                    field.set(t, value.charAt(0));
                } else {
                    field.set(t, ' ');
                }
            } else if (type == int.class || type == Integer.class) {
                // A value rejected by BaseUtil.isNumeric gives 0. One that passes but doesn't fit
                // the type, such as a decimal for an int, throws from parseInt.
                if (BaseUtil.isNumeric(value)) {
                    field.set(t, Integer.parseInt(value));
                } else {
                    field.set(t, 0);
                }
            } else if (type == float.class || type == Float.class) {
                if (BaseUtil.isNumeric(value)) {
                    field.set(t, Float.parseFloat(value));
                } else {
                    field.set(t, 0f);
                }
            } else if (type == double.class || type == Double.class) {
                if (BaseUtil.isNumeric(value)) {
                    field.set(t, Double.parseDouble(value));
                } else {
                    field.set(t, 0d);
                }
            } else if (type == long.class || type == Long.class) {
                if (BaseUtil.isNumeric(value)) {
                    field.set(t, Long.parseLong(value));
                } else {
                    field.set(t, 0L);
                }
            } else if (type == short.class || type == Short.class) {
                if (BaseUtil.isNumeric(value)) {
                    field.set(t, Short.parseShort(value));
                } else {
                    field.set(t, (short) 0);
                }
            } else {
                // Any other type gets the string as is. Field.set throws IllegalArgumentException
                // when the field can't hold a String.
                field.set(t, value);
            }
        } catch (IllegalAccessException ex) {
        }
    }

    /**
     * o is treated as the field's value, not as the object that owns it. It is cast to Date and
     * formatted by DateUtil.formatPattern19 when the field type is Date, and passed through
     * String.valueOf otherwise. A null field or value, or any exception, gives "".
     */
    public static String getFieldValue(Field field, Object o) {
        String result = "";
        try {
            if (field != null && o != null) {
                if (field.getType() == Date.class) {
                    result = DateUtil.formatPattern19((Date) o);
                } else {
                    result = String.valueOf(o);
                }
            }
        } catch (Exception ex) {

        }
        return result;
    }

    public static <T> HashMap<String, Field> getFieldMap(T t) {
        HashMap<String, Field> fieldMap = new HashMap<>();
        try {
            if (t == null) {
                return fieldMap;
            }
            Set<String> fieldNameSet = new HashSet<>();
            Class<?> clazz = t.getClass();
            //循环所有对象，包括父类对象，这里不考虑Object类对象以及向上（父类父类的父类）的父类。
            while (noObjectClass(clazz)) {
                Field[] fields = clazz.getDeclaredFields();
                for (Field field : fields) {
                    //字段为static且final跳过
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) && Modifier.isFinal(mod)) {
                        continue;
                    }
                    //私有字段设置为可访问
                    if (Modifier.isPrivate(field.getModifiers())) {
                        // Only private fields are opened; protected and package-private fields
                        // keep their normal access.
                        field.setAccessible(true);
                    }
                    String fieldName = field.getName();
                    if (!fieldNameSet.contains(fieldName)) {
                        // Names containing "$" are left out of both the name set and the map.
                        if (fieldName.contains("$")) {
                            continue;
                        }
                        fieldNameSet.add(fieldName);
                        fieldMap.put(fieldName, field);
                    }
                }
                clazz = clazz.getSuperclass();
            }
        } catch (Exception ex) {
        }
        return fieldMap;
    }
}
