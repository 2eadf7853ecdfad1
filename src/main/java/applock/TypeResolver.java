package applock;

public abstract class TypeResolver {

	/** resolve a id value to data type. */
	public abstract DataType resolveType(int id);
}
