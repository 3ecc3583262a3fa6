package unnamed;

public final class ExceptionMapper implements AsyncTransform {
    @Override
    public final ResultFuture apply(final Object exception) {
        // The argument must be an Exception
        Exception e = (Exception) (Throwable) exception;

        // Every exception maps to an immediately completed empty-string result.
        return ResultFutures.immediate("");
    }

    public ExceptionMapper(ErrorSource source) {}
}
