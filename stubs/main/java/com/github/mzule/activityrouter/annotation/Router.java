/* Stand-in for the ActivityRouter library: marks an activity with the URL patterns that open it. */
package com.github.mzule.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Patterns look like "login", "reset_password/:phone", "order?:index", "zc?type=1" or a full URL.
 * Parameters not named in a typed list are passed as String extras.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {
    String[] value();

    String[] stringParams() default {};

    String[] intParams() default {};

    String[] longParams() default {};

    String[] booleanParams() default {};

    String[] doubleParams() default {};
}
