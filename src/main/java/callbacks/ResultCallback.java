package callbacks;

/** Receives the result of a request, e.g. the Boolean "all permissions granted". */
public interface ResultCallback {
    void onResult(Object result);
}
