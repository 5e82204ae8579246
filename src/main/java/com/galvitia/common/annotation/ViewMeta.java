package com.galvitia.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Ties a bean field to the TextView that shows it (see ViewUtil): the view id, whether the value
 * is an amount of money, and text put before and after it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewMeta {

    int id() default 0;

    boolean isMoney() default false;

    String prefix() default "";

    String suffix() default "";
}
