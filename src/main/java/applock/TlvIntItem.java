/*
 * TLV item holding one int, either given directly or decoded from bytes with ByteUtils.bytesToInt;
 * it always reports length 4 and writes out ByteUtils.intToBytes of the value.
 */
package applock;

class TlvIntItem extends TlvItem {

    final TlvContainer container;
    // int type value.
    private int intValue = 0;

    public TlvIntItem(TlvContainer container, int id, int value) {
        super(container);
        this.container = container;
        this.id = id;
        this.intValue = value;
    }

    public TlvIntItem(TlvContainer container, int id, byte[] value) {
        super(container);
        this.container = container;
        this.id = id;
        // TlvContainer.parse passes the record's content bytes here, whatever length the record
        // declared.
        this.intValue = ByteUtils.bytesToInt(value);
    }

    @Override
    public String toString() {
        return "TLVItemInt [mInt=" + this.intValue + ", mId=" + this.id + "]";
    }

    @Override
    public int getLength() {
        return 4;
    }

    @Override
    public DataType getType() {
        return DataType.DT_INT;
    }

    @Override
    public byte[] toBytes() {
        return ByteUtils.intToBytes(this.intValue);
    }

    public int getInt() {
        return this.intValue;
    }
}
