/*
 * Common contract for fingerprint back ends: availability checks, starting and stopping listening,
 * and a result callback.
 */
package applock;

public interface FingerprintAuthenticator
{
   boolean initialize();
   
   boolean isHardwareDetected();
   
   boolean isAuthAvailable();
   
   void startListening();
   
   void stopListening();
   
   void setCallback(final FingerprintCallback callback);
}
