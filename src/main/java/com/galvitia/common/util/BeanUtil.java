package com.galvitia.common.util;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Bean helpers built on ReflectUtil (fields of the class and its superclasses).
 */
public class BeanUtil {

    private BeanUtil() {
    }

    /**
     * Field name to text value, for form parameters. Fields whose value is null are left out.
     */
    public static HashMap<String, String> toHashMap(Object bean) {
        HashMap<String, String> map = new HashMap<>();
        if (bean == null) {
            return map;
        }
        for (Map.Entry<String, Field> entry : ReflectUtil.getFieldMap(bean).entrySet()) {
            Field field = entry.getValue();
            try {
                field.setAccessible(true);
                Object value = field.get(bean);
                if (value != null) {
                    map.put(entry.getKey(), ReflectUtil.getFieldValue(field, value));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Copies every field of source into the same-named field of target when the types agree.
     */
    public static void copy2Bean(Object source, Object target) {
        if (source == null || target == null) {
            return;
        }
        HashMap<String, Field> targetFields = ReflectUtil.getFieldMap(target);
        for (Map.Entry<String, Field> entry : ReflectUtil.getFieldMap(source).entrySet()) {
            Field from = entry.getValue();
            Field to = targetFields.get(entry.getKey());
            if (to == null || !to.getType().equals(from.getType())) {
                continue;
            }
            try {
                from.setAccessible(true);
                to.setAccessible(true);
                to.set(target, from.get(source));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
