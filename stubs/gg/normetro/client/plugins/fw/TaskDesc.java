// Stand-in for the host's TaskDesc: a task's name, its priority (higher runs first), and whether it ends the tick.
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc {
	String name();

	int priority();

	boolean blocking() default false;
}
