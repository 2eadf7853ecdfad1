/*
 * A SharedPreferences type that adds no members of its own.
 */
package applock;

import android.content.SharedPreferences;

public interface AppPreferences extends SharedPreferences
{
}
