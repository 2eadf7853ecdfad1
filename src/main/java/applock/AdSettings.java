/*
 * Interface through which callers supply the context, identifiers and options that ad loading
 * reads.
 */
package applock;

import android.content.Context;

import java.util.List;

public interface AdSettings {
		
		 Context getContext();
		
		public String getPlacementId();
		
		public String getAppId();
		
		public String getLocale();
		
		public boolean isDebugMode();
		
		public List getSkinList();
		
		public String getUserId();

}
