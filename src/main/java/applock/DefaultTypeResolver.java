/*
 * Picks a TLV item's data type from the last decimal digit of its id: 1 int, 2 long, 3 string, 4
 * bytes; any other digit gives null, e.g. id 23 gives string.
 */
package applock;

class DefaultTypeResolver extends TypeResolver {

	final TlvContainer container;

	DefaultTypeResolver(TlvContainer container) {
		this.container = container;
	}

	@Override
	public DataType resolveType(int id) {
		DataType type = null;

		switch (id % 10) {
		case 1:
			type = DataType.DT_INT;
			break;

		case 2:
			type = DataType.DT_LONG;
			break;

		case 3:
			type = DataType.DT_STRING;
			break;

		case 4:
			type = DataType.DT_BYTES;
			break;

		default:
			break;
		}

		return type;
	}
}
