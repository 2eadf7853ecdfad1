/*
 * TLV item holding one long, decoded from bytes with ByteUtils.bytesToLong; it can only be built
 * from bytes, reports a fixed length of 8 and encodes back with ByteUtils.longToBytes.
 */
package applock;

class TlvLongItem extends TlvItem {

    final TlvContainer container;
    // long type value.
    private long longValue = 0;

    public TlvLongItem(TlvContainer container, int id, byte[] value) {
        super(container);
        this.container = container;
        this.id = id;
        this.longValue = ByteUtils.bytesToLong(value);
    }

    @Override
    public String toString() {
        return "TLVItemLong [mLong=" + this.longValue + ", mId=" + this.id + "]";
    }

    @Override
    public int getLength() {
        return 8;
    }

    @Override
    public DataType getType() {
        return DataType.DT_LONG;
    }

    @Override
    public byte[] toBytes() {
        return ByteUtils.longToBytes(this.longValue);
    }
}
