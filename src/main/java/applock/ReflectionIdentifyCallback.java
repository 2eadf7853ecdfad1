/*
 * Forwards identification results to the owner's callback. A match reports success and stops
 * listening. A non-match reports failure, then stops and restarts, so identification continues
 * until a match or an outside call to stopListening.
 */
package applock;

import com.fingerprints.service.FingerprintManager;

class ReflectionIdentifyCallback implements FingerprintManager.IdentifyCallback {
    final ReflectionFingerprintAuthenticator owner;
    
    ReflectionIdentifyCallback(final ReflectionFingerprintAuthenticator owner) {
        this.owner = owner;
    }
    
    @Override
    public void onIdentified(final int featureId, final boolean encrypted) {
        if (owner.callback != null) {
            owner.callback.onSuccess();
        }
        owner.stopListening();
    }
    
    @Override
    public void onNoMatch() {
        if (owner.callback != null) {
            owner.callback.onFailure();
        }
        owner.stopListening();
        owner.startListening();
    }
}
