package runtime.internal.checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * 空值检查 (交给 Kotlin 的 Intrinsics)
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static void checkNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkState(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
