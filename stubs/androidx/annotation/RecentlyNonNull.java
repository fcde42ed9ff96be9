// Stand-in for RecentlyNonNull, which the Android SDK's android.jar carries and the served androidx.annotation lacks.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {}
