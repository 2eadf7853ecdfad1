/*
 * Holds the errno and errmsg that ThemeApi.parseStatus reads from a server reply, together with
 * the ThemeApi that parsed it. Callers treat errno 0 as success.
 */
package applock;

class ApiStatus {
    final ThemeApi owner;

    public int errno;
    public String errmsg;

    public ApiStatus(ThemeApi theOwner, int theErrno, String theErrmsg)
    {
        owner = theOwner;
        errno = theErrno;
        errmsg = theErrmsg;
    }
}
