/*
 * Runs identify control on the looper it is built with. Message 1 starts identification on the
 * owning SamsungFingerprintAuthenticator, message 2 cancels it, and other messages are ignored.
 * The owner builds the handler on the main looper and posts message 1 with a 100 ms delay.
 */
package applock;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class SamsungMessageHandler extends Handler
{
   final SamsungFingerprintAuthenticator owner;
   
   @Override
   public void handleMessage(final Message message) {
	   if (message != null) {
           switch (message.what) {
               case 1: {
                   this.owner.startIdentify();
                   break;
               }
               case 2: {
                   this.owner.cancelIdentify();
                   break;
               }
               default: {
                   break;
               }
           }
       }
	} 
   
   SamsungMessageHandler(final SamsungFingerprintAuthenticator owner, final Looper looper) {
       super(looper);
       this.owner = owner;
	}
}
