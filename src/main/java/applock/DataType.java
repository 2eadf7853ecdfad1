package applock;

public enum DataType {

	/** int. */
	DT_INT,

	/** long. */
	DT_LONG, 

	/** string. */
	DT_STRING, 

	/** bytes. */
	DT_BYTES, ;
}
