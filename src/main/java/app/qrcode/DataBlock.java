/*
 * Pairs a codeword array, stored without copying, with a count of data codewords.
 */
package app.qrcode;

public final class DataBlock {

    public final int numDataCodewords;
    public final byte[] codewords;

    public DataBlock(int numDataCodewords, byte[] codewords) {
        this.numDataCodewords = numDataCodewords;
        this.codewords = codewords;
    }

}
