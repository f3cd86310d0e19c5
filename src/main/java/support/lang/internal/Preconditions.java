package support.lang.internal;

import kotlin.jvm.internal.Intrinsics;

/**
 * 空值与相等检查 (交给 Kotlin 的 Intrinsics)
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static void checkNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkMember(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean isEqual(String first, String second) {
        return Intrinsics.areEqual(first, second);
    }
}
