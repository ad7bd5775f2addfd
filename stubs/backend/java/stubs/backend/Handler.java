// Part of the backend stand-in: a small working replacement for the maker's server, which can't be had.
// One endpoint of the stand-in; modules register these with Backend.route(path, handler).
package stubs.backend;

@FunctionalInterface
public interface Handler {
    /** Does the endpoint's work on the Store; the returned object is written as JSON (Gson). */
    Object handle(Req r) throws Exception;
}
