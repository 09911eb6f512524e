/*
 * Defines a method annotation kept at runtime, so code can read it by reflection; it lists Valid
 * implementation classes, and the list defaults to an empty array.
 */
package com.branotia.shots.video.module.mine.interceptor.annotation;

import com.branotia.shots.video.module.mine.interceptor.action.Valid;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Interceptor {
    Class<? extends Valid>[] value() default {};
}
