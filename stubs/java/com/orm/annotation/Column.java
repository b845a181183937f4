// Stand-in for Sugar ORM's com.orm.annotation.Column (post-1.5 Sugar; the served sugar 1.5 lacks it): names the
// column a field is stored in, read at run time by com.orm.helper.NamingHelper.
package com.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name() default "";
}
