package kr.co.beltaro.util.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used to mapping CSV column to model object field.
 *
 * [예]
 * @CSV(name = "drwNo")
 * private int drawNumber;
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CSV {
    /**
     * 컬럼명
     */
    String name();
}
