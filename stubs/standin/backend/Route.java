// Stand-in backend (stands in for the app's servers): one endpoint. It returns the reply's `data`
// (any Gson-serialisable value, null included) or a Raw for file downloads.
package standin.backend;

public interface Route {
    Object handle(Request r) throws ApiError;
}
