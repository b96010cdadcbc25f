package bang.lib.base;

/**
 * Second result callback type, with a success callback only.
 */
public interface INetListener1 {

    void onSuccess(Object response);
}
