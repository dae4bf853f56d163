package app.media2;

/**
 * Throws a caught throwable on as it is, checked or not (ReusableOutputStream.close).
 */
public final class ExceptionUtil {

    public static void rethrow(Throwable t) {
        ExceptionUtil.<RuntimeException>throwAs(t);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwAs(Throwable t) throws T {
        throw (T) t;
    }
}
