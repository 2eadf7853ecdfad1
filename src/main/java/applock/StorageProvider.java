/*
 * Hands the same StorageFactory, created when the class loads, to every caller.
 */
package applock;

public class StorageProvider {
	private static final StorageFactory factory = new StorageFactory();

	public static StorageFactory getStorageFactory() {
		return factory;
	}
}
