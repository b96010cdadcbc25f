package bang.lib.base;

/**
 * Result callback of the presenters; callers tell the replies apart with instanceof.
 */
public interface INetListener {

    void onSuccess(Object response);

    void onError();

    void onFailure(String msg);
}
