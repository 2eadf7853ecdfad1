/*
 * Builds and parses a flat TLV record: each item is a 4-byte id, a 4-byte length and that many
 * value bytes, and the list ends with the id -1. The put methods append items and toByteArray
 * writes them out. The byte-array constructor rebuilds the items, choosing each type from the last
 * digit of the id through DefaultTypeResolver, and the getters read them back by id.
 */
package applock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class TlvContainer {

	// end tag.
	private static int END_TAG = -1;
	private ArrayList items = null;
	/**
	 * Set to -1000 when parsing meets an id whose type can't be resolved.
	 */
	private int errorCode = 0;

	public TlvContainer() {
		this.items = new ArrayList();
	}

	public TlvContainer(byte[] data) {
		this.parse(data, createTypeResolver());
	}

	private void parse(byte[] data, TypeResolver resolver) {
		if (data != null) {
			this.items = new ArrayList();
			int offset = 0;

			// Goes on only while a full 8-byte id and length header remains; e.g. 6 bytes left
			// over end parsing without error.
			while (offset + 8 <= data.length) {
				int id = ByteUtils.bytesToInt(ByteUtils.copyOfRange(data,
						offset, 4));

				if (id == END_TAG) {
					break;
				}

				offset += 4;

				int len = ByteUtils.bytesToInt(ByteUtils.copyOfRange(data,
						offset, 4));
				// The length must fit in the bytes after its header: with 20 bytes and the header
				// at 0, len may be 0 to 12; otherwise parsing stops and keeps the items read so
				// far.
				if (len >= 0 && len <= data.length - offset - 4) {

					offset += 4;


					DataType type = resolver.resolveType(id);
					// An unresolvable id discards every item already parsed, which a bad length
					// does not.
					if (type == null) {

						this.items.clear();
						this.errorCode = -1000;
						break;
					}


					TlvItem item = null;
					byte[] content = ByteUtils.copyOfRange(data, offset, len);

					switch (type) {
					case DT_INT:
						item = new TlvIntItem(this, id, content);
						break;

					case DT_LONG:
						item = new TlvLongItem(this, id, content);
						break;

					case DT_STRING:
						item = new TlvStringItem(this, id, content);
						break;

					case DT_BYTES:
						item = new TlvBytesItem(this, id, content);
						break;

					default:
						break;
					}

					if (item != null) {
						this.items.add(item);
					}

					offset += len;
				} else {
					break;
				}
			}
		}
	}

	private TypeResolver createTypeResolver() {
		return new DefaultTypeResolver(this);
	}

	public String getString(int id) {
		return this.getString(id, (String) null);
	}

	/**
	 * Returns defaultValue when the id is missing or its item is not a string.
	 */
	public String getString(int id, String defaultValue) {
		String result = defaultValue;
		TlvItem item = this.findItem(id);

		if ((item != null) && (item.getType() == DataType.DT_STRING))
			result = ((TlvStringItem) item).getString();

		return result;
	}

	public int getInt(int id) {
		return this.getInt(id, 0);
	}

	public int getInt(int id, int defaultValue) {
		int result = defaultValue;
		TlvItem item = this.findItem(id);

		if ((item != null) && (item.getType() == DataType.DT_INT))
			result = ((TlvIntItem) item).getInt();

		return result;
	}

	public byte[] getBytes(int id) {
		return this.getBytes(id, (byte[]) null);
	}

	public byte[] getBytes(int id, byte[] defaultValue) {
		byte[] result = defaultValue;
		TlvItem item = this.findItem(id);

		if ((item != null) && (item.getType() == DataType.DT_BYTES)) {
			result = ((TlvBytesItem) item).getBytes();
		}

		return result;
	}

	/**
	 * Linear scan that returns the first match; since the put methods append without replacing, an
	 * earlier item with the same id hides any later one.
	 */
	public TlvItem findItem(int id) {
		Iterator i = this.items.iterator();
		TlvItem now;

		while (i.hasNext()) {
			now = (TlvItem) i.next();

			if (now.getId() == id) {
				return now;
			}
		}

		return null;
	}

	public TlvContainer putString(int id, String value) {
		TlvStringItem item = new TlvStringItem(this, id, value);
		this.items.add(item);

		return this;
	}

	/**
	 * The id must end in 1 for the item to parse back as an int; e.g. putInt(13, 7) reads back as
	 * a 4-byte string, and getInt(13) then returns the default.
	 */
	public TlvContainer putInt(int id, int value) {
		TlvIntItem item = new TlvIntItem(this, id, value);
		this.items.add(item);

		return this;
	}

	public TlvContainer putBytes(int id, byte[] value) {
		TlvBytesItem item = new TlvBytesItem(this, id, value);
		this.items.add(item);

		return this;
	}

	public byte[] toByteArray() {
		ByteArrayOutputStream buffer = null;

		try {
			buffer = new ByteArrayOutputStream();
			Iterator i = this.items.iterator();
			TlvItem now;

			while (i.hasNext()) {
				now = (TlvItem) i.next();

				int len = now.getLength();

				// Items of length 0, such as an empty string or null bytes, are not written, so
				// they read back as absent.
				if (len > 0) {
					buffer.write(ByteUtils.intToBytes(now.getId()));
					buffer.write(ByteUtils.intToBytes(len));
					buffer.write(now.toBytes());
				}
			}

			// write end tag.
			buffer.write(ByteUtils.intToBytes(TlvContainer.END_TAG));
			return buffer.toByteArray();
		} catch (IOException exc) {
			// Any write failure gives null rather than a partial record.
			return null;
		} finally {
			IoUtils3.closeQuietly(buffer);
		}
	}

	@Override
	public String toString() {
		return this.items.toString();
	}
}
