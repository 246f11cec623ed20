/*
 * Checks by reflection whether a class carries an annotation; only annotations with runtime
 * retention are visible to this check.
 */
package kr.co.beltaro.util;

import java.lang.annotation.Annotation;

public class AnnotationUtils {
    public static boolean isAnnotation(Class<?> type, Class<? extends Annotation> clz) {
        return type.isAnnotationPresent(clz);
    }
}
