package unnamed;

/** Result of a {@link ConfigManager} request. */
public interface DataCallback<T> {
    void onSuccess(T response);

    void onFail(String error);
}
