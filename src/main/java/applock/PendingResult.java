/*
 * Pairs a stored request id with the callback ResultDispatcher notifies.
 */
package applock;

class PendingResult {
   int requestId;
   IStatusCallback callback;
}
