/*
 * TLV item holding a string, either given directly or decoded from bytes with the platform default
 * charset; its length is the count of encoded bytes, not of characters.
 */
package applock;

class TlvStringItem extends TlvItem {
    final TlvContainer container;

    private String stringValue = null;

    public TlvStringItem(TlvContainer container, int id, String value) {
        super(container);
        this.container = container;
        this.id = id;
        this.stringValue = value;
    }

    public TlvStringItem(TlvContainer container, int id, byte[] value) {
        super(container);
        this.container = container;
        this.id = id;
        this.stringValue = new String(value);
    }

    @Override
    public String toString() {
        return "TLVItemString [mString=" + this.stringValue + ", mId=" + this.id + "]";
    }

    @Override
    public int getLength() {
        // For example, under UTF-8 "é" is one character but length 2; a null string gives 0, so
        // toByteArray skips the item.
        return (this.stringValue == null) ? 0 : this.stringValue.getBytes().length;
    }

    public String getString() {
        return this.stringValue;
    }

    @Override
    public DataType getType() {
        return DataType.DT_STRING;
    }

    @Override
    public byte[] toBytes() {
        return this.stringValue == null ? null : this.stringValue.getBytes();
    }
}
