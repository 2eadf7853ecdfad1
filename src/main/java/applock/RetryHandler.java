/*
 * Decides whether a failed HTTP request is tried again: a first failure is retried, and after that
 * it gives up.
 */
package applock;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

class RetryHandler implements HttpRequestRetryHandler {

    final AjaxClient client;

    RetryHandler(AjaxClient client) {
        this.client = client;
    }

    @Override
    public boolean retryRequest(IOException e, int executionCount, HttpContext context) {

        // executionCount is 1 after the first failure, which is retried, and 2 after the second,
        // which stops, so there is at most one retry.
        if (executionCount >= 2) {
            return false;
        }

        // Timeouts, unknown hosts, refused connections and SSL errors are each retried within that
        // limit.
        if (e instanceof InterruptedIOException)
            return true;

        if (e instanceof UnknownHostException)
            return true;

        if (e instanceof ConnectException)
            return true;

        if (e instanceof SSLException)
            return true;

        HttpRequest request = (HttpRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
        // requests with and without an entity are both retried
        if (!(request instanceof HttpEntityEnclosingRequest)) {
            return true;
        }
        return true;
    }
}
