// Stand-in backend (stands in for the app's servers): a broken rule, answered as {"code":code,"msg":msg}.
package standin.backend;

public class ApiError extends Exception {

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
