package applock;

abstract class TlvItem {

    // id.
    protected int id;
    final TlvContainer container;

    TlvItem(TlvContainer container) {
        this.container = container;
    }

    /** get the id. */
    public int getId() {
        return id;
    }

    /** get the value type. */
    public abstract DataType getType();

    /** convert the value to byte array. */
    public abstract byte[] toBytes();

    /** get the byte array length. */
    public abstract int getLength();


    @Override
    public String toString() {
        return "id:" + this.getId() + "[" + "type:" + this.getType() + ";len:"
                + this.getLength() + ";" + "value(" + ByteUtils.toHexString(this.toBytes())
                + ")" + "]\n";
    }
}
