/*
 * Receives fingerprint results: a match, a non-matching finger, or an error.
 */
package applock;

public interface FingerprintCallback
{
   void onSuccess();
      
   void onFailure();
   
   void onError();
}
