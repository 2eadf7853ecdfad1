/*
 * TLV item that keeps its byte array by reference; a null array reports length 0, so
 * TlvContainer.toByteArray leaves the item out.
 */
package applock;

class TlvBytesItem extends TlvItem {

    final TlvContainer container;
    // save byte array.
    private byte[] bytes = null;


    public TlvBytesItem(TlvContainer container, int id, byte[] value) {
        super(container);
        this.container = container;
        this.id = id;
        this.bytes = value;
    }

    @Override
    public String toString() {
        // Concatenating a byte[] prints its type and identity hash, not its contents.
        return "TLVItemBytes [mBytes=" + this.bytes + ", mId=" + this.id + "]";
    }

    @Override
    public int getLength() {
        return (this.bytes == null) ? 0 : this.bytes.length;
    }

    public byte[] getBytes() {
        return this.bytes;
    }

    @Override
    public DataType getType() {
        return DataType.DT_BYTES;
    }

    @Override
    public byte[] toBytes() {
        // Returns the stored array itself, so changes to it change the item.
        return this.bytes == null ? null : this.bytes;
    }
}
